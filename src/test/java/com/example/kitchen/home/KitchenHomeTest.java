package com.example.kitchen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 106 (kitchen home): the home opened from the app's home icon shows the kitchen's modules in the
 * back end's order, each with its title and content; a dining room in a module opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenHomeTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void showsTheModulesAndOpensADiningRoom() {
        KitchcenActivity activity = Robolectric.buildActivity(KitchcenActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.rv_module);
        BackEnd.waitFor(() -> modules.getAdapter().getItemCount() == 4);
        assertTrue(BackEnd.lastRequest("/v1/experience/chef/getSort") != null);

        layOut(modules);
        View restaurants = modules.getChildAt(1);
        TextView title = restaurants.findViewById(R.id.tv_name);
        BackEnd.waitFor(() -> title.getText().toString().equals("餐厅上门"));
        assertEquals("好餐厅 送到家", ((TextView) restaurants.findViewById(R.id.tv_content)).getText().toString());

        RecyclerView rooms = restaurants.findViewById(R.id.rv);
        layOut(rooms);
        assertEquals("湖畔私房菜", ((TextView) rooms.getChildAt(0).findViewById(R.id.textView24)).getText().toString());
        rooms.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DinningRoomDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15301, next.getIntExtra("id", 0));
    }
}
