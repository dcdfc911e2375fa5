/*
 * Robolectric walk-through of a periodic-purchase order, from a goods page found through the main
 * screen to the order sent to the server. The test moves across four screens: the goods page, the
 * order form, the plan screen and the calendar. Robolectric does not hand results back by itself,
 * so each screen's result is passed to its caller with receiveResult. Two helpers lay out
 * RecyclerViews at a fixed 1080×1920 so rows exist as views, then find and tap them. Server
 * replies arrive asynchronously, so most steps poll with BackEnd.waitFor. The end checks both the
 * generateOrder request body and the order the server stored.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/**
 * Periodic delivery: a goods sold by periodic purchase, found by the main screen's search, opens the order form with a delivery
 * plan row; the plan screen shows the server's plans and the plan's amount, the date screen picks the
 * first month's date, the server spreads the deliveries over the months, a time slot of the server's
 * is picked, and the order sent carries the plan and is made for all its deliveries.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicDeliveryTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
    }

    private static void layout(View v) {
        // Exact specs make the list create only the rows that fit 1080×1920, which is why row()
        // can miss rows further down.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The row of the list that shows the text, as the screen lays the list out (a row beyond its room is not there). */
    private static View row(View list, String text) {
        // Only the currently attached children are scanned. The first one whose views show the
        // text is returned, and if none does an AssertionError names the text.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    /** Taps the day in the date screen's calendar (a grid of days for each month from this one). */
    private static void tapDay(RiQiActivity screen, LocalDate day) {
        LocalDate now = LocalDate.now();
        // Months are counted from the current month, matching the calendar's first page. With now
        // in November and the day in January of next year, the offset is 1×12 + 1 − 11 = 2.
        int month = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        RecyclerView months = screen.findViewById(R.id.rv_riqi);
        // A scroll followed by a layout is needed before findViewByPosition can return that
        // month's view instead of null.
        months.scrollToPosition(month);
        layout(months);
        RecyclerView days = months.getLayoutManager().findViewByPosition(month).findViewById(R.id.plan_time_recycler_content);
        List<?> cells = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        int at = 0;
        // The day is searched for by value instead of taken as an index, since each cell carries
        // its own day number. If the day is absent, cells.get throws once the index runs past the
        // end.
        while (((RiqiBean.RiqiDayBean) cells.get(at)).getDay() != day.getDayOfMonth()) {
            at++;
        }
        days.scrollToPosition(at);
        layout(days);
        days.getLayoutManager().findViewByPosition(at).performClick();
    }

    @Test
    public void aPeriodicOrderCarriesThePlanAndCoversEveryDelivery() throws Exception {
        loginAs("13800000221");
        call("POST", "member/address/add", "{\"name\":\"钱小芳\",\"phoneNumber\":\"13800000221\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路22号\",\"defaultStatus\":1}");
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("古法酱油");
        // Waiting for this label means the goods details have loaded and the page is selling by
        // periodic purchase.
        BackEnd.waitFor(() -> shows(detail.getWindow().getDecorView(), "3期起订"));
        // the spec sheet opens once the goods' SKUs have come
        BackEnd.waitFor(() -> {
            detail.findViewById(R.id.litter_pre_tv_dingqigou).performClick();
            return detail.getWindow().getDecorView().findViewById(R.id.btn_ok_xpopu) != null;
        });
        detail.getWindow().getDecorView().findViewById(R.id.btn_ok_xpopu).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        // The sheet's confirm must open the order form and nothing else.
        assertEquals(WriteOrderActivity.class.getName(), write.getComponent().getClassName());
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class, write).setup().get();
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "文三路22号"));

        order.findViewById(R.id.ll_dingqigou).performClick();
        Intent plan = shadowOf(order).getNextStartedActivity();
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class, plan).setup().get();
        // three deliveries at least, of one bottle each
        BackEnd.waitFor(() -> "50.4".equals(((TextView) delivery.findViewById(R.id.tv_total_price)).getText().toString()));
        assertEquals("3", ((TextView) delivery.findViewById(R.id.tv_count_rim_qishu)).getText().toString());
        // the plans as the screen lays them out: twice a month is picked, still three deliveries
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(row(delivery.findViewById(R.id.rv_dingqigou), "每月配送2次"));
        // The comparison is with a JSON string "2", so a numeric 2 in the body would not match; it
        // proves the tap sent the chosen plan.
        BackEnd.waitFor(() -> new JsonPrimitive("2").equals(BackEnd.lastRequest("/installmentBuy/getInstallmentBuyOrderPlan").getAsJsonObject("body").get("selectPlanNum")));
        BackEnd.waitFor(() -> "3".equals(((TextView) delivery.findViewById(R.id.tv_count_rim_qishu)).getText().toString()));

        // one bottle a delivery is the least
        MainScreen.click(delivery.findViewById(R.id.iv_reduce_shuliang));
        assertEquals("已经是最小数量了", ShadowToast.getTextOfLatestToast());
        MainScreen.click(delivery.findViewById(R.id.ll_riqi));
        Intent dates = shadowOf(delivery).getNextStartedActivity();
        RiQiActivity calendar = Robolectric.buildActivity(RiQiActivity.class, dates).setup().get();
        // The first day is three days ahead. A second tap lands one day later, which may fall in
        // the next month; tapDay handles that through the month offset.
        LocalDate first = LocalDate.now().plusDays(3);
        tapDay(calendar, first);
        tapDay(calendar, first.plusDays(1));
        TextView confirm = calendar.findViewById(R.id.btn_queren);
        assertEquals("确定", confirm.getText().toString());
        MainScreen.click(confirm);
        // The calendar's result goes to the plan screen by hand, together with the intent that
        // started the calendar.
        shadowOf(delivery).receiveResult(dates, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // LocalDate prints as yyyy-MM-dd. Seeing the date one month after the first pick shows the
        // server spread the deliveries month by month.
        BackEnd.waitFor(() -> shows(delivery.getWindow().getDecorView(), first.plusMonths(1).toString()));

        MainScreen.click(delivery.findViewById(R.id.tv_ok_pay));
        // With no time slot chosen, confirming the plan is refused with a toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        MainScreen.click(delivery.findViewById(R.id.ll_shijian));
        // The time sheet's views appear in the plan screen's window only once the server's slots
        // have come back.
        BackEnd.waitFor(() -> delivery.getWindow().getDecorView().findViewById(R.id.sure_btn) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = delivery.getWindow().getDecorView();
        MainScreen.click(row(sheet.findViewById(R.id.rv_shijia), "14:00-18:00"));
        MainScreen.click(sheet.findViewById(R.id.sure_btn));
        assertEquals("14:00-18:00", ((TextView) delivery.findViewById(R.id.tv_shijian)).getText().toString());
        MainScreen.click(delivery.findViewById(R.id.tv_ok_pay));
        // The plan screen's result is handed back to the order form the same way, using the intent
        // that opened the plan screen.
        shadowOf(order).receiveResult(plan, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        assertEquals("每月配送2次", ((TextView) order.findViewById(R.id.tv_dingqigou)).getText().toString());
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "50.4"));

        order.findViewById(R.id.tv_ok_pay).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/generateOrder") != null);
        JsonObject sent = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        // The request carries the order type, the number of phases as a string, and the chosen
        // slot.
        assertEquals(14, sent.get("orderType").getAsInt());
        assertEquals("3", sent.get("phaseNum").getAsString());
        assertEquals("14:00-18:00", sent.get("pickUpTime").getAsString());
        // The stored order's pay amount of 50.4 equals the plan total, so it covers all three
        // deliveries. The check allows 0.001 for floating-point error.
        JsonObject made = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(50.4, made.get("payAmount").getAsDouble(), 0.001);
    }
}
