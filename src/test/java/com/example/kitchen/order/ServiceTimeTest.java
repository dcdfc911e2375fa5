package com.example.kitchen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Job 110 (place a kitchen order: time slot): the service-time page the order form opens for a chef
 * shows the chef's slots of the chosen day from the back end; a free slot is picked and goes back to
 * the order form with the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTimeTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The intent the order form builds for a chef's service (eat type 1). */
    private static FuWuTimeActivity open() {
        Intent intent = new Intent()
                .putExtra("eatType_type", 1)
                .putExtra("relationId", "15201")
                .putExtra("bookingDay", 2)
                .putExtra("sanMothedType", 0)
                .putExtra("addressId", 0)
                .putExtra("addressIdStoreFieldId", 0);
        FuWuTimeActivity activity = Robolectric.buildActivity(FuWuTimeActivity.class, intent).setup().get();
        RecyclerView slots = activity.findViewById(R.id.rv_time);
        BackEnd.waitFor(() -> slots.getAdapter().getItemCount() == 4);
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slots.layout(0, 0, 1080, slots.getMeasuredHeight());
        return activity;
    }

    @Test
    public void picksAFreeSlotOfTheChosenDay() {
        FuWuTimeActivity activity = open();
        Calendar today = Calendar.getInstance();
        String day = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertTrue(BackEnd.lastRequest("/chefSchedule/getChefSchedulesByDate/15201/" + day + "/2") != null);

        RecyclerView slots = activity.findViewById(R.id.rv_time);
        // lunch is taken: a tap on it picks nothing
        slots.getChildAt(0).performClick();
        activity.findViewById(R.id.pop_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        View dinner = slots.getChildAt(2);
        assertEquals("晚餐", ((TextView) dinner.findViewById(R.id.tv_wucan)).getText().toString());
        dinner.performClick();
        activity.findViewById(R.id.pop_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("晚餐", data.getStringExtra("timeSlot"));
        assertEquals(day, data.getStringExtra("submitData"));
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日", data.getStringExtra("data"));
    }
}
