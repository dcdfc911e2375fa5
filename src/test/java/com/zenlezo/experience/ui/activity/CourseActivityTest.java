package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.R;


import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cooking courses: the experience tab's course entry opens the course list for the city; it
 * lists the courses the back end returns with their price and seats, and marks a full one; a course's detail
 * shows its seats, price and store, and its booking goes, with the user's name and phone, to the pay screen. The
 * list's calendar (AppointmentDateActivity) opens on this month, and the day picked there lists the courses from it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheCoursesMarksAFullOneAndBooksOneToThePayScreen() {
        MainActivity main = MainScreen.mineTab("13800000971");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        CourseActivity activity = MainScreen.tapText(main, "烹饪课程");
        Views.shown(activity, "法式甜点");
        RecyclerView list = activity.findViewById(R.id.rv_info);
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("家常川菜入门", text(first, R.id.tv_name));
        assertEquals("¥128", text(first, R.id.tv_price));
        assertEquals("3/10人", text(first, R.id.tv_number));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnCardView).getVisibility());
        assertEquals("法式甜点", text(second, R.id.tv_name));
        assertEquals(View.GONE, second.findViewById(R.id.btnCardView).getVisibility());
        assertEquals("已约满", ((TextView) second.findViewById(R.id.tv_nulltoPlay)).getText().toString());

        // the course's detail, its booking form with the user's name and phone, and the pay screen (unpaid)
        CourseDetailsActivity detail = MainScreen.tapText(activity, "家常川菜入门");
        String shown = Views.shown(detail, "已预约3/10人");
        assertTrue(shown, shown.contains("￥128.0") && shown.contains("门店：城东体验店") && shown.contains("地址：杭州市上城区城东路1号"));
        // its session: the day and hours, and the session's tab (day and part of the day) with what it holds
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertTrue(shown, shown.contains("课程时间:" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + "   14:00 - 16:00")
                && shown.contains(new SimpleDateFormat("MM-dd").format(tomorrow.getTime()) + "下午") && shown.contains("李大厨现场示范，学员分组实操"));
        // the booking first asks whether the user holds an order of the course
        MainScreen.click(detail.findViewById(R.id.tv_subscribe));
        OrderDetailsActivity form = Robolectric.buildActivity(OrderDetailsActivity.class, started()).setup().get();
        String order = Views.shown(form, "13800000971");
        assertTrue(order, order.contains("家常川菜入门") && order.contains("总计：￥128.0") && order.contains("在线支付"));
        form.findViewById(R.id.tv_subscribe).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/order/order/addBookingOrder") != null);
        assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(914301, BackEnd.lastRequest("/v1/order/order/addBookingOrder").getAsJsonObject("body").get("reservedId").getAsInt());
        // the detail's back arrow closes it
        MainScreen.click(detail.findViewById(R.id.image_back));
        assertTrue(detail.isFinishing());

        // the calendar opens on this month; the day picked there lists the courses from that day on, its week in the strip
        activity.findViewById(R.id.image_data).performClick();
        Intent pick = started();
        AppointmentDateActivity calendar = Robolectric.buildActivity(AppointmentDateActivity.class, pick).setup().get();
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", text(calendar.getWindow().getDecorView(), R.id.tvCurrentMonth));
        if (day.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            MainScreen.click(calendar.findViewById(R.id.img_right));
        }
        tapDay(calendar.findViewById(R.id.calender), day);
        calendar.findViewById(R.id.btn_Submit).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        String picked = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
        BackEnd.waitFor(() -> picked.equals(BackEnd.lastRequest("/v1/experience/reserved/wholeCourseQuery").getAsJsonObject("body").get("startTime").getAsString()));
        String courses = Views.shown(activity, "法式甜点");
        assertTrue(courses, !courses.contains("家常川菜入门") && !courses.contains("今天")
                && courses.contains(String.format("%02d.%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE))));
    }

    @Test
    public void aLoggedOutUserOpensTheFormOfARecommendedCourse() {
        // logged in, then out from the settings, which keep a blank user id
        MainActivity main = MainScreen.mineTab("13800000972");
        android.app.Activity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        settings.findViewById(com.fenvitec.dwxc.mine.R.id.tv_tui).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MainScreen.click(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm));
        BackEnd.waitFor(() -> com.fenvitec.dwxc.commonlibrary.data.CacheManager.getToken() == null);
        MainScreen.back();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        CourseActivity activity = MainScreen.tapText(main, "烹饪课程");
        CourseDetailsActivity detail = MainScreen.tapText(activity, "家常川菜入门");
        Views.shown(detail, "已预约3/10人");
        RecyclerView recommended = detail.findViewById(R.id.rv_info);
        BackEnd.waitFor(() -> recommended.getChildCount() > 0);
        OrderDetailsActivity form = MainScreen.tap(recommended.getChildAt(0).findViewById(R.id.btnCardView));
        assertTrue(Views.shown(form, "总计：￥").contains("在线支付"));
    }

    @Test
    public void aCourseBackInFrontShowsItsPicturesOnce() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        CourseActivity activity = MainScreen.tapText(main, "烹饪课程");
        CourseDetailsActivity detail = MainScreen.tapText(activity, "家常川菜入门");
        Views.shown(detail, "已预约3/10人");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        BackEnd.waitForAnswer("/v1/experience/reserved/wholeCourseInfoQuery/914301/0");
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_url)).getAdapter().getItemCount());
    }

    @Test
    public void theCalendarRunsFiveMonthsOnAndStopsThere() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        CourseActivity activity = MainScreen.tapText(main, "烹饪课程");
        Views.shown(activity, "法式甜点");
        activity.findViewById(R.id.image_data).performClick();
        AppointmentDateActivity calendar = Robolectric.buildActivity(AppointmentDateActivity.class, started()).setup().get();
        for (int i = 0; i < 5; i++) {
            MainScreen.click(calendar.findViewById(R.id.img_right));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 5);
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", text(calendar.getWindow().getDecorView(), R.id.tvCurrentMonth));
        assertEquals(View.GONE, calendar.findViewById(R.id.img_right).getVisibility());
    }

    /** Taps the day in the calendar's month grid (a row of weekday names, then the weeks). */
    private static void tapDay(View calendar, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1;
        float cell = calendar.getWidth() / 7f;
        float row = 44 * calendar.getResources().getDisplayMetrics().density;
        float x = cell * (index % 7) + cell / 2;
        float y = row * (1 + index / 7) + row / 2;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen a tap started, once its call has answered. */
    private static Intent started() {
        Intent[] started = new Intent[1];
        BackEnd.waitFor(() -> (started[0] = MainScreen.started()) != null);
        return started[0];
    }

    /** The row of the list at a position, bound by the list's own adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the first view of that id, searched breadth-first (nested lists reuse ids). */
    private static String text(View row, int id) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(row);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == id) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
