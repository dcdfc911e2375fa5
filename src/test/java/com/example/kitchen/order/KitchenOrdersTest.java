package com.example.kitchen.order;

import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * My kitchen orders: the kitchen's orders tab lists each status's orders with that status's actions only; a
 * home-service order's details show its contact and amounts, tracking shows its steps, and confirming completion
 * completes it; an unpaid order cancelled from its row is listed as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenOrdersTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void ordersByStatusDetailsTrackingCompletionAndCancel() throws Exception {
        TestUser.loginAs("13900031121");
        String address = TestUser.call("POST", "member/address/add", "{\"name\":\"赵先生\",\"phoneNumber\":\"13712345678\","
                + "\"province\":\"广东省\",\"city\":\"广州市\",\"region\":\"越秀区\",\"detailAddress\":\"中山路9号\"}").get("data").getAsString();
        TestUser.call("POST", "orderCombo/submit", "{\"comboGradeId\":15411,\"quantity\":1,\"chefId\":\"15201\",\"orderType\":1,\"eatType\":1,"
                + "\"eatTime\":\"2026-12-28\",\"eatTimeSlot\":3,\"contactId\":" + address + "}");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "订单");
        // on a phone's screen the orders' pages fill the room between their tabs and the kitchen's bar
        View pages = kitchen.findViewById(com.example.kitchen.R.id.menu_share_vp);
        View bar = (View) kitchen.findViewById(com.example.kitchen.R.id.rd_finance).getParent();
        int[] pagesAt = new int[2];
        int[] barAt = new int[2];
        pages.getLocationOnScreen(pagesAt);
        bar.getLocationOnScreen(barAt);
        assertTrue(pages.getHeight() + " high, to " + (pagesAt[1] + pages.getHeight()) + ", the bar at " + barAt[1],
                pages.getHeight() > 0 && barAt[1] >= pagesAt[1] + pages.getHeight()
                        && barAt[1] - (pagesAt[1] + pages.getHeight()) <= 2 * pages.getResources().getDisplayMetrics().density);

        // the unpaid order: its own actions, and cancelled from its row it is listed as cancelled
        tap(kitchen, "待付款");
        String unpaid = shows(kitchen, "2026-12-28 晚餐");
        assertTrue(unpaid, unpaid.contains("去支付|") && unpaid.contains("剩余支付时间"));
        tap(kitchen, "取消订单");
        tap(kitchen, "确认");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCombo/cancelOrder") != null);
        tap(kitchen, "已取消");
        String cancelled = shows(kitchen, "2026-12-28 晚餐");
        assertTrue(cancelled, cancelled.contains("已取消|删除订单|"));

        // the order in service: its details, its steps, its completion
        tap(kitchen, "服务中");
        String inService = shows(kitchen, "2026-12-16 晚餐");
        assertFalse(inService, inService.contains("去支付") || inService.contains("删除订单"));
        tap(kitchen, "2026-12-16 晚餐");
        KitchenOrderDesilsActivity details = next(KitchenOrderDesilsActivity.class);
        String shown = shows(details, "服务中");
        assertTrue(shown, shown.contains("李女士|138****1234|广东省广州市天河区花城大道1号|"));
        assertTrue(shown, shown.contains("¥1588|") && shown.contains("-¥0|") && shown.contains("KO15704|"));
        tap(details, "订单跟踪");
        String steps = shows(next(OrderTrackingActivity.class), "厨师已上门");
        assertTrue(steps, steps.contains("订单已提交") && steps.contains("厨师已接单"));

        tap(details, "确认完成");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCombo/confirmCompletion/15704") != null);
        back(details, kitchen);
        tap(kitchen, "已完成");
        String done = shows(kitchen, "2026-12-16 晚餐");
        assertTrue(done, done.contains("2026-12-16 晚餐|¥1588.0|删除订单|去评价|"));
    }

    /** Recreated (as on a rotation) on the orders' 已取消 tab, the kitchen restores its order pages and lists their orders again. */
    @Test
    public void theOrdersTabComesBackAfterARecreation() throws Exception {
        TestUser.loginAs("13900031122");
        MainScreen.icon(main(), "私厨");
        ActivityController<KitchcenActivity> kitchen = Robolectric.buildActivity(KitchcenActivity.class, MainScreen.started()).setup();
        tap(kitchen.get(), "订单");
        tap(kitchen.get(), "已取消");
        shows(kitchen.get(), "2026-12-25 午餐");
        kitchen.recreate();
        Views.shown(kitchen.get(), "2026-12-25 午餐");
    }
}
