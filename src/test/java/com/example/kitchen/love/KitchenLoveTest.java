package com.example.kitchen.love;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 114 (favourite kitchens): the page asks for the user's liked chefs and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenLoveTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("15057");
    }

    @Test
    public void showsTheLikedChefs() {
        KitchenLoveActivity activity = Robolectric.buildActivity(KitchenLoveActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv);
        BackEnd.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        JsonObject body = BackEnd.lastRequest("/v1/experience/chef/myLikeKitchen").getAsJsonObject("body");
        assertEquals(1, body.get("type").getAsInt());
        assertEquals("15057", body.get("userId").getAsString());

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals("王大厨", ((TextView) rows.getChildAt(0).findViewById(R.id.textView26)).getText().toString());
    }
}
