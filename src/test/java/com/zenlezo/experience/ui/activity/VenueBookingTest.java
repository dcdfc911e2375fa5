package com.zenlezo.experience.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.mydoorshop.MyDoorShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book an experience order: on the experience tab's 场地预约 (/other_tab) the user picks the days, lists the
 * venues free then, and books one; submitting the order sends addBookingOrder with the chosen days (refused before
 * any are picked), and the booking over those days is then on the tab, in 我的预约 and its detail.
 * Venues: a venue's row opens its detail with its area, phone and opening hours.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueBookingTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void submittingAVenueSendsTheChosenDays() {
        MainActivity main = MainScreen.mineTab("13800001001");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        OtherTabActivity venues = MainScreen.tapText(main, "场地预约");
        RecyclerView list = venues.findViewById(R.id.rv_info);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        });
        // booked before the days are picked, the venue is refused
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        OrderDetailsActivity undated = MainScreen.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CardViewSubmit));
        MainScreen.click(undated.findViewById(R.id.tv_subscribe));
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "请选择预约日期".equals(ShadowToast.getTextOfLatestToast());
        });
        // the refused order is sent again on the next tap
        BackEnd.reset();
        MainScreen.click(undated.findViewById(R.id.tv_subscribe));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/order/order/addBookingOrder") != null);

        // the date screen answers with the range the user picked
        venues.findViewById(R.id.layoutDate).performClick();
        Intent picker = shadowOf(venues).getNextStartedActivityForResult().intent;
        assertEquals(MultipleDateActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(venues).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("startTime", "2026-12-20 00:00:00").putExtra("endTime", "2026-12-22 23:59:59"));
        venues.findViewById(R.id.btn_Submit).performClick();
        // the list is emptied and asked again for the chosen days
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        });
        assertEquals("2026-12-20", BackEnd.lastRequest("/v1/experience/storeField/storeFieldQuery").getAsJsonObject("body").get("createStartTime").getAsString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the row opens the venue's detail (its hours are the times of day of its record's two instants)
        OtherDetailsActivity venue = MainScreen.tap(list.findViewHolderForAdapterPosition(0).itemView);
        String hours = new SimpleDateFormat("HH:mm").format(1796115600000L) + " - " + new SimpleDateFormat("HH:mm").format(1796158800000L);
        Views.shown(venue, "营业时间：" + hours);
        String detail = Views.shown(venue, "面积：60㎡");
        assertTrue(detail, detail.contains("电话：0571-88880001") && detail.contains("特点：烘焙教室"));
        // its 立即预约, below the detail that scrolls, opens the order form; the form's 提交订单 stands below it too
        OrderDetailsActivity details = MainScreen.tap(venue.findViewById(R.id.tv_subscribe));
        BackEnd.reset();
        MainScreen.click(details.findViewById(R.id.tv_subscribe));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/order/order/addBookingOrder") != null);

        JsonObject body = BackEnd.lastRequest("/v1/order/order/addBookingOrder").getAsJsonObject("body");
        assertEquals(Preferences.getUserID(), body.get("userId").getAsString());
        assertEquals(914501, body.get("reservedId").getAsInt());
        assertEquals(3, body.get("appType").getAsInt());
        assertEquals(7, body.get("serviceTypeId").getAsInt());
        assertEquals("2026-12-20", body.get("startTime").getAsString());
        assertEquals("2026-12-22", body.get("endTime").getAsString());

        // the booking is made, unpaid: the order goes on to be paid
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return details.isFinishing();
        });
        assertEquals(PayActivity.class.getName(), MainScreen.started().getComponent().getClassName());
        // the booking is kept: the tab (pulled down) shows it, 我的预约 lists it and its detail gives the days picked
        MainScreen.back();
        ((SmartRefreshLayout) main.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        String opens = new SimpleDateFormat("HH:mm").format(1796115600000L);
        Views.shown(main, "内部包场 : 2026-12-20 " + opens);
        MyDoorShopActivity bookings = MainScreen.tapText(main, "更多");
        // the 全部 tab's row, with its status (the 待支付 tab beside it lists the booking too, without one)
        Views.shown(bookings, "待支付|烘焙教室|内部包场 : 2026-12-20 " + opens + "|门店:城东体验店|¥200|");
        String booked = Views.shown(MainScreen.tapText(bookings, "烘焙教室"), "门店：城东体验店");
        assertTrue(booked, booked.contains("烘焙教室|预约时间：2026-12-20~2026-12-22|") && booked.contains("地址：杭州市上城区城东路1号|门店电话：0571-88880001"));
    }
}
