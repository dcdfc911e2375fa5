package com.example.kitchen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

/** The kitchen's and the rebate centre's tasks as a user goes through them: from the main screen, by taps. */
public final class KitchenSteps {

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    private KitchenSteps() {
    }

    /** The main screen as the start opens it ("/create_main", the consent given). */
    public static MainActivity main() {
        return MainScreen.open();
    }

    /** The kitchen as a tap on the home tab's 私厨 icon opens it (its urlType 5). */
    public static KitchcenActivity kitchen(MainActivity main) {
        MainScreen.icon(main, "私厨");
        return next(KitchcenActivity.class);
    }

    /** Taps "更多" of the kitchen home's module of that title and opens the screen it starts. */
    public static <T extends Activity> T more(KitchcenActivity kitchen, String module, Class<T> type) {
        shows(kitchen, module);
        RecyclerView modules = kitchen.findViewById(R.id.rv_module);
        for (int i = 0; i < modules.getChildCount(); i++) {
            View row = modules.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(module)) {
                MainScreen.click(row.findViewById(R.id.tv_more));
                return next(type);
            }
        }
        throw new AssertionError("no module " + module);
    }

    /** The screen the last tap started, of the type the code sends it to, built with its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // a screen, not a service or an outside app the code asks for
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && started[0] == null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                started[0] = i.getComponent() == null ? null : i;
            }
            return started[0] != null;
        });
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** Back from a screen to the one under it, which resumes (and reloads what it reloads then). */
    public static void back(Activity from, Activity to) {
        from.finish();
        SCREENS.get(to).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows (the shown texts, the lists' rows laid out), once it shows the expected text. */
    public static String shows(Activity screen, String expected) {
        StringBuilder text = new StringBuilder();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text.setLength(0);
            collect(screen.getWindow().getDecorView(), text);
            return text.toString().contains(expected);
        });
        return text.toString();
    }

    /**
     * Taps the shown view holding the text (or the view around it that takes the tap), once it shows, as a user can:
     * it is shown and has a size on the phone's screen.
     */
    public static void tap(Activity screen, String text) {
        shows(screen, text);
        View v = find(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        MainScreen.click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                View found = v instanceof ViewPager && child.getLeft() != ((ViewPager) v).getCurrentItem() * v.getWidth() ? null : find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 3000);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // of a pager's pages, the one in view
                if (!(v instanceof ViewPager) || child.getLeft() == ((ViewPager) v).getCurrentItem() * v.getWidth()) {
                    collect(child, out);
                }
            }
        }
    }
}
