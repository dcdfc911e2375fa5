package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The mine part's lists of orders and requests as a user reads them: a row by what it shows, a button of that row. */
final class OrderScreens {

    private OrderScreens() {
    }

    /** Every text the screen shows (shown views only, lists laid out), joined by " | ", once it shows the expected text. */
    static String shows(Activity a, String expected) {
        return shows(a.getWindow().getDecorView(), expected);
    }

    /** The same within a part of a screen (a pager's page). */
    static String shows(View part, String expected) {
        StringBuilder text = new StringBuilder();
        try {
            BackEnd.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                text.setLength(0);
                collect(part, text);
                return text.toString().contains(expected);
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + expected + "\" not shown; the screen shows: " + text, e);
        }
        return text.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 5000);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row that shows the text, and opens the screen the tap started. */
    static <T extends Activity> T openRow(Activity a, String rowText) {
        tapRow(a, rowText);
        return MainScreen.next();
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity a, String rowText) {
        shows(a, rowText);
        View row = row(a.getWindow().getDecorView(), rowText, rowText);
        assertNotNull("no row shows \"" + rowText + "\"", row);
        row.performClick();
    }

    /** Taps the button of the list row that shows the text, and opens the screen the tap started. */
    static <T extends Activity> T tapInRow(Activity a, String rowText, String button) {
        clickInRow(a, rowText, button);
        // a screen some buttons start once the server has answered
        BackEnd.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return MainScreen.next();
    }

    /** Taps the button of the list row that shows the text. */
    static void clickInRow(Activity a, String rowText, String button) {
        clickInRow(a.getWindow().getDecorView(), rowText, button);
    }

    /** The same within a part of a screen (a pager's page). */
    static void clickInRow(View part, String rowText, String button) {
        shows(part, rowText);
        View row = row(part, rowText, button);
        assertNotNull("no row shows \"" + rowText + "\" with \"" + button + "\"", row);
        find(row, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list row (a child of a list) holding both texts. */
    private static View row(View v, String rowText, String button) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getParent() instanceof RecyclerView && find(v, rowText) != null && find(v, button) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), rowText, button);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
