package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyPointActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyWalletActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Coupons, points and wallet (jobs 46, 47, 48): a coupon taken in the coupon centre shows among "my
 * coupons" and in the wallet's count; the wallet asks for login first; the daily sign-in adds points
 * once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponWalletTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setToken(null);
        Constants.is401 = false;
        CommodityDetailsActivity.ignoreToken = false;
    }

    private static boolean shows(Activity a, String text) {
        return Views.shows(a.getWindow().getDecorView(), text);
    }

    private Intent open(String path) {
        Router.startUri(app, path);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aCouponTakenInTheCentreShowsAmongMyCoupons() throws Exception {
        loginAs("13800000461");
        Intent intent = open("/my_ticket_center");
        assertEquals(ReceiveCouponActivity.class.getName(), intent.getComponent().getClassName());
        ReceiveCouponActivity centre = Robolectric.buildActivity(ReceiveCouponActivity.class, intent).setup().get();
        BackEnd.waitFor(() -> shows(centre, "满99减20"));

        RecyclerView list = centre.findViewById(R.id.coupon_rv);
        list.getChildAt(0).findViewById(R.id.card_right_rl).performClick();
        BackEnd.waitFor(() -> "您已成功领取一张优惠券".equals(ShadowToast.getTextOfLatestToast()));

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class, open("/my_ticket")).setup().get();
        BackEnd.waitFor(() -> shows(mine, "满99减20"));
        // the counts come by a call of their own
        TextView unused = mine.findViewById(R.id.un_used_tv);
        BackEnd.waitFor(() -> unused.getText().length() > 0);
        assertEquals("未使用(1)", unused.getText().toString());
    }

    @Test
    public void theWalletAsksForLoginFirstThenShowsTheCouponCount() throws Exception {
        String phone = "13800000481";
        Intent intent = open("/my_wollet");
        assertEquals(LoginNewActivity.class.getName(), intent.getComponent().getClassName());
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_sms).performClick();
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_pw)).setText(BackEnd.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        BackEnd.waitFor(() -> CacheManager.getToken() != null);
        call("GET", "smsCoupon/getCoupon?couponId=303", null);

        BackEnd.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MyWalletActivity.class.getName().equals(next.getComponent().getClassName());
        });
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        BackEnd.waitFor(() -> "1".equals(((TextView) wallet.findViewById(R.id.tv_ticket)).getText().toString()));
        assertTrue(BackEnd.lastRequest("/personal/integralAndCoupon").get("authorization").getAsString().endsWith(CacheManager.getToken().getToken()));
    }

    @Test
    public void signingInAddsPointsOnceADay() throws Exception {
        loginAs("13800000471");
        Intent intent = open("/my_point");
        assertEquals(MyPointActivity.class.getName(), intent.getComponent().getClassName());
        MyPointActivity points = Robolectric.buildActivity(MyPointActivity.class, intent).setup().get();
        TextView mark = points.findViewById(R.id.tv_mark);
        BackEnd.waitFor(() -> "今日还未签到".equals(mark.getText().toString()));
        assertEquals("0", ((TextView) points.findViewById(R.id.tv_count_point)).getText().toString());

        points.findViewById(R.id.ll_get).performClick();
        BackEnd.waitFor(() -> "每天签到领取积分".equals(mark.getText().toString()));
        // a second tap the same day signs in no more
        points.findViewById(R.id.ll_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());

        MyPointActivity again = Robolectric.buildActivity(MyPointActivity.class, open("/my_point")).setup().get();
        BackEnd.waitFor(() -> "10".equals(((TextView) again.findViewById(R.id.tv_count_point)).getText().toString()));
        assertEquals("每天签到领取积分", ((TextView) again.findViewById(R.id.tv_mark)).getText().toString());
        int signs = 0;
        for (JsonObject r : BackEnd.received()) {
            signs += r.get("path").getAsString().equals("/personal/signIn")
                    && r.toString().contains(CacheManager.getToken().getToken()) ? 1 : 0;
        }
        assertEquals(1, signs);
    }
}
