package com.zenlezo.experience.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 76 (a module's "more" list): the mall's module header opens ModuleMoreActivity with the
 * module type and id; the screen asks the back end for that module's first page and shows its items.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleMoreActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    /** Opens the screen the way MallSortAdapter does: ModuleMoreActivity.start(context, type, moduleId). */
    private static ModuleMoreActivity open(int type, int moduleId) {
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleMoreActivity.start(mall, type, moduleId);
        Intent next = shadowOf(mall).getNextStartedActivity();
        return Robolectric.buildActivity(ModuleMoreActivity.class, next).setup().get();
    }

    @Test
    public void goodsModuleShowsTheItemsTheBackEndReturns() {
        ModuleMoreActivity activity = open(1, 914101);
        RecyclerView grid = activity.findViewById(R.id.rv_home_type);
        BackEnd.waitFor(() -> grid.getAdapter().getItemCount() > 0);

        JsonObject query = BackEnd.lastRequest("/appIndexGoods/moduleMoreProductList").getAsJsonObject("query");
        assertEquals("914101", query.get("moduleId").getAsString());
        assertEquals("1", query.get("pageNum").getAsString());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // the module's title and its two goods of standin/catalogue_experience.json
        assertEquals("厨房好物", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("多功能料理锅", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_message1)).getText().toString());
        assertEquals("智能电饭煲", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_message1)).getText().toString());
    }

    /** The type picks the endpoint: 2 is the food module list, 3 the value-added one. */
    @Test
    public void typeChoosesTheModuleList() {
        open(2, 602);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/appIndexFood/moduleMoreProductList") != null);
        open(3, 603);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/appIndexVas/moduleMoreProductList") != null);

        assertEquals("603", BackEnd.lastRequest("/appIndexVas/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());
        assertNull(BackEnd.lastRequest("/appIndexGoods/moduleMoreProductList"));
    }
}
