package com.example.kitchen.order;

import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pay.KitchenPayActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.fenvitec.dwxc.commonlibrary.widget.PayPsdInputView;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Place a kitchen order: a feast's grade, booked from its page, opens the order form with the server's
 * preview; with two tables, the user's address, a time, an invoice and (refused for its balance) the stored-value card,
 * the order is sent and the cashier opens with its amount; the kitchen's unpaid orders list it, and its details show
 * each amount under its title and no chef before it is paid. A chef's booked slot can't be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceKitchenOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** Today as the service-time page sends and returns it (year-month-day, no zeros). */
    private static String today() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
    }

    /** Picks the slot on the service-time page the form opened and hands the page's answer back to the form. */
    private static void pickTime(DownOrderActivity form, String slot) {
        tap(form, "服务时间");
        FuWuTimeActivity time = next(FuWuTimeActivity.class);
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        tap(time, slot);
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        assertTrue(time.isFinishing());
        shadowOf(form).receiveResult(time.getIntent(), shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
    }

    @Test
    public void ordersTheChosenGradeWithTimeInvoiceAndCard() throws Exception {
        TestUser.loginAs("13900031101");
        TestUser.call("GET", "personal/savePayPassword?password=135790", null);
        String address = TestUser.call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"13800000110\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"region\":\"天河区\",\"detailAddress\":\"天河路1号\",\"postCode\":\"510000\",\"defaultStatus\":1,\"tag\":\"家\"}")
                .get("data").getAsString();
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "八人家宴套餐");
        PrivateFeastDescActivity feast = next(PrivateFeastDescActivity.class);
        tap(feast, "豪华席");
        shows(feast, "¥1688");
        tap(feast, "立即预约");
        DownOrderActivity form = next(DownOrderActivity.class);
        String shown = shows(form, "八人家宴套餐·豪华席");
        assertTrue(shown, shown.contains("八人家宴套餐·豪华席|豪华席 8人|粤菜|八菜一汤|数量|1|服务时间|") && shown.contains("套餐金额|¥1688.0|"));

        // two tables, priced by the server
        MainScreen.click(form.findViewById(R.id.iv_add));
        shows(form, "¥3376.0");
        // the time needs the place first, and the order a time
        tap(form, "提交订单");
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        tap(form, "服务时间");
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        tap(form, "请选择地址");
        RecyclerView addresses = form.findViewById(R.id.pop_rv);
        addresses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addresses.layout(0, 0, 1080, addresses.getMeasuredHeight());
        addresses.getChildAt(0).performClick();
        assertTrue(shows(form, "天河路1号").contains("厨师上门"));
        pickTime(form, "晚餐");
        shows(form, "晚餐");

        // an electronic invoice for a person
        tap(form, "发票");
        ((EditText) form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell)).setText("13800000110");
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu).performClick();
        shows(form, "普票(商品明细-个人)");

        // the stored-value card takes its balance off, and paying with it is refused for want of balance
        tap(form, "储值卡");
        shows(form, "通用储值卡200元");
        ((RecyclerView) form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.coupon_rv)).getChildAt(0).findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_select).performClick();
        shows(form, "-¥200");
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_ok).performClick();
        BackEnd.reset();
        tap(form, "提交订单");
        ((PayPsdInputView) form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pay_psd)).setText("135790");
        BackEnd.waitFor(() -> "储值卡余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest("/orderCombo/submit"));
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_close).performClick();

        // without the card, and with a remark, the order goes through and the cashier opens with what it costs
        ((EditText) form.findViewById(R.id.et_message)).setText("少放辣");
        tap(form, "储值卡");
        ((RecyclerView) form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.coupon_rv)).getChildAt(0)
                .findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_select).performClick();
        shows(form, "-¥0");
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_ok).performClick();
        tap(form, "提交订单");
        KitchenPayActivity cashier = next(KitchenPayActivity.class);
        JsonObject order = BackEnd.lastRequest("/orderCombo/submit").getAsJsonObject("body");
        assertEquals(15412, order.get("comboGradeId").getAsInt());
        assertEquals(2, order.get("quantity").getAsInt());
        assertEquals(today(), order.get("eatTime").getAsString());
        assertEquals(3, order.get("eatTimeSlot").getAsInt());
        assertEquals(1, order.get("eatType").getAsInt());
        assertEquals(address, order.get("contactId").getAsString());
        assertEquals(1, order.get("billType").getAsInt());
        assertEquals("少放辣", order.get("note").getAsString());
        assertTrue(order.get("invoiceId").getAsLong() > 0);
        assertTrue(shows(cashier, "3376").contains("确认支付"));

        // the kitchen's unpaid orders list it
        back(cashier, kitchen);
        tap(kitchen, "订单");
        tap(kitchen, "待付款");
        String unpaid = shows(kitchen, "八人家宴套餐");
        assertTrue(unpaid, unpaid.contains("¥3376.0") && unpaid.contains("去支付"));
        // its details: the kitchen and the remark, no services and no chef before it is paid
        tap(kitchen, "八人家宴套餐·豪华席");
        String details = shows(next(KitchenOrderDesilsActivity.class), "KO");
        assertTrue(details, details.contains("王小明|138****0110|广东省广州市天河区天河路1号|"));
        assertTrue(details, details.contains("|厨房情况|") && details.contains("|备注|少放辣|"));
        // each amount under its title, as the form named them
        assertTrue(details, details.contains("|套餐金额|¥3376|增值服务费|¥0|优惠券抵扣|-¥0|储值卡抵扣|-¥0|实付款|¥3376|发票|电子发票|修改抬头|订单编号|KO"));
        assertFalse(details, details.contains("岁") || details.contains("|增值服务|"));
    }

    /**
     * A dine shop's combo is booked in store: the form and the order's details name the store and its address, the
     * service-time page offers the dine shop's free slots, and the order needs a reserve phone.
     */
    @Test
    public void aDineShopsComboIsBookedInStore() throws Exception {
        TestUser.loginAs("13900031103");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "江景宴会厅");
        DineShopDescActivity shop = next(DineShopDescActivity.class);
        tap(shop, "江景宴会套餐");
        PrivateFeastDescActivity feast = next(PrivateFeastDescActivity.class);
        shows(feast, "共4道菜/桌（10人）");
        tap(feast, "立即预约");
        DownOrderActivity form = next(DownOrderActivity.class);
        String shown = shows(form, "滨江路8号");
        assertTrue(shown, shown.contains("湖畔私房菜|北京市北京市朝阳区滨江路8号|电话：010-88886666|"));
        // the form's preview (the grade 提交订单 sends) has come
        shows(form, "宴会席 10人");

        tap(form, "服务时间");
        FuWuTimeActivity time = next(FuWuTimeActivity.class);
        shows(time, "夜宵");
        assertTrue(BackEnd.lastRequest("/storeFieldSchedule/getStoreFieldScheduleByDate/15501/" + today() + "/1") != null);
        tap(time, "晚餐");
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        shadowOf(form).receiveResult(time.getIntent(), shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        shows(form, "晚餐");
        tap(form, "提交订单");
        assertEquals("请预留手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_yuliudianhua)).setText("13800000113");
        tap(form, "提交订单");
        KitchenPayActivity cashier = next(KitchenPayActivity.class);
        JsonObject order = BackEnd.lastRequest("/orderCombo/submit").getAsJsonObject("body");
        assertEquals("15501|2|3", order.get("storeFieldId").getAsString() + "|" + order.get("eatType") + "|" + order.get("eatTimeSlot"));

        back(cashier, kitchen);
        tap(kitchen, "订单");
        tap(kitchen, "待付款");
        tap(kitchen, today() + " 晚餐");
        KitchenOrderDesilsActivity details = next(KitchenOrderDesilsActivity.class);
        String read = shows(details, "滨江路8号");
        assertTrue(read, read.contains("湖畔私房菜|北京市北京市朝阳区滨江路8号|电话：010-88886666|") && read.contains("预留电话|13800000113|"));
        // served in store: no kitchen to show, its photos' grid is hidden with its title
        assertFalse(read, read.contains("厨房情况") || details.findViewById(R.id.rv_dryingjob).isShown());
    }

    /**
     * A company title picked on one order form and closed unsaved: the next form's invoice opens on a person's title,
     * and a person's invoice given there is saved as one.
     */
    @Test
    public void aCompanyTitleLeftOnOneFormLetsTheNextSaveAPersonsInvoice() throws Exception {
        TestUser.loginAs("13900031105");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "八人家宴套餐");
        PrivateFeastDescActivity feast = next(PrivateFeastDescActivity.class);
        shows(feast, "共4道菜/桌（8人）");
        tap(feast, "立即预约");
        DownOrderActivity first = next(DownOrderActivity.class);
        shows(first, "八人家宴套餐·标准席");
        tap(first, "发票");
        MainScreen.click(first.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit));
        MainScreen.click(first.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close));
        back(first, feast);

        tap(feast, "立即预约");
        DownOrderActivity form = next(DownOrderActivity.class);
        shows(form, "八人家宴套餐·标准席");
        tap(form, "发票");
        assertTrue(form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell).isShown());
        ((EditText) form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell)).setText("13800000110");
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu).performClick();
        shows(form, "普票(商品明细-个人)");
        assertEquals(0, BackEnd.lastRequest("/invoice/addInvoice").getAsJsonObject("body").get("type2").getAsInt());
    }

    /** The chef's schedule of the day: the booked lunch can't be picked, the free dinner can. */
    @Test
    public void aChefsBookedSlotCannotBeChosen() throws Exception {
        TestUser.loginAs("13900031102");
        FuWuTimeActivity time = chefsServiceTimes();
        assertTrue(BackEnd.lastRequest("/chefSchedule/getChefSchedulesByDate/15201/" + today() + "/2") != null);
        tap(time, "午餐");
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
        tap(time, "晚餐");
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        assertTrue(time.isFinishing());
        assertEquals("晚餐", shadowOf(time).getResultIntent().getStringExtra("timeSlot"));
    }

    /** A free slot picked and a booked one tapped after it: none stays chosen, so the page asks for one. */
    @Test
    public void aBookedSlotTappedAfterAFreeOneLeavesNoneChosen() throws Exception {
        TestUser.loginAs("13900031104");
        FuWuTimeActivity time = chefsServiceTimes();
        tap(time, "晚餐");
        tap(time, "午餐");
        MainScreen.click(time.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pop_confirm));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
    }

    /** 王大厨's 八人家宴套餐 booked from the kitchen home: the order form's 服务时间 page, its slots shown. */
    private FuWuTimeActivity chefsServiceTimes() throws Exception {
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "王大厨");
        KitchenAppointmentDescActivity chef = next(KitchenAppointmentDescActivity.class);
        tap(chef, "套餐");
        tap(chef, "八人家宴套餐");
        PrivateFeastDescActivity feast = next(PrivateFeastDescActivity.class);
        // the first grade, drawn once the page's answer is in, is the one booked
        shows(feast, "共4道菜/桌（8人）");
        tap(feast, "立即预约");
        DownOrderActivity form = next(DownOrderActivity.class);
        shows(form, "八人家宴套餐·标准席");
        tap(form, "服务时间");
        FuWuTimeActivity time = next(FuWuTimeActivity.class);
        shows(time, "晚餐");
        return time;
    }
}
