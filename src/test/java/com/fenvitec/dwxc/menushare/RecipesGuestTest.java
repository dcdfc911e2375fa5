/*
 * Opens two recipe screens as a guest and checks that each account-only action starts the login
 * screen. The router calls only record the start they ask for, so each screen is built from that
 * recorded intent. The main looper is idled between steps so that queued work has run before
 * anything is checked.
 */
package com.fenvitec.dwxc.menushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A guest (no token) browses recipes but is sent to login for what needs an account: the recipes
 * home's "mine" tab, and following a recipe's author on the old detail page (nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesGuestTest {

    @Before
    public void setUp() {
        // A fresh test back end for each test, so recorded requests such as the follow call start
        // empty.
        BackEnd.start();
        Preferences.saveUserID("57");
        ((App) RuntimeEnvironment.getApplication()).initUIKit();
    }

    @Test
    public void aGuestIsSentToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_share").start();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch what the router starts; the recorded intent is taken and
        // built into a resumed home screen here.
        MenuShareActivity home = Robolectric.buildActivity(MenuShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RadioButton mine = home.findViewById(R.id.me_rb);
        long t = SystemClock.uptimeMillis();
        // Only a touch-down at (1,1) is sent, with no up, so no click follows; the test expects
        // that down alone to start login and leave the tab unchecked.
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(mine.isChecked());

        // The recipe id goes in as an int extra named menu_id.
        new DefaultUriRequest(app, "/menu_detail").putExtra("menu_id", 8502).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.menu_name_tv);
        // Waits for the back end's answer to fill in the name, so follow is tapped on a loaded
        // page.
        BackEnd.waitFor(() -> "番茄炒蛋".contentEquals(name.getText()));
        detail.findViewById(R.id.author_follow_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // No follow request reached the back end at all.
        assertNull(BackEnd.lastRequest("/RmsRecipesDetails/follow"));
    }
}
