/*
 * Walks the account-security screens of a logged-in user against the test back end, each screen
 * opened by a tap from the one under it and closed by its title-bar back. Both tests log in with
 * their own phone number, and the SMS and e-mail codes are read back from the back end. A wrong
 * code is built to differ from the real one, so each refusal is checked before the real code is
 * typed.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.EmailInfoActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account security: Mine tab → settings → "账号与安全". The e-mail row says 未绑定 until an
 * address is bound with the code sent to it (a wrong code is refused), then 已绑定, and opens the bound
 * address; the login-password step sends its SMS code to the user's phone and goes on with that code
 * alone (a wrong one is refused); "设备管理" shows this phone apart from the other devices the server knows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    @Before
    public void setUp() {
        // Restarted before each test, so its codes and recorded requests start empty.
        BackEnd.start();
    }

    @Test
    public void emailPasswordCodeAndDevices() {
        // The login number; the code request further down must carry this same number.
        String phone = "13800002640";
        MainActivity main = MainScreen.mineTab(phone);
        UserSettingActivity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        AccountSafeActivity safe = MainScreen.tap(settings.findViewById(R.id.rl_account_and_safe));
        Views.shown(safe, "未绑定");

        MailboxSetActivity mailbox = MainScreen.tap(safe.findViewById(R.id.iv_z5));
        String address = "cook2640@example.com";
        ((EditText) mailbox.findViewById(R.id.et_email)).setText(address);
        mailbox.findViewById(R.id.tv_sms).performClick();
        // Waits for the send to succeed before the code is read back for this address.
        BackEnd.waitFor(() -> "验证码发送成功，请去邮箱里查看".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = mailbox.findViewById(R.id.et_sms);
        // Any code but the one sent: 111111 if the sent code is 000000, else 000000.
        code.setText("000000".equals(BackEnd.smsCode(address)) ? "111111" : "000000");
        mailbox.findViewById(R.id.btn_next).performClick();
        BackEnd.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(BackEnd.smsCode(address));
        mailbox.findViewById(R.id.btn_next).performClick();
        // A good code finishes the page, and the result screen it starts offers 返回.
        BackEnd.waitFor(mailbox::isFinishing);
        assertTrue(Views.shown(MainScreen.next(), "操作成功").contains("返回"));

        // A new account screen from settings, which has to show the address now bound.
        safe = MainScreen.tap(settings.findViewById(R.id.rl_account_and_safe));
        Views.shown(safe, "已绑定");
        EmailInfoActivity info = MainScreen.tap(safe.findViewById(R.id.iv_z5));
        Views.shown(info, address);
        MainScreen.click(info.findViewById(R.id.tb_left_tv));
        assertTrue(info.isFinishing());

        // Nothing is typed: the code request must take the phone number from the logged-in user.
        LoginPwdctivity password = MainScreen.tap(safe.findViewById(R.id.iv_z4));
        password.findViewById(R.id.tv_sms).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/sso/getAuthCode") != null);
        assertEquals(phone, BackEnd.lastRequest("/sso/getAuthCode").getAsJsonObject("query").get("telephone").getAsString());
        MainScreen.click(password.findViewById(R.id.tb_left_tv));
        assertTrue(password.isFinishing());

        PhoneManagerActivity devices = MainScreen.tap(safe.findViewById(R.id.rl_equipment_management));
        TextView own = devices.findViewById(R.id.tv_phone_own);
        // Waits until this phone's row shows the device model; then the list below holds exactly
        // the one other device the back end knows.
        BackEnd.waitFor(() -> Build.MODEL.equals(own.getText().toString()));
        assertEquals(1, ((RecyclerView) devices.findViewById(R.id.rv)).getAdapter().getItemCount());
        MainScreen.click(devices.findViewById(R.id.tb_left_tv));
        assertTrue(devices.isFinishing());
    }

    @Test
    public void loginPasswordGoesOnWithTheSmsCodeAlone() {
        String phone = "13800002641";
        MainActivity main = MainScreen.mineTab(phone);
        UserSettingActivity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        AccountSafeActivity safe = MainScreen.tap(settings.findViewById(R.id.rl_account_and_safe));
        LoginPwdctivity password = MainScreen.tap(safe.findViewById(R.id.iv_z4));
        // The code held before the tap, so the wait below sees that a new one was issued.
        String earlier = BackEnd.smsCode(phone);
        password.findViewById(R.id.tv_sms).performClick();
        BackEnd.waitFor(() -> !BackEnd.smsCode(phone).equals(earlier));
        EditText code = password.findViewById(R.id.et_sms);
        code.setText("000000".equals(BackEnd.smsCode(phone)) ? "111111" : "000000");
        password.findViewById(R.id.btn_next).performClick();
        // Checked both at once and after the refusal toast: a wrong code never starts a screen.
        assertNull(MainScreen.started());
        BackEnd.waitFor(() -> "验证码错误或已失效！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MainScreen.started());
        code.setText(BackEnd.smsCode(phone));
        password.findViewById(R.id.btn_next).performClick();
        // Peeks, leaving the started screen in place for the check below.
        BackEnd.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginPwdTwoActivity.class.getName(), MainScreen.started().getComponent().getClassName());
    }
}
