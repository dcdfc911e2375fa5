package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 3 (the home tab): "/create_main", as the splash opens it, shows the home tab with the
 * server's banners and icon entries; the cart tab asks a guest to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    private MainActivity openMain() {
        Router.startUri(app, "/create_main");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String texts(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void theHomeTabShowsTheServersBannersAndIcons() {
        MainActivity main = openMain();
        ViewGroup icons = main.findViewById(R.id.gridview);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return icons.getChildCount() > 0;
        });
        String shown = texts(icons);
        assertTrue(shown, shown.contains("精选推荐"));
        assertNotNull(BackEnd.lastRequest("/appIndex/banner"));
        assertNotNull(BackEnd.lastRequest("/appIndex/icon"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof NewNewHomePageFragment);
    }

    @Test
    public void theCartTabSendsAGuestToLogin() {
        MainActivity main = openMain();
        assertEquals(null, CacheManager.getToken());
        main.findViewById(R.id.rl_shopcar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("car"));
    }
}
