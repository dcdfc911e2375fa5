package com.example.kitchen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pay.KitchenPayActivity;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job 110 (place a kitchen order): the private feast's "book" button opens the order form, which shows the
 * amounts the server's preview gives; with the chef's home address and a time slot chosen, submitting sends
 * the order with that time and the cashier opens with the amount the server charged; the kitchen's orders then list it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceKitchenOrderTest {

    @Before
    public void setUp() throws Exception {
        BackEnd.start();
        LoggedIn.as("13900000110");
        // a delivery address of the user, saved at the stand-in as the address screen saves it
        JsonObject a = new JsonObject();
        a.addProperty("name", "王小明");
        a.addProperty("phoneNumber", "13800000110");
        a.addProperty("province", "广东省");
        a.addProperty("city", "广州市");
        a.addProperty("region", "天河区");
        a.addProperty("detailAddress", "天河路1号");
        a.addProperty("postCode", "510000");
        a.addProperty("defaultStatus", 1);
        a.addProperty("tag", "家");
        HttpURLConnection c = (HttpURLConnection) new URL(BackEnd.baseUrl() + "member/address/add").openConnection();
        TokenBean token = CacheManager.getToken();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", token.getTokenHead() + " " + token.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(a.toString().getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    /** The order form as the feast's "book" button opens it, once the preview has come. */
    private static DownOrderActivity openForm() {
        Intent feastIntent = new Intent(RuntimeEnvironment.getApplication(), PrivateFeastDescActivity.class).putExtra("type", 3).putExtra("id", 15401);
        PrivateFeastDescActivity feast = Screens.open(feastIntent);
        Screens.waitForText(feast, "标准席");
        feast.findViewById(R.id.rl_yeyue).performClick();
        DownOrderActivity form = Screens.open(Screens.next(feast));
        Screens.waitForText(form, "八人家宴套餐·标准席");
        return form;
    }

    @Test
    public void submitsTheOrderWithTheChosenTime() {
        DownOrderActivity form = openForm();
        assertEquals("¥1588.0", ((TextView) form.findViewById(R.id.tv_price_taocan)).getText().toString());
        assertEquals("¥1588.0", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());

        // the chef comes to the user's address (a served city)
        form.findViewById(R.id.rl_no_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView addresses = form.findViewById(R.id.pop_rv);
        addresses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addresses.layout(0, 0, 1080, addresses.getMeasuredHeight());
        addresses.getChildAt(0).performClick();
        Screens.waitForText(form, "天河路1号");

        // the service-time page (ServiceTimeTest) answers with the day and the slot picked
        form.findViewById(R.id.rl_fuwushijian).performClick();
        Intent time = Screens.next(form);
        assertEquals(FuWuTimeActivity.class.getName(), time.getComponent().getClassName());
        shadowOf(form).receiveResult(time, 1, new Intent().putExtra("data", "12月20日").putExtra("timeSlot", "晚餐").putExtra("submitData", "2026-12-20"));

        BackEnd.reset();
        form.findViewById(R.id.tv_ok_pay).performClick();
        BackEnd.waitFor(() -> form.isFinishing());
        JsonObject order = BackEnd.lastRequest("/orderCombo/submit").getAsJsonObject("body");
        assertEquals(15411, order.get("comboGradeId").getAsInt());
        assertEquals("2026-12-20", order.get("eatTime").getAsString());
        assertEquals(3, order.get("eatTimeSlot").getAsInt());
        assertEquals(1, order.get("eatType").getAsInt());

        Intent cashier = Screens.next(form);
        assertEquals(KitchenPayActivity.class.getName(), cashier.getComponent().getClassName());
        SubmitBean placed = (SubmitBean) cashier.getSerializableExtra("submitBean");
        assertEquals(1588.0, placed.getAmount(), 0);
        assertTrue(placed.getOrderSn().startsWith("KO"));

        // the kitchen's orders tab lists it, waiting to be paid
        KitchcenActivity kitchen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), KitchcenActivity.class));
        kitchen.findViewById(R.id.rd_finance).performClick();
        Screens.waitForText(kitchen, "八人家宴套餐·标准席 | 2026-12-20 晚餐 | ¥1588.0 | 待付款");
    }

    /** The form sends nothing without a time, and the time page opens only once the place is chosen. */
    @Test
    public void needsATimeAfterThePlace() {
        DownOrderActivity form = openForm();
        form.findViewById(R.id.tv_ok_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.rl_fuwushijian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(BackEnd.lastRequest("/orderCombo/submit"));
    }
}
