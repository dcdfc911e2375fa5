package com.example.kitchen.pay;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay a kitchen order: an unpaid order's "去支付" opens the cashier with its amount; with no method chosen
 * nothing is sent; WeChat pay asks the server for the order's pay parameters; Alipay hands the server's order string
 * to the Alipay SDK and, unpaid (a billing stand-in), the failure page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenPayTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void paysAnUnpaidOrderFromTheOrders() throws Exception {
        TestUser.loginAs("13900031111");
        String address = TestUser.call("POST", "member/address/add", "{\"name\":\"赵先生\",\"phoneNumber\":\"13712345678\","
                + "\"province\":\"广东省\",\"city\":\"广州市\",\"region\":\"越秀区\",\"detailAddress\":\"中山路9号\"}").get("data").getAsString();
        JsonObject placed = TestUser.call("POST", "orderCombo/submit", "{\"comboGradeId\":15411,\"quantity\":1,\"chefId\":\"15201\",\"orderType\":1,"
                + "\"eatType\":1,\"eatTime\":\"2026-12-28\",\"eatTimeSlot\":3,\"contactId\":" + address + "}").getAsJsonObject("data");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "订单");
        tap(kitchen, "待付款");
        shows(kitchen, "2026-12-28 晚餐");
        tap(kitchen, "去支付");
        KitchenPayActivity cashier = next(KitchenPayActivity.class);
        String shown = shows(cashier, "1588.0");
        assertTrue(shown, shown.contains("收银台|¥|1588.0|支付剩余时间") && shown.contains("微信支付|支付宝支付|确认支付|"));

        tap(cashier, "确认支付");
        assertNull(BackEnd.lastRequest("/pay/pay"));

        cashier.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_wx_select).performClick();
        tap(cashier, "确认支付");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/pay/pay") != null);
        JsonObject body = BackEnd.lastRequest("/pay/pay").getAsJsonObject("body");
        assertEquals(placed.get("orderSn").getAsString(), body.get("orderSn").getAsString());
        assertEquals(1, body.get("payType").getAsInt());
        assertEquals(2, body.get("orderSource").getAsInt());

        // the served Alipay SDK gets the server's order string; here it can't reach its service and answers unpaid
        cashier.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_ali_select).performClick();
        tap(cashier, "确认支付");
        BackEnd.waitFor(cashier::isFinishing);
        assertEquals(2, BackEnd.lastRequest("/pay/pay").getAsJsonObject("body").get("payType").getAsInt());
        KitchenPayNoAfterActivity unpaid = next(KitchenPayNoAfterActivity.class);
        assertTrue(shows(unpaid, "支付失败").contains("查看订单"));
        tap(unpaid, "查看订单");
        assertEquals("order", next(KitchcenActivity.class).getIntent().getStringExtra("type"));
    }
}
