package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Lecturers and private chefs: a home banner of type 10 opens the chef's page with the chef's
 * id; the page shows the profile the back end returns for that chef.
 */
@RunWith(RobolectricTestRunner.class)
public class LecturerInfoActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void aChefBannerShowsTheChefsProfile() {
        // the intent the home's advert slots build for type "10" (名厨中心)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LecturerInfoActivity.class).putExtra("lectyrer_id", 914001);
        LecturerInfoActivity activity = Robolectric.buildActivity(LecturerInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        BackEnd.waitFor(() -> name.getText().length() > 0);

        assertEquals("李大厨", name.getText().toString());
        assertEquals("行政总厨 / 城东体验店", ((TextView) activity.findViewById(R.id.tv_work)).getText().toString());
        assertEquals("擅长淮扬菜与面点", ((TextView) activity.findViewById(R.id.tv_explains)).getText().toString());
    }
}
