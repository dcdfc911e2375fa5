package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.ExperienceShopActivity;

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
 * Job 94 (the experience tab): ExperienceShopActivity hosts the tab's fragment, which on its first load asks
 * the back end for the banners, the service types and the first page of recommended activities; with the
 * location permission granted it then shows the nearby stores the back end returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void firstLoadAsksForTheTabsData() {
        ExperienceShopActivity screen = Robolectric.buildActivity(ExperienceShopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/experience/activity/recommendActivityQuery") != null
                && BackEnd.lastRequest("/v1/experience/serviceType/serviceTypeQuery") != null);
        // the first load asks for the activities after the none shown yet, ten of them, and the tab's banners (type 2)
        JsonObject activities = BackEnd.lastRequest("/v1/experience/activity/recommendActivityQuery").getAsJsonObject("body");
        assertEquals(0, activities.get("page").getAsInt());
        assertEquals(10, activities.get("number").getAsInt());
        assertEquals(2, BackEnd.lastRequest("/v1/experience/home/appBannerQuery").getAsJsonObject("body").get("type").getAsInt());
    }

    @Test
    public void withLocationGrantedTheTabShowsTheStores() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ExperienceShopActivity screen = Robolectric.buildActivity(ExperienceShopActivity.class).setup().get();
        RecyclerView stores = screen.findViewById(R.id.rv_mendian);
        // the stores load once the location SDK has answered the request (with no fix here)
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return stores.getAdapter() != null && stores.getAdapter().getItemCount() > 0;
        });

        assertEquals(View.VISIBLE, screen.findViewById(R.id.mendian).getVisibility());
        RecyclerView.ViewHolder row = stores.getAdapter().createViewHolder(stores, stores.getAdapter().getItemViewType(0));
        stores.getAdapter().bindViewHolder(row, 0);
        assertEquals("城东体验店(杭州市上城区 - 门店)", ((TextView) row.itemView.findViewById(R.id.tv_storeName)).getText().toString());
    }
}
