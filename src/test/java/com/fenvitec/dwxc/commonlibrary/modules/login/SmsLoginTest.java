package com.fenvitec.dwxc.commonlibrary.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.MsgListActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS login: from the main screen's cart tab, the code is asked for and typed in the login
 * screen, the token the server issues is stored and sent with later calls (a new user is shown the
 * gift pack's coupons, which 领取 finds in the wallet; the home's gift page then reads them claimed), the IM account it names
 * logs in at the next start, and a call the server answers 401 sends the user back to the login
 * screen; WeChat and QQ sign-in without their app ask to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setToken(null);
        Constants.is401 = false;
        // no goods page open (it keeps a 401 from opening login while it shows)
        CommodityDetailsActivity.ignoreToken = false;
    }

    /** The login screen, as the main screen's cart tab opens it for a guest. */
    static LoginNewActivity openLogin() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_shopcar).performClick();
        Intent intent = MainScreen.started();
        assertEquals(LoginNewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
    }

    /** The new-user dialog's button of that id, shown over the screen with a size. */
    static View dialogButton(Activity screen, int id) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View button = Views.shown(decor.getChildAt(decor.getChildCount() - 1), id);
        assertTrue(button != null && button.getWidth() > 0 && button.getHeight() > 0);
        return button;
    }

    @Test
    public void smsCodeLoginStoresTokenAndA401SendsBackToLogin() {
        String phone = "13800000351";
        LoginNewActivity login = openLogin();
        String shown = Views.shown(login, "我已阅读并同意");
        assertTrue(shown, shown.contains("我已阅读并同意|《用户协议》|《隐私政策》|"));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        MainScreen.click(login.findViewById(R.id.tv_sms));
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        BackEnd.waitFor(() -> !((TextView) login.findViewById(R.id.tv_sms)).isClickable());

        ((EditText) login.findViewById(R.id.et_pw)).setText(BackEnd.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        MainScreen.click(login.findViewById(R.id.btn_login));
        BackEnd.waitFor(() -> CacheManager.getToken() != null);
        String token = CacheManager.getToken().getToken();
        // a new user's first login shows the gift pack's coupons, already in the wallet that 领取 opens
        Views.shown(login, "2张优惠券：新人满99减20、新人运费券");
        JsonObject sent = BackEnd.lastRequest("/sso/registerOrLogin");
        assertEquals(phone, sent.getAsJsonObject("body").get("telephone").getAsString());
        dialogButton(login, R.id.new_close_iv);
        MyCouponActivity wallet = MainScreen.tap(dialogButton(login, R.id.new_get_iv));
        assertTrue(login.isFinishing());
        Views.shown(wallet, "未使用(2)");
        String held = Views.shown(wallet, "新人运费券");
        assertTrue(held, held.contains("新人满99减20"));
        // the home's gift page reads the pack claimed: its button opens the wallet, which holds the two once
        MainScreen.back();
        BackEnd.waitFor(() -> {
            MainScreen.current().findViewById(com.fenvitec.dwxc.android.R.id.iv_couple).performClick();
            Intent gift = MainScreen.started();
            return gift != null && gift.getIntExtra("newPeopleHomePageStatus", 0) == 1;
        });
        MainScreen.current().findViewById(com.fenvitec.dwxc.android.R.id.iv_couple).performClick();
        Activity page = MainScreen.next();
        View claim = page.findViewById(com.fenvitec.dwxc.android.R.id.iv_lingqu);
        assertEquals(com.fenvitec.dwxc.android.R.mipmap.qushiyong, shadowOf(claim.getBackground()).getCreatedFromResId());
        Views.shown(MainScreen.<MyCouponActivity>tap(claim), "未使用(2)");

        // the next start logs the IM in with the account the login saved
        NIMClient.getService(AuthService.class).logout();
        app.onCreate();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        // the cart, opened next, asks for the user's lines with the stored token
        ShopCarActivity.start(login, 0);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/cart/list") != null);
        assertEquals("Bearer " + token, BackEnd.lastRequest("/cart/list").get("authorization").getAsString());

        // once the token has ended, the next call sends the user back to login
        BackEnd.expireTokens();
        shadowOf(app).clearNextStartedActivities();
        ShopCarActivity.start(cart, 0);
        Robolectric.buildActivity(ShopCarActivity.class, shadowOf(cart).getNextStartedActivity()).setup();
        BackEnd.waitFor(() -> CacheManager.getToken() == null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());

        // with the session ended, the next start no longer logs the IM in as that user
        NIMClient.getService(AuthService.class).logout();
        app.onCreate();
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void closingTheLoginAScreenAskedForDropsThatScreen() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginNewActivity asked = MainScreen.tap(main.findViewById(R.id.iv_message));
        MainScreen.click(asked.findViewById(R.id.iv_close));
        assertTrue(asked.isFinishing());

        // a later login from the cart tab does not open the message centre the closed login was asked for
        String phone = "13800000354";
        LoginNewActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        MainScreen.click(login.findViewById(R.id.tv_sms));
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_pw)).setText(BackEnd.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        MainScreen.click(login.findViewById(R.id.btn_login));
        BackEnd.waitFor(() -> CacheManager.getToken() != null);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(MsgListActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void weChatOrQqSignInWithoutTheirAppAsksToInstallIt() {
        LoginNewActivity login = openLogin();
        MainScreen.click(login.findViewById(R.id.iv_wchat));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装应用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        MainScreen.click(login.findViewById(R.id.iv_qq));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装应用", ShadowToast.getTextOfLatestToast());
        assertNull(CacheManager.getToken());
    }

    @Test
    public void loginWithoutTheCodeIsRefusedOnTheScreen() {
        LoginNewActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000352");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        MainScreen.click(login.findViewById(R.id.btn_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        for (JsonObject r : BackEnd.received()) {
            assertTrue(!r.toString().contains("13800000352"));
        }
        assertNull(CacheManager.getToken());
    }

    @Test
    public void aWrongCodeIsAnsweredWithTheServerMessageAndNoToken() {
        String phone = "13800000353";
        LoginNewActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        MainScreen.click(login.findViewById(R.id.tv_sms));
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_pw)).setText(BackEnd.smsCode(phone) + "0");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        MainScreen.click(login.findViewById(R.id.btn_login));
        BackEnd.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CacheManager.getToken());
        assertTrue(!login.isFinishing());
    }
}
