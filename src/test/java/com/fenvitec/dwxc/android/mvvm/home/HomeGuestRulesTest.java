package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the home tab's gift and banner entries rest on, for a guest: no gift icon (the
 * server is asked for no user) and a banner tap asks for a login first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGuestRulesTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    @Test
    public void aGuestGetsNoGiftAndIsSentToLoginByABanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View gift = main.findViewById(R.id.iv_couple);
        BackEnd.waitFor(() -> gift.getVisibility() == View.GONE);

        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        BackEnd.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
