package com.zenlezo.experience.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.adapter.newexperienceshopadapter.NewExperienceShopModuleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 95 (the new experience shop): the home icon opens NewExperienceShopActivity.start; its home tab
 * asks the back end for the banner, the modules and the product flow, and lists the modules it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class NewExperienceShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void homeTabListsTheModulesOfTheBackEnd() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewExperienceShopActivity.start(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        NewExperienceShopActivity screen = Robolectric.buildActivity(NewExperienceShopActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView modules = screen.findViewById(R.id.rv_module);
        BackEnd.waitFor(() -> modules.getAdapter().getItemCount() > 0);
        assertNotNull(BackEnd.lastRequest("/appIndexExperience/banner"));
        assertNotNull(BackEnd.lastRequest("/appIndexExperience/productFlow"));
        // the two modules of standin/catalogue_experience.json (cooking culture, limited-time discount)
        NewExperienceShopModuleAdapter adapter = (NewExperienceShopModuleAdapter) modules.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(17, adapter.getData().get(1).getModuleType());
        NewExperienceShopBean module = adapter.getData().get(0);
        assertEquals("烹饪文化", module.getModuleTitle());
        assertEquals(13, module.getModuleType());
    }
}
