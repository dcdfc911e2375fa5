package com.fenvitec.dwxc.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.sankuai.waimai.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app from its main screen, as "/create_main" opens it after the splash, and the screens its taps open. */
public final class MainScreen {

    private static ActivityController<MainActivity> main;

    private MainScreen() {
    }

    /** The main screen of an app whose privacy terms were agreed at an earlier start. */
    public static MainActivity open() {
        CacheManager.setAgreement();
        Router.startUri(RuntimeEnvironment.getApplication(), "/create_main");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** The main screen open() started last. */
    public static MainActivity current() {
        return main.get();
    }

    /**
     * The main screen's Mine tab after the phone has logged in from the tab's login entry as a user
     * does (the SMS code the stand-in sent, the terms ticked; a new user's coupon offer closed), with its member info in.
     */
    public static MainActivity mineTab(String phone) {
        MainActivity screen = open();
        screen.findViewById(R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginNewActivity login = tap(screen.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unlogin));
        ((EditText) login.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_phone)).setText(phone);
        String earlier = BackEnd.smsCode(phone);
        login.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_sms).performClick();
        // the code of this request, not one an earlier login of the phone was sent
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null && !BackEnd.smsCode(phone).equals(earlier));
        ((EditText) login.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_pw)).setText(BackEnd.smsCode(phone));
        ((CheckBox) login.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.checkbox)).setChecked(true);
        login.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_login).performClick();
        int close = com.fenvitec.dwxc.commonlibrary.R.id.new_close_iv;
        BackEnd.waitFor(() -> login.isFinishing() || tappable(login.getWindow().getDecorView(), close) != null);
        if (!login.isFinishing()) {
            click(tappable(login.getWindow().getDecorView(), close));
        }
        back();
        // the tab's member info is in (screens opened from it, as 支付设置's phone check, read it from the cache)
        BackEnd.waitFor(() -> CacheManager.getUserInfo() != null && phone.equals(CacheManager.getUserInfo().getPhone()));
        return screen;
    }

    /** Taps the home tab's icon of that name (an item of its grid) and opens the screen the tap started. */
    public static <T extends Activity> T tapIcon(MainActivity on, String name) {
        icon(on, name);
        return next();
    }

    /** Taps the home tab's icon of that name (an item of its grid), once the grid shows it. */
    public static void icon(MainActivity on, String name) {
        Views.shown(on, name);
        android.widget.GridView icons = on.findViewById(R.id.gridview);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (((android.widget.TextView) icons.getChildAt(i).findViewById(R.id.tv)).getText().toString().equals(name)) {
                icons.performItemClick(icons.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no icon " + name);
    }

    /** Taps the shown text (the row or button that holds it) and opens the screen the tap started. */
    public static <T extends Activity> T tapText(Activity on, String text) {
        Views.shown(on, text);
        View v = find(on.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is not shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return tap(v);
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().equals(text)) {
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

    /** The view of the id that a tap acts on (a popup's, not its copy in the screen's layout). */
    private static View tappable(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tappable(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back on the main screen: it resumes, as when the screen over it closes. */
    public static void back() {
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and opens the screen the tap started. */
    public static <T extends Activity> T tap(View v) {
        click(v);
        return next();
    }

    /**
     * Taps the view as a user can: it is shown and has a size on screen, and an image view shows a
     * picture, a text or button a word (one that draws nothing cannot be found there).
     */
    public static void click(View v) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        if (v instanceof ImageView) {
            assertTrue(name + " shows no picture", ((ImageView) v).getDrawable() != null || v.getBackground() != null);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            boolean drawn = v.getBackground() != null
                    || v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                drawn |= d != null;
            }
            assertTrue(name + " shows no word", drawn || t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0);
        }
        v.performClick();
    }

    /** The screen started last, as its intent (the screen it names, its extras), or null; the screens started before it are dropped. */
    public static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return intent;
    }

    /** The screen started last, created and resumed (the screens started before it are dropped). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
