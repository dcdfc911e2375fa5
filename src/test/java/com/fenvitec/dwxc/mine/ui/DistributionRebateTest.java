package com.fenvitec.dwxc.mine.ui;

import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.h5.PromotionNormsActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.CashActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.MoreDistributionActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.NewMyCustomerActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.NewOrderDetailActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.OrderDetailMyActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.StudyStrategyActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.TiXianRecordActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The rebate centre, opened from the Mine tab's "优惠返利": its income and goods, its 更多 goods, the study
 * strategy; my customers, today's rebate orders, a rebate order and its settlement state, the settled
 * orders; and a withdrawal of the rebate income, then listed as being processed.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionRebateTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static DistributionRebateActivity rebateCentre(String phone) {
        tap(MainScreen.mineTab(phone), "优惠返利");
        DistributionRebateActivity centre = next(DistributionRebateActivity.class);
        // the centre's entries open once its income answer has said the user may use them
        shows(centre, "可提现");
        return centre;
    }

    /**
     * The centre shows the user's income and the goods to share with their rebates; the strategy lists its
     * items; the promotion rules open, and the more goods list re-sorts by a tab (price both ways) and lists them by
 * popularity on 人气.
     */
    @Test
    public void theCentreShowsTheIncomeGoodsAndStrategy() {
        DistributionRebateActivity centre = rebateCentre("13900031171");
        shows(centre, "预计收益¥1.20");
        String shown = shows(centre, "预计收益¥59.90");
        assertTrue(shown, shown.contains(" 356.80 |可提现198.60元|"));
        assertTrue(shown, shown.contains("2 元券|预计收益¥1.20|有机西兰花|") && shown.contains("预计收益¥59.90|多功能料理锅|"));
        assertTrue(shown, !shown.contains("content view in SmartRefreshLayout is empty"));
        // 更多: the rebate goods, each with its coupon and income
        MainScreen.click(centre.findViewById(R.id.rl_more_distribution));
        MoreDistributionActivity moreGoods = next(MoreDistributionActivity.class);
        String more = shows(moreGoods, "预计收益¥59.90");
        assertTrue(more, more.contains("2 元券|预计收益¥1.20|有机西兰花|") && !more.contains("预计收益¥|"));
        assertFalse(more, more.contains("content view in SmartRefreshLayout is empty"));
        MainScreen.click(centre.findViewById(R.id.layoutStudyStrategy));
        StudyStrategyActivity guides = next(StudyStrategyActivity.class);
        String strategy = shows(guides, "新手推广指南");
        assertTrue(strategy, strategy.contains("返利规则说明"));
        // its 返回 closes it
        MainScreen.click(guides.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(guides.isFinishing());
        tap(centre, "推广规范");
        shows(next(PromotionNormsActivity.class), "返回");
        // 更多's sort tab refreshes the list by price
        BackEnd.reset();
        tap(moreGoods, "价格");
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            JsonObject sent = BackEnd.lastRequest("/v1/goods/promotion/rebateGoodsQuery");
            return sent != null && sent.getAsJsonObject("body").get("exclusivePriceType").getAsInt() == 2;
        });
        // the dearest first, then (tapped again) the cheapest first
        listsInOrder(moreGoods, "多功能料理锅", "智能电饭煲", "散养土鸡蛋", "黑猪五花肉", "本地小番茄", "有机西兰花");
        tap(moreGoods, "价格");
        listsInOrder(moreGoods, "有机西兰花", "本地小番茄", "黑猪五花肉", "散养土鸡蛋", "智能电饭煲", "多功能料理锅");
        // 人气: the rebate goods with their coupons and income, the best sold first
        tap(moreGoods, "人气");
        listsInOrder(moreGoods, "黑猪五花肉", "散养土鸡蛋", "本地小番茄", "有机西兰花", "智能电饭煲", "多功能料理锅");
        assertTrue(BackEnd.lastRequest("/v1/goods/promotion/hotGoodsQuery") != null);
        more = shows(moreGoods, "预计收益¥3.60");
        assertTrue(more, more.contains("5 元券|预计收益¥3.60|人气|黑猪五花肉|") && !more.contains(" 元券|预计收益¥|"));
    }

    /** Waits until the 更多 list shows the goods in that order. */
    private static void listsInOrder(MoreDistributionActivity screen, String... names) {
        String order = "(?s).*" + String.join("\\|.*", names) + "\\|.*";
        String[] shown = new String[1];
        try {
            BackEnd.waitFor(() -> (shown[0] = shows(screen, names[0])).matches(order));
        } catch (AssertionError e) {
            throw new AssertionError(shown[0], e);
        }
    }

    /**
     * My customers are the users the distributor brought in; a rebate order opens its details; the tab
     * 已结算 lists the settled orders alone.
     */
    @Test
    public void customersAndARebateOrder() {
        DistributionRebateActivity centre = rebateCentre("13900031191");
        tap(centre, "我的客户");
        NewMyCustomerActivity customers = next(NewMyCustomerActivity.class);
        String shown = shows(customers, "小王");
        assertTrue(shown, shown.contains("小李") && shown.contains("小张") && !shown.contains("content view in SmartRefreshLayout is empty"));
        JsonObject sent = BackEnd.lastRequest("/v1/passport/userAuth/subUserQuery").getAsJsonObject("body");
        assertEquals(com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences.getUserID(), sent.get("userId").getAsString());
        // the dates: the start picked while the end is empty, then the end picked twice; the list stays
        MainScreen.click(customers.findViewById(R.id.tv_time_start));
        tap(customers, "确定");
        for (int i = 0; i < 2; i++) {
            MainScreen.click(customers.findViewById(R.id.tv_time_end));
            tap(customers, "确定");
        }
        assertTrue(shows(customers, "小王").contains("小李"));

        // 今日: the orders made today (the order of 2026-12-15 is not among them)
        tap(centre, "今日");
        NewOrderDetailActivity today = next(NewOrderDetailActivity.class);
        String day = java.time.LocalDate.now().toString();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/order/userOrderQuery") != null);
        JsonObject dates = BackEnd.lastRequest("/v1/passport/order/userOrderQuery").getAsJsonObject("body");
        assertEquals(day + "|" + day, dates.get("startTime").getAsString() + "|" + dates.get("endTime").getAsString());
        String listed = shows(today, "预计收益¥0");
        assertFalse(listed, listed.contains("2026-12-15 10:00:00") || listed.contains("查看详情"));

        tap(centre, "分销订单");
        NewOrderDetailActivity orders = next(NewOrderDetailActivity.class);
        String rows = shows(orders, "2026-12-15 10:00:00");
        // each order shows its goods and its settlement state
        assertTrue(rows, rows.contains("有机西兰花") && rows.contains("2026-12-15 10:00:00|待结算|") && rows.contains("2026-12-08 16:20:00|已结算|"));
        tap(orders, "查看详情");
        String order = shows(next(OrderDetailMyActivity.class), "订单编号：     RB15982");
        assertTrue(order, order.contains("|有机西兰花|"));
        // the order's settlement state alone
        assertTrue(order, order.contains("|待结算|") && !order.contains("已结算") && !order.contains("已取消"));

        // the tab 已结算: the settled orders alone (orderState 1) and their income
        BackEnd.reset();
        tap(orders, "已结算");
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return BackEnd.lastRequest("/v1/passport/order/userOrderQuery") != null;
        });
        assertEquals(1, BackEnd.lastRequest("/v1/passport/order/userOrderQuery").getAsJsonObject("body").get("orderState").getAsInt());
        String settled = shows(orders, "预计收益¥3.9");
        assertTrue(settled, settled.contains("2026-12-08 16:20:00|已结算|") && settled.contains("散养土鸡蛋") && !settled.contains("有机西兰花"));
    }

    /** The start date picked twice, before any end date, lists the rebate orders again from that date. */
    @Test
    public void theStartDatePickedTwiceReloadsTheOrders() {
        DistributionRebateActivity centre = rebateCentre("13900031192");
        tap(centre, "分销订单");
        NewOrderDetailActivity orders = next(NewOrderDetailActivity.class);
        shows(orders, "2026-12-15 10:00:00");
        BackEnd.reset();
        for (int i = 0; i < 2; i++) {
            MainScreen.click(orders.findViewById(R.id.tv_time_start));
            tap(orders, "确定");
        }
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return BackEnd.lastRequest("/v1/passport/order/userOrderQuery") != null;
        });
        JsonObject sent = BackEnd.lastRequest("/v1/passport/order/userOrderQuery").getAsJsonObject("body");
        assertEquals(java.time.LocalDate.now().toString(), sent.get("startTime").getAsString());
        assertFalse(sent.toString(), sent.has("endTime"));
    }

    /** The withdrawal page shows what may be withdrawn; without an account nothing is sent; with one it is. */
    @Test
    public void withdrawsTheRebateIncome() {
        DistributionRebateActivity centre = rebateCentre("13900031201");
        tap(centre, "可提现198.60元");
        CashActivity cash = next(CashActivity.class);
        EditText money = cash.findViewById(R.id.et_money);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "单笔最高提现500元".equals(String.valueOf(money.getHint()));
        });
        assertTrue(shows(cash, "￥198.60").contains("每月10日前可提现上月完成订单的返利"));
        money.setText("50");
        BackEnd.reset();
        tap(cash, "确认提现");
        BackEnd.waitFor(() -> "请先选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal"));

        tap(cash, "选择提现账户");
        View popup = cash.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // the popup asks whether WeChat is bound; with no openid it hides the WeChat name
            return popup.findViewById(R.id.tv_wx_name) != null && popup.findViewById(R.id.tv_wx_name).getVisibility() == View.GONE;
        });
        MainScreen.click(popup.findViewById(R.id.iv_zfb_select));
        ((EditText) popup.findViewById(R.id.et_zfb_name)).setText("张三");
        ((EditText) popup.findViewById(R.id.et_zfb_user)).setText("zhangsan@example.com");
        MainScreen.click(popup.findViewById(R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        tap(cash, "确认提现");
        BackEnd.waitFor(cash::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal").getAsJsonObject("body");
        assertEquals("50", sent.get("withdrawalAmount").getAsString());
        assertEquals("zhangsan@example.com", sent.get("withdrawAccount").getAsString());

        tap(centre, "可提现198.60元");
        CashActivity after = next(CashActivity.class);
        assertTrue(shows(after, "￥148.60").contains("￥148.60"));
        // the records: the application is being processed, with no failure's 查看原因
        tap(after, "提现记录");
        String records = shows(next(TiXianRecordActivity.class), "金额: 50 元");
        assertTrue(records, records.contains("金额: 50 元|处理中|") && !records.contains("查看原因"));
    }
}
