package com.example.kitchen.home;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.kitchen.R;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.TestUser;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 106 (kitchen home): the kitchen opened from the home tab shows its modules with their content; a banner opens
 * what it names (the chef).
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenHomeTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void modulesAndBanner() throws Exception {
        TestUser.loginAs("13900031061");
        KitchcenActivity kitchen = kitchen(main());
        String shown = shows(kitchen, "湖畔私房菜");
        assertTrue(shown, shown.contains("厨师预约|名厨上门 私享美味|") && shown.contains("餐厅上门|好餐厅 送到家|湖畔私房菜|"));

        Banner banner = kitchen.findViewById(R.id.banner);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 1080, 400);
            return banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0;
        });
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        KitchenAppointmentDescActivity chef = next(KitchenAppointmentDescActivity.class);
        assertEquals(15201, chef.getIntent().getIntExtra("id", 0));
    }
}
