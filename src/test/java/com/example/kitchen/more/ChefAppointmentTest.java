package com.example.kitchen.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.more.kitchenappointment.KitchenAppointmentActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 109 (chef appointment): the chef list shows the back end's chefs with their profile; a chef opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefAppointmentTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheChefsAndOpensOne() {
        KitchenAppointmentActivity list = Robolectric.buildActivity(KitchenAppointmentActivity.class).setup().get();
        RecyclerView chefs = list.findViewById(R.id.rv);
        BackEnd.waitFor(() -> chefs.getAdapter().getItemCount() == 1);
        assertEquals(1, BackEnd.lastRequest("/chefIntention/list").getAsJsonObject("body").get("pageNum").getAsInt());

        chefs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        chefs.layout(0, 0, 1080, chefs.getMeasuredHeight());
        View row = chefs.getChildAt(0);
        assertEquals("王大厨", ((TextView) row.findViewById(R.id.textView26)).getText().toString());
        assertEquals("国家一级厨师，擅长粤菜", ((TextView) row.findViewById(R.id.textView27)).getText().toString());
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(KitchenAppointmentDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15201, next.getIntExtra("id", 0));
    }
}
