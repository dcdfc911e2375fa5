package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opens screens the way the app does (a route or the intent its caller builds) and reads what they show. */
public final class Screens {

    private Screens() {
    }

    /** The intent the router starts for the request (the caller's path and extras). */
    public static Intent route(DefaultUriRequest request) {
        Application app = RuntimeEnvironment.getApplication();
        request.start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started for " + request.getUri(), intent);
        return intent;
    }

    public static Intent route(String path) {
        return route(new DefaultUriRequest(RuntimeEnvironment.getApplication(), path));
    }

    /** The activity the intent names, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the given one started. */
    public static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Every visible text of the screen, joined by " | ". */
    public static String texts(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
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

    /** Waits until the screen shows the text (the answer arrives on a worker thread). */
    public static void waitForText(Activity a, String text) {
        try {
            com.fenvitec.dwxc.testing.BackEnd.waitFor(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; the screen shows: " + texts(a), e);
        }
    }
}
