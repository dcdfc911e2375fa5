package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.AccountDetailActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.BillActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.CanUseActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyPointActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyWalletActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.PointsDeailActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Coupons, points and wallet, each from the main screen's Mine tab: coupons taken in
 * the coupon centre (reached from my coupons' title bar) show among my coupons with their amounts and
 * thresholds, and a coupon's usable goods are those the server gives for it; the daily sign-in adds
 * points once a day, kept as a record of the points detail, beside the day's tasks; the wallet (a
 * guest is asked to log in first) counts the user's coupons and points, its balance detail sums the
 * balance's records, and its bill opens the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponWalletTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** Takes the coupon of the row the centre shows by that name under the tab of its kind. */
    private static void take(ReceiveCouponActivity centre, int tab, String name) throws InterruptedException {
        settle(centre);
        ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.type_ctl)).getChildAt(0)).getChildAt(tab).performClick();
        Views.shown(centre, name);
        RecyclerView list = centre.findViewById(R.id.coupon_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.shows(list.getChildAt(i), name)) {
                list.getChildAt(i).findViewById(R.id.card_right_rl).performClick();
            }
        }
        BackEnd.waitFor(() -> "您已成功领取一张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        settle(centre);
    }

    /** Lets the centre's last list call (its opening, or the reload after a take) answer before the next tap. */
    private static void settle(ReceiveCouponActivity centre) throws InterruptedException {
        BackEnd.waitFor(() -> {
            String last = null;
            for (JsonObject call : BackEnd.received()) {
                last = call.get("path").getAsString().startsWith("/img/") ? last : call.get("path").getAsString();
            }
            return "/smsCoupon/listV1".equals(last);
        });
        Thread.sleep(300);
        Views.shown(centre, "有效期");
    }

    @Test
    public void couponsTakenInTheCentreShowAmongMineWithTheirGoods() throws InterruptedException {
        MainActivity main = MainScreen.mineTab("13800002646");
        MyCouponActivity mine = MainScreen.tap(main.findViewById(R.id.ll_coupons));
        // the new-user pack's two, given with the first login's dialog
        Views.shown(mine, "未使用(2)");
        ReceiveCouponActivity centre = MainScreen.tap(mine.findViewById(R.id.tb_right_tv));
        take(centre, 0, "满99减20");
        take(centre, 1, "生鲜9折券");
        MainScreen.click(centre.findViewById(R.id.tb_left_tv));
        assertTrue(centre.isFinishing());

        MyCouponActivity taken = MainScreen.tap(main.findViewById(R.id.ll_coupons));
        Views.shown(taken, "未使用(4)");
        // the list comes by a call of its own
        String shown = Views.shown(taken, "满50.00元可用");
        assertTrue(shown, shown.contains("¥20.00|满99.00元可用") && shown.contains("9折|满50.00元可用"));
        assertTrue(shown, shown.contains("有效期：2026.01.01 00:00:00-2027.12.31 23:59:59"));
        // nothing is used yet
        RecyclerView list = taken.findViewById(R.id.coupon_rv);
        taken.findViewById(R.id.used_ll).performClick();
        BackEnd.waitFor(() -> list.getAdapter().getItemCount() == 0);
        taken.findViewById(R.id.un_used_ll).performClick();
        Views.shown(taken, "生鲜9折券");

        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.shows(list.getChildAt(i), "生鲜9折券")) {
                list.getChildAt(i).findViewById(R.id.card_right_rl).performClick();
            }
        }
        CanUseActivity goods = MainScreen.next();
        shown = Views.shown(goods, "本地小番茄");
        assertTrue(shown, shown.contains("有机西兰花|¥12.5") && !shown.contains("散养土鸡蛋"));
        assertEquals("302", BackEnd.lastRequest("/smsCoupon/getProduct").getAsJsonObject("query").get("couponId").getAsString());
        // the goods close by the title bar's 返回
        MainScreen.click(goods.findViewById(R.id.tb_left_tv));
        assertTrue(goods.isFinishing());
    }

    @Test
    public void signingInAddsPointsOnceADayToTheDetail() {
        MainActivity main = MainScreen.mineTab("13800002647");
        MyPointActivity points = MainScreen.tap(main.findViewById(R.id.ll_integral));
        Views.shown(points, "今日还未签到");
        String shown = Views.shown(points, "完善个人信息");
        assertTrue(shown, shown.contains("钱包充值|充值任意金额可得10积分"));

        points.findViewById(R.id.ll_get).performClick();
        Views.shown(points, "每天签到领取积分");
        // a second tap the same day signs in no more
        points.findViewById(R.id.ll_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());

        // the top bar's 签到 icon opens the points again
        points = MainScreen.tap(main.findViewById(R.id.iv_sign));
        Views.shown(points, "10|");
        PointsDeailActivity detail = MainScreen.tap(points.findViewById(R.id.rl_point_detail));
        // the totals and the records come by calls of their own
        Views.shown(detail, "收入10|支出0");
        shown = Views.shown(detail, "每日签到");
        assertTrue(shown, shown.contains("+10"));
        MainScreen.click(detail.findViewById(R.id.tb_left_tv));
        assertTrue(detail.isFinishing());
        MainScreen.click(points.findViewById(R.id.tb_left_tv));
        assertTrue(points.isFinishing());
    }

    @Test
    public void theWalletAsksAGuestToLogInThenCountsCouponsAndPoints() throws InterruptedException {
        MainActivity guest = MainScreen.open();
        guest.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        guest.findViewById(R.id.lin_my_account).performClick();
        assertEquals(LoginNewActivity.class, MainScreen.next().getClass());

        MainActivity main = MainScreen.mineTab("13800002648");
        ReceiveCouponActivity centre = MainScreen.tap(((MyCouponActivity) MainScreen.tap(main.findViewById(R.id.ll_coupons))).findViewById(R.id.tb_right_tv));
        take(centre, 2, "10元现金券");
        MyPointActivity points = MainScreen.tap(main.findViewById(R.id.ll_integral));
        // the sign-in reads the day's state the screen asks for first
        Views.shown(points, "今日还未签到");
        points.findViewById(R.id.ll_get).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/signIn") != null);

        MyWalletActivity wallet = MainScreen.tap(main.findViewById(R.id.lin_my_account));
        String shown = Views.shown(wallet, "10|积分");
        assertTrue(shown, shown.contains("0.00") && shown.contains("3|优惠券") && shown.contains("0|厨房豆"));
        // nothing paid, so the balance has no records yet
        AccountDetailActivity balance = MainScreen.tap(wallet.findViewById(R.id.iv_account1_detail));
        shown = Views.shown(balance, "收入0.00|支出0.00");
        assertEquals(0, ((RecyclerView) balance.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        assertFalse(shown, shown.contains("SmartRefreshLayout"));
        // the balance detail closes by its title bar's 返回
        MainScreen.click(balance.findViewById(R.id.tb_left_tv));
        assertTrue(balance.isFinishing());
        BillActivity bill = MainScreen.tap(wallet.findViewById(R.id.iv_bill_detail));
        bill.findViewById(R.id.tb_right_tv).performClick();
        shown = Views.shown(bill, "交易类型");
        assertTrue(shown, shown.contains("全部|充值|消费|退款|确定"));
        // its sheet's 充值, then 确定, lists the bill of that type
        RecyclerView types = (RecyclerView) Views.shown(bill.getWindow().getDecorView(), R.id.type_rv);
        MainScreen.click(types.getChildAt(1).findViewById(R.id.type_tv));
        MainScreen.click(Views.shown(bill.getWindow().getDecorView(), R.id.sure_btn));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/toredValueCard/billList") != null
                && "1".equals(BackEnd.lastRequest("/toredValueCard/billList").getAsJsonObject("body").get("screenCode").getAsString()));
        // the wallet closes by its title bar's 返回
        MainScreen.click(wallet.findViewById(R.id.tb_left_tv));
        assertTrue(wallet.isFinishing());
    }
}
