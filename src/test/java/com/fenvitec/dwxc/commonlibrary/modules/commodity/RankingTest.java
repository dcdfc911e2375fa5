package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ranking list (job 12): a home module's "more" opens its ranking, the goods best-selling first,
 * numbered from 1.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void aModulesRankingListsTheBestSellersFirst() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RankingActivity.start(home, "601");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView title = ranking.findViewById(R.id.tv_title);
        BackEnd.waitFor(() -> "精选推荐".equals(title.getText().toString()));

        RecyclerView rows = ranking.findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("黑猪五花肉", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("601", BackEnd.lastRequest("/appIndex/moduleMoreThemeProductList").getAsJsonObject("query").get("resourcesId").getAsString());
    }
}
