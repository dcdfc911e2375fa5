package com.zenlezo.experience.ui.activity;

import android.os.Looper;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.zenlezo.experience.ui.fragment.ExperienceShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 94 (the experience tab): ExperienceShopActivity hosts the tab's fragment, which on its first load asks
 * the back end for the banners, the service types and the first page of recommended activities.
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
}
