package com.fenvitec.dwxc.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.sankuai.waimai.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen as the start opens it, where a job's test begins its taps. */
public final class Main {

    private Main() {
    }

    /** "/create_main", the route the splash starts, then the MainActivity it names, created and resumed. */
    public static MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/create_main");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** The next screen the app started (by any of its activities or the router), or null. */
    public static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
