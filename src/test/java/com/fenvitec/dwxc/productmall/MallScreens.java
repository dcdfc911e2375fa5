package com.fenvitec.dwxc.productmall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

/** The mall screens as a user reaches them from the main screen's icons. */
public final class MallScreens {

    private MallScreens() {
    }

    /** The screen the main screen's icon of this name opens. */
    public static <T extends Activity> T icon(String name) {
        MainActivity main = MainScreen.open();
        Views.shown(main, name);
        GridView grid = main.findViewById(com.fenvitec.dwxc.android.R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(com.fenvitec.dwxc.android.R.id.tv);
            if (label.getText().toString().equals(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return MainScreen.next();
            }
        }
        throw new AssertionError("no icon " + name);
    }

    /** Taps the shown text where the tap changes the screen itself (a tab): the first clickable view that holds it. */
    public static void click(Activity screen, String text) {
        Views.shown(screen, text);
        View v = find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the list's rows show the names, and only them, in this order (a sorted or filtered list's answer). */
    public static void listed(RecyclerView list, String... names) {
        StringBuilder shown = new StringBuilder();
        try {
            BackEnd.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                shown.setLength(0);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View name = list.getChildAt(i).findViewById(R.id.textView13);
                    shown.append(name instanceof TextView ? ((TextView) name).getText() : "?").append('|');
                }
                return shown.toString().equals(String.join("|", names) + "|");
            });
        } catch (AssertionError e) {
            throw new AssertionError("the list shows " + shown, e);
        }
    }

    /** The view of the id in the module (or list row) that shows the text. */
    public static View in(Activity screen, String text, int id) {
        Views.shown(screen, text);
        View v = GoodsScreens.in(screen.getWindow().getDecorView(), text, id);
        assertNotNull(id + " beside " + text, v);
        return v;
    }
}
