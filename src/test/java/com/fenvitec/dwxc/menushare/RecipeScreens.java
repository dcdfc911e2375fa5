package com.fenvitec.dwxc.menushare;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.menushare.ui.AllCommentActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The recipe screens as a user reaches them: logged in, from the main screen, by taps. */
public final class RecipeScreens {

    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    private RecipeScreens() {
    }

    /** Logs the phone in, opens the main screen as the splash does and taps its 菜谱 icon: the recipes home. */
    public static MenuShareActivity home(String phone) throws Exception {
        BackEnd.start();
        SCREENS.clear();
        TestUser.loginAs(phone);
        ((App) RuntimeEnvironment.getApplication()).initUIKit();
        MainActivity main = MainScreen.open();
        MainScreen.icon(main, "菜谱");
        MenuShareActivity home = next(main);
        // the category tabs' answer first: the home's fragment gives their pager to the screen's own
        // fragment manager, which an answer held back while another screen is in front would reach as
        // the home comes back (that manager then busy starting its fragments)
        Views.shown(home, "凉菜");
        return home;
    }

    /** The screen the last tap on the given one started, created and resumed; the given one is paused and stopped under it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (SCREENS.containsKey(from)) {
            SCREENS.get(from).pause().stop();
        }
        try {
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            SCREENS.put(screen.get(), screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back from the screen to the one under it: the screen finishes, the one under it comes back to the front. */
    public static void back(Activity from, Activity to) {
        SCREENS.remove(from).pause().stop().destroy();
        SCREENS.get(to).start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as the phone makes it anew when it is turned: its state saved, then given to a new screen in its place. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T screen) {
        ActivityController<T> controller = (ActivityController<T>) SCREENS.remove(screen);
        Configuration turned = new Configuration(screen.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        SCREENS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Row i of a list, laid out as on screen. */
    public static View row(RecyclerView list, int i) {
        BackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Lays the screen out again as the phone shows it (row and Views.shown lay lists out at 1080x3000):
     * every view measured anew at the window's size.
     */
    public static void phone(Activity screen) {
        View root = screen.getWindow().getDecorView();
        measureAnew(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void measureAnew(View v) {
        v.forceLayout();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            measureAnew(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Taps the comments page's input as a user can (shown, with a size), types a comment in its popup (after what its field holds, as a user types) and sends it. */
    public static void sendComment(AllCommentActivity comments, String words) {
        MainScreen.click(comments.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.send_et));
        Views.shown(comments, "");
        ViewGroup decor = (ViewGroup) comments.getWindow().getDecorView();
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        ((EditText) popup.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.send_et)).append(words);
        View send = popup.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.send_tv);
        assertTrue("发送 is not enabled", send.isEnabled());
        MainScreen.click(send);
    }
}
