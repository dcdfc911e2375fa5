package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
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
 * Job 98 (events): the experience tab's "more activities" opens the event list for the city; it lists
 * the events the back end returns for this week, marks a full one, and a tap opens the event's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsExperienceActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheWeeksEventsAndOpensOne() {
        Preferences.saveUserID("64");
        // the intent ExperienceShopFragment builds for layout_more_activities
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsExperienceActivity.class).putExtra("city", "杭州市");
        EventsExperienceActivity activity = Robolectric.buildActivity(EventsExperienceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_info);
        // the list loads from the refresh layout's autoRefresh, which starts after its animation delay
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter().getItemCount() >= 2;
        });

        JsonObject body = BackEnd.lastRequest("/v1/experience/reserved/wholeReservedQuery").getAsJsonObject("body");
        assertEquals("64", body.get("userId").getAsString());
        assertEquals(0, body.get("page").getAsInt());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("亲子烘焙体验", text(first, R.id.tv_name));
        assertEquals("立即报名", text(first, R.id.tv_toPlay2));
        assertEquals("冬至包饺子", text(second, R.id.tv_name));
        assertEquals("已约满", text(second, R.id.tv_toPlay2));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoveAboutDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("914201", detail.getStringExtra("wholeId"));
        assertEquals("杭州市", detail.getStringExtra("city"));
    }

    /** The row of the list at a position, bound by the list's own adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the row's own view (its date chips hold views of the same ids). */
    private static String text(View row, int id) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return ((TextView) group.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }
}
