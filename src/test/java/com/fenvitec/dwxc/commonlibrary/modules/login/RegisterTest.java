/*
 * Tests registration reached from the login screen, checked against the local back end. One test
 * asks for a code, types the code the back end recorded for that phone, ticks the agreement and
 * checks that /sso/register got the phone and that a non-empty token was stored; it then closes
 * the gift-pack dialog. The other test leaves the agreement unticked and checks that the phone
 * appears in no received request and that no token is stored.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Register: from the login screen's "注册" (the main screen's cart tab opens the login for a
 * guest), the code is asked for and entered, the server registers the phone and the token it issues
 * is stored and the gift pack's coupons are shown (关闭 closes the dialog); without the agreement ticked nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Application app;

    /**
     * The token is cleared and is401 reset before every test, so neither test starts logged in
     * from an earlier one.
     */
    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setToken(null);
        Constants.is401 = false;
    }

    /**
     * The 注册 link only records an intent under Robolectric, so the register screen is built from
     * that captured intent.
     */
    private RegisterActivity openRegister() {
        LoginNewActivity login = SmsLoginTest.openLogin();
        MainScreen.click(login.findViewById(R.id.tv_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void registeringByCodeStoresTheIssuedToken() {
        String phone = "13800000361";
        RegisterActivity register = openRegister();
        String shown = Views.shown(register, "快速注册");
        assertTrue(shown, shown.contains("我已阅读并同意|《用户协议》|《隐私政策》|立即注册|"));
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        MainScreen.click(register.findViewById(R.id.tv_sms));
        // The code is read from the back end, which keeps the last code sent to each phone;
        // waiting ensures it exists before it is typed.
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_pw)).setText(BackEnd.smsCode(phone));
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        // btn_login is the register screen's submit button.
        MainScreen.click(register.findViewById(R.id.btn_login));

        BackEnd.waitFor(() -> CacheManager.getToken() != null);
        JsonObject sent = BackEnd.lastRequest("/sso/register");
        assertEquals(phone, sent.getAsJsonObject("body").get("telephone").getAsString());
        assertTrue(CacheManager.getToken().getToken().length() > 0);
        // the new user is shown the gift pack's coupons; 关闭 closes the dialog and the screen
        Views.shown(register, "2张优惠券：新人满99减20、新人运费券");
        SmsLoginTest.dialogButton(register, R.id.new_get_iv);
        SmsLoginTest.dialogButton(register, R.id.new_close_iv).performClick();
        // After 关闭 the close button is no longer among the shown views, and the register screen is
        // finishing as well.
        assertNull(Views.shown(register.getWindow().getDecorView(), R.id.new_close_iv));
        assertTrue(register.isFinishing());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() {
        String phone = "13800000362";
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.et_pw)).setText("123456");
        MainScreen.click(register.findViewById(R.id.btn_login));
        // Idling runs the posted work that shows the agreement toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // Checks every request the back end received and fails if any of them contains the phone
        // number.
        for (JsonObject r : BackEnd.received()) {
            assertTrue(!r.toString().contains(phone));
        }
        // The token is still the null that setUp stored.
        assertNull(CacheManager.getToken());
    }
}
