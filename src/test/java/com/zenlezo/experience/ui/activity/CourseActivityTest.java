package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.zenlezo.experience.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 97 (cooking courses): the experience tab's course entry opens the course list for the city; it
 * lists the courses the back end returns with their price and seats, and marks a full one.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheCoursesAndMarksAFullOne() {
        Preferences.saveUserID("65");
        // the intent ExperienceShopFragment builds for layout_curriculum_more and the first service icon
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("city", "杭州市");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_info);
        // the list loads from the refresh layout's autoRefresh, which starts after its animation delay
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter().getItemCount() >= 2;
        });

        assertEquals("65", BackEnd.lastRequest("/v1/experience/reserved/wholeCourseQuery").getAsJsonObject("body").get("userId").getAsString());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("家常川菜入门", text(first, R.id.tv_name));
        assertEquals("¥128", text(first, R.id.tv_price));
        assertEquals("3/10人", text(first, R.id.tv_number));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnCardView).getVisibility());
        assertEquals("法式甜点", text(second, R.id.tv_name));
        assertEquals(View.GONE, second.findViewById(R.id.btnCardView).getVisibility());
        assertEquals("已约满", ((TextView) second.findViewById(R.id.tv_nulltoPlay)).getText().toString());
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
