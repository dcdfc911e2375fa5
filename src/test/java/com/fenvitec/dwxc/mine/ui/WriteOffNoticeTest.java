/*
 * A Robolectric test walks the account-closing flow through the real activities, from the Mine
 * tab's gear to the SMS step, then checks the outcome against the back end. It records the user id
 * while logged in, so that after closing it can register the same phone again and show that a
 * different id comes back. The wrong-code step picks a code sure to differ from the one sent. The
 * right code is read back with BackEnd.smsCode, so no code is fixed in the test. BackEnd.waitFor
 * polls wherever a server answer drives the next step.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Close the account: Mine tab → settings → 账号与安全 → 注销账号 shows the server's warning and
 * notice and goes on only once the notice is ticked; the SMS step refuses a wrong code and, with the
 * code sent to the user's phone, closes the account: the completion screen opens, the app is logged
 * out, and the phone's next login is a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteOffNoticeTest {

    /**
     * Runs before the test, so the screens opened from mineTab find the back end started.
     */
    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theRightCodeClosesTheAccount() throws Exception {
        // The masked 138****2641 checked on the SMS screen keeps this number's first three and
        // last four digits.
        String phone = "13800002641";
        MainActivity main = MainScreen.mineTab(phone);
        // Captured while logged in, and compared at the end with the id the same phone gets after
        // registering again.
        String userId = Preferences.getUserID();
        // Each tap result is assigned to its activity class, which fails the test if a different
        // screen opens.
        UserSettingActivity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        AccountSafeActivity safe = MainScreen.tap(settings.findViewById(R.id.rl_account_and_safe));
        LogoutActivity logout = MainScreen.tap(safe.findViewById(R.id.rl_Logout));
        Views.shown(logout, "账号注销后不可恢复，请谨慎操作。");
        // With the notice not ticked, the button only shows the toast checked next.
        logout.findViewById(R.id.btn_login).performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // The notice page opens from the logout page without anything being ticked.
        UserWriteOffNoticeActivity notice = MainScreen.tap(logout.findViewById(R.id.tv_userWriteOffNotice));
        Views.shown(notice, "注销账号后，账号内的订单、优惠券和储值卡余额将无法找回。");

        // The tick is on the logout page, and only after it does btn_login go on to the SMS
        // screen.
        logout.findViewById(R.id.iv).performClick();
        SMSVerificationAvtivity sms = MainScreen.tap(logout.findViewById(R.id.btn_login));
        Views.shown(sms, "请输入138****2641收到的短信验证码");
        // Requests a code; the wait polls until the back end holds one for this phone.
        sms.findViewById(R.id.tv_sms).performClick();
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        EditText code = sms.findViewById(R.id.et_code);
        // Example: if the sent code is 000000 the field gets 111111, otherwise 000000, so the
        // entry is always wrong.
        code.setText("000000".equals(BackEnd.smsCode(phone)) ? "111111" : "000000");
        sms.findViewById(R.id.btn_next).performClick();
        BackEnd.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the SMS screen open.
        assertFalse(sms.isFinishing());

        // Reads the sent code again from the back end rather than keeping it from the earlier
        // read.
        code.setText(BackEnd.smsCode(phone));
        sms.findViewById(R.id.btn_next).performClick();
        // Success clears the token; the next screen started then shows 账号已注销.
        BackEnd.waitFor(() -> CacheManager.getToken() == null);
        Views.shown(MainScreen.next(), "账号已注销");
        assertNull(CacheManager.getUserInfo());

        // Logs in again outside the UI: a code is requested with type=0, then registerOrLogin is
        // called with it.
        TestUser.call("GET", "sso/getAuthCode?type=0&telephone=" + phone, null);
        String again = TestUser.call("POST", "sso/registerOrLogin", "{\"telephone\":\"" + phone + "\",\"authCode\":\""
                + BackEnd.smsCode(phone) + "\"}").getAsJsonObject("data").get("userId").getAsString();
        // A different user id shows the old account was closed, not restored.
        assertFalse(userId + " came back", again.equals(userId));
    }
}
