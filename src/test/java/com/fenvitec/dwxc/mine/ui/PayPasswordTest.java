/*
 * Walks a user through setting a payment password, under Robolectric, with BackEnd started before
 * the test and read back at the end. The test taps from the Mine tab to settings and 支付设置, then
 * passes the SMS check and types the password twice. It then checks the toasts and the requests
 * BackEnd received. Each screen is taken from MainScreen.next() right after the step that opens
 * it, so the steps must run in this order.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Set the payment password: settings' 支付设置 offers to set one (none yet); the SMS code sent to the
 * user's phone is checked (a wrong one refused), then the six digits are taken twice (a second entry that
 * differs is refused) and saved; 支付设置 then offers to reset a forgotten one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private static final String PHONE = "13800002601";

    @Before
    public void setUp() {
        // BackEnd is started before each test because smsCode and lastRequest read from it below.
        BackEnd.start();
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so a toast posted by a check inside the app is
        // present before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setsThePasswordAfterTheSmsCheck() {
        MainActivity main = MainScreen.mineTab(PHONE);
        Activity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        Activity pay = MainScreen.tap(settings.findViewById(R.id.rl_pay_set));
        String shown = OrderScreens.shows(pay, "设置支付密码");
        assertTrue(shown, shown.startsWith("返回 | 支付设置 | 设置支付密码 | "));
        Activity sms = MainScreen.tap(pay.findViewById(R.id.v2));
        shown = OrderScreens.shows(sms, "138****2601");
        sms.findViewById(R.id.tv_sms).performClick();
        OrderScreens.shows(sms, "验证码已发送至");
        ((EditText) sms.findViewById(R.id.et_sms)).setText("000000".equals(BackEnd.smsCode(PHONE)) ? "111111" : "000000");
        // The code typed above is chosen to differ from the one BackEnd sent: a sent 000000 gives
        // 111111, and any other code gives 000000. This submission must therefore be refused.
        sms.findViewById(R.id.btn_next).performClick();
        // The check goes through the server, so the toast is polled for rather than read at once.
        BackEnd.waitFor(() -> "验证码错误或已失效！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.et_sms)).setText(BackEnd.smsCode(PHONE));
        sms.findViewById(R.id.btn_next).performClick();
        // With the real code accepted, the SMS screen finishes, and the next started screen is the
        // first password entry.
        BackEnd.waitFor(sms::isFinishing);

        Activity first = MainScreen.next();
        OrderScreens.shows(first, "请输入6位数字支付密码");
        ((EditText) first.findViewById(R.id.pwd_view)).setText("246810");
        // Typing six digits on the first entry opens the second entry with no button press.
        Activity second = MainScreen.next();
        ((EditText) second.findViewById(R.id.pwd_view)).setText("135790");
        idle();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatched second entry sends nothing to the server.
        assertNull(BackEnd.lastRequest("/personal/savePayPassword"));
        ((EditText) second.findViewById(R.id.pwd_view)).setText("246810");
        BackEnd.waitFor(second::isFinishing);
        // The password travels as the query parameter "password" of the save request.
        assertEquals("246810", BackEnd.lastRequest("/personal/savePayPassword").getAsJsonObject("query").get("password").getAsString());
        OrderScreens.shows(MainScreen.next(), "支付密码设置成功");

        // Tapping 支付设置 again from the same settings screen now offers 忘记支付密码 instead of 设置支付密码.
        pay = MainScreen.tap(settings.findViewById(R.id.rl_pay_set));
        shown = OrderScreens.shows(pay, "忘记支付密码");
        assertTrue(shown, !shown.contains("设置支付密码"));
        MainScreen.click(pay.findViewById(R.id.tb_left_tv));
        assertTrue(pay.isFinishing());
    }
}
