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

    /** The member union as the main screen's 会员联盟 icon opens it for the user of the phone. */
    public static com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity union(String phone) throws Exception {
        com.fenvitec.dwxc.testing.TestUser.loginAs(phone);
        return com.fenvitec.dwxc.testing.MainScreen.tapIcon(com.fenvitec.dwxc.testing.MainScreen.open(), "会员联盟");
    }

    /**
     * Taps the view and opens the goods page it starts. On a device the page is laid out long before
     * the answers come; the stand-in answers at once, so its answers reach the main thread a frame
     * later here, as the goods part's tests open the page.
     */
    public static <T extends Activity> T goodsPage(View v) {
        android.os.Handler frame = new android.os.Handler(Looper.getMainLooper());
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(
                s -> io.reactivex.schedulers.Schedulers.from(task -> frame.postDelayed(task, 16)));
        try {
            T page = com.fenvitec.dwxc.testing.MainScreen.tap(v);
            TextView name = page.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.commodity_name_tv);
            com.fenvitec.dwxc.testing.BackEnd.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return name.length() > 0;
            });
            return page;
        } finally {
            io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
    }

    /** The screen an answer of the back end starts, once it has come. */
    public static <T extends Activity> T nextScreen() {
        com.fenvitec.dwxc.testing.BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return com.fenvitec.dwxc.testing.MainScreen.next();
    }

    /** Waits for the toast. */
    public static void toast(String expected) {
        com.fenvitec.dwxc.testing.BackEnd.waitFor(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Fails when the shown text holds a view's id name (words_joined_by_underscores). */
    public static void noIdNames(String shown) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<![A-Za-z0-9_])[a-z][a-z0-9]*(_[a-z0-9]+)+(?![A-Za-z0-9_])").matcher(shown);
        if (m.find()) {
            throw new AssertionError("id name \"" + m.group() + "\" shown: " + shown);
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
