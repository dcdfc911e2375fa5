package com.example.kitchen.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.more.dinningroom.DinningRoomActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 107 (dining rooms): the list opened from the home module's "more" shows the back end's dining
 * rooms; a room opens its page with its description and its feast combos.
 */
@RunWith(RobolectricTestRunner.class)
public class DiningRoomTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void listsTheRoomsAndOpensOne() {
        DinningRoomActivity list = Robolectric.buildActivity(DinningRoomActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv);
        BackEnd.waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        layOut(rooms);
        assertEquals("湖畔私房菜", ((TextView) rooms.getChildAt(0).findViewById(R.id.textView26)).getText().toString());
        rooms.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DinningRoomDescActivity.class.getName(), next.getComponent().getClassName());

        DinningRoomDescActivity room = Robolectric.buildActivity(DinningRoomDescActivity.class, next).setup().get();
        TextView name = room.findViewById(R.id.tv_name);
        BackEnd.waitFor(() -> name.getText().toString().equals("湖畔私房菜"));
        assertEquals("三十年老店的私房粤菜，厨师上门烹制", ((TextView) room.findViewById(R.id.tv_jianjie)).getText().toString());
        assertEquals("4.8", ((TextView) room.findViewById(R.id.tv_pingfen)).getText().toString());
    }
}
