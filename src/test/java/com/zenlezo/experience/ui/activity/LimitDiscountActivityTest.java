package com.zenlezo.experience.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 104 (limited-time discount): the discount module's "more" opens LimitDiscountActivity with the
 * module id; it lists the module's discounted items from the back end, and a guest who taps one is
 * sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitDiscountActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheModulesItemsAndAGuestIsSentToLogIn() {
        CacheManager.setToken(null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // as TimelimitDiscountModule's "more" does
        LimitDiscountActivity.start(home, 602);
        Intent next = shadowOf(home).getNextStartedActivity();
        LimitDiscountActivity activity = Robolectric.buildActivity(LimitDiscountActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> list.getAdapter().getItemCount() > 0);

        JsonObject query = BackEnd.lastRequest("/appIndexExperience/moduleMoreDiscountProductList").getAsJsonObject("query");
        assertEquals("602", query.get("moduleId").getAsString());
        assertEquals("1", query.get("pageNum").getAsString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // the stand-in's record of module 602 (限时秒杀) is the one item of that module
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("限时秒杀", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }
}
