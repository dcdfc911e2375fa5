package com.example.kitchen.order;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rate kitchen orders: a completed order's "去评价" opens the rating page with its chef; blank text is
 * refused; the scores and text sent, the thank-you page shows the points earned and "查看评价" reads the rating
 * back for the order; the chef's page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class RateKitchenOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void ratesACompletedOrderAndReadsTheRatingBack() throws Exception {
        TestUser.loginAs("13900031131");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "订单");
        tap(kitchen, "已完成");
        shows(kitchen, "2026-12-12 午餐");
        tap(kitchen, "去评价");
        PingJiaOrderActivity rating = next(PingJiaOrderActivity.class);
        assertTrue(shows(rating, "王大厨").contains("提交"));

        EditText text = rating.findViewById(R.id.edit_feedback_content);
        text.setText("   ");
        tap(rating, "提交");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/evaluate/add"));

        MainScreen.click(rating.findViewById(R.id.iv_wendao_3));
        MainScreen.click(rating.findViewById(R.id.iv_fuwu_4));
        text.setText("菜很地道，师傅准时");
        tap(rating, "提交");
        BackEnd.waitFor(rating::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/evaluate/add").getAsJsonObject("body");
        assertEquals(15706, sent.get("orderId").getAsInt());
        assertEquals("60", sent.get("tasteScore").getAsString());
        assertEquals("80", sent.get("serviceScore").getAsString());

        PingJiaSubmitActivity thanks = next(PingJiaSubmitActivity.class);
        assertTrue(shows(thanks, "评价成功").contains("评价成功，获得积分|10|"));
        tap(thanks, "查看评价");
        String read = shows(next(PingjiaDescilsActivity.class), "菜很地道，师傅准时");
        assertTrue(read, read.contains("评价获得10积分"));

        // the chef's page lists it among the ratings of the chef's orders
        tap(kitchen, "后厨");
        tap(kitchen, "王大厨");
        String chef = shows(next(KitchenAppointmentDescActivity.class), "菜很地道，师傅准时");
        assertTrue(chef, chef.contains("菜品地道，师傅很专业"));
    }

    /** On the thank-you page, a row of the orders still to rate opens that order for rating, not the one just rated. */
    @Test
    public void theOrdersLeftToRateOpenTheOneTapped() throws Exception {
        String user = TestUser.loginAs("13900031132");
        // the order of 2026-12-22 served: the chef at the door, then its completion
        TestUser.call("GET", "orderCombo/confirmHome/15703", null);
        TestUser.call("GET", "orderCombo/confirmCompletion/15703", null);
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "订单");
        tap(kitchen, "已完成");
        shows(kitchen, "2026-12-22 晚餐");
        tap(kitchen, "去评价");
        PingJiaOrderActivity rating = next(PingJiaOrderActivity.class);
        ((EditText) rating.findViewById(R.id.edit_feedback_content)).setText("准时上门");
        tap(rating, "提交");
        PingJiaSubmitActivity thanks = next(PingJiaSubmitActivity.class);
        assertEquals(15703, BackEnd.lastRequest("/evaluate/add").getAsJsonObject("body").get("orderId").getAsInt());

        int first = TestUser.call("GET", "orderCombo/notRatedOrder/" + user, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        tap(thanks, "八人家宴套餐。标准席");
        OrderComboInfoBean opened = (OrderComboInfoBean) next(PingJiaOrderActivity.class).getIntent().getSerializableExtra("orderComboInfoBean");
        assertEquals(first, opened.getId());
    }
}
