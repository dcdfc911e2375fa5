package com.example.kitchen.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.kitchen.R;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Job 111 (pay a kitchen order): the cashier opened with the order shows its amount; WeChat pay asks the
 * server for the pay parameters of that order; Alipay hands the server's order string to the Alipay SDK and,
 * unpaid, the failure page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenPayTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The cashier as the order list and the order page open it. */
    private static KitchenPayActivity open() {
        SubmitBean submitBean = new SubmitBean();
        submitBean.setAmount(1588);
        submitBean.setOrderSn("KO15401");
        submitBean.setOrderId(15401);
        submitBean.setDeadtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 900000)));
        // the order list and the order page open the cashier this way
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitchenPayActivity.class).putExtra("submitBean", submitBean);
        return Robolectric.buildActivity(KitchenPayActivity.class, intent).setup().get();
    }

    @Test
    public void weChatPayAsksForTheOrdersPayParameters() {
        KitchenPayActivity cashier = open();
        assertEquals("1588.0", ((TextView) cashier.findViewById(R.id.tv_price)).getText().toString());

        cashier.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_wx_select).performClick();
        cashier.findViewById(R.id.tv_pay_ok).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/pay/pay") != null);
        JsonObject body = BackEnd.lastRequest("/pay/pay").getAsJsonObject("body");
        assertEquals("KO15401", body.get("orderSn").getAsString());
        assertEquals(1, body.get("payType").getAsInt());
        assertEquals(2, body.get("orderSource").getAsInt());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alipayHandsTheServersOrderToAlipay() {
        LoggedIn.as("13900000111");
        KitchenPayActivity cashier = open();
        cashier.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_ali_select).performClick();
        cashier.findViewById(R.id.tv_pay_ok).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/pay/pay") != null);
        JsonObject body = BackEnd.lastRequest("/pay/pay").getAsJsonObject("body");
        assertEquals("KO15401", body.get("orderSn").getAsString());
        assertEquals(2, body.get("payType").getAsInt());
        // the served Alipay SDK gets the server's order string; here it can't reach its service and answers unpaid
        BackEnd.waitFor(cashier::isFinishing);
        assertEquals(KitchenPayNoAfterActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }
}
