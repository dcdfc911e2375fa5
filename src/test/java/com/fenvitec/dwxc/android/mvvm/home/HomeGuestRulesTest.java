/*
 * Covers the home tab for a guest: no user is logged in, and only consent is stored in `setUp`.
 * The gift icon stays hidden. A banner page, the second grid icon and the waterfall's activity row
 * each start the login screen, while a waterfall goods row starts the goods page with no login.
 * Started screens are read one at a time, so each tap is checked against the intent it alone
 * produced.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the home tab's gift, banner, icon and waterfall entries rest on, for a guest: no gift
 * icon (the server is asked for no user), and a banner, an icon or a waterfall activity asks for a
 * login first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGuestRulesTest {

    /**
     * Read through its shadow for the screens the banner tap starts.
     */
    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    @Test
    public void aGuestGetsNoGiftAndIsSentToLoginByABannerAnIconOrAnActivity() {
        MainActivity main = MainScreen.open();
        View gift = main.findViewById(R.id.iv_couple);
        // The gift's visibility is set once the server answers, so the test waits for it to go.
        BackEnd.waitFor(() -> gift.getVisibility() == View.GONE);

        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        BackEnd.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // Clears the intents queued while the home loaded, so the next one read is the banner
        // tap's.
        shadowOf(app).clearNextStartedActivities();
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());

        GridView icons = main.findViewById(R.id.gridview);
        BackEnd.waitFor(() -> icons.getChildCount() > 0);
        // Clicks the icon at position 1, passing 1 as its id too.
        icons.performItemClick(icons.getChildAt(1), 1, 1);
        assertEquals(LoginNewActivity.class.getName(), MainScreen.started().getComponent().getClassName());
        // Null after the login intent is read, so the icon tap started one screen only.
        assertNull(MainScreen.started());

        // the waterfall's activity (an H5 page) asks too; its goods open without a login
        Views.shown(main, "夏日厨房节");
        // Child 2 of the waterfall is the activity row and child 1 a goods row.
        RecyclerView waterfall = main.findViewById(R.id.rv_newhome_shopName);
        waterfall.getChildAt(2).performClick();
        assertEquals(LoginNewActivity.class.getName(), MainScreen.started().getComponent().getClassName());
        waterfall.getChildAt(1).performClick();
        assertEquals(CommodityDetailsActivity.class.getName(), MainScreen.started().getComponent().getClassName());
    }
}
