package com.fenvitec.dwxc.newmenushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.MenuSkillActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.MenuTimerActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 93 (cooking tools): the recipes home's "tools" tab opens the cooking-skills list, which shows the
 * skills the back end answers, and the timer, which counts down the time set on its wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingToolsTest {

    private ActivityController<MenuTimerActivity> timer;

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
        ((App) RuntimeEnvironment.getApplication()).initUIKit();
    }

    @After
    public void tearDown() {
        // the countdown outlives its screen in TimeService: stop it so it never fires in a later test
        TimeService.closeTime();
        if (timer != null) {
            timer.pause().stop().destroy();
        }
    }

    /** Opens the recipes home from its route, checks the tools tab and taps one of its entries. */
    private Intent openTool(int entry) {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_share").start();
        shadowOf(Looper.getMainLooper()).idle();
        MenuShareActivity home = Robolectric.buildActivity(MenuShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((android.widget.RadioButton) home.findViewById(R.id.detail_rb)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheCookingSkillsOfTheBackEnd() {
        Intent intent = openTool(R.id.tool_skill_tv);
        assertEquals(MenuSkillActivity.class.getName(), intent.getComponent().getClassName());
        MenuSkillActivity screen = Robolectric.buildActivity(MenuSkillActivity.class, intent).setup().get();

        RecyclerView skills = screen.findViewById(R.id.rv_skill);
        BackEnd.waitFor(() -> skills.getAdapter().getItemCount() > 0);
        JsonObject body = BackEnd.lastRequest("/v1/recipes/cookingSkills/cookingSkillsQuery").getAsJsonObject("body");
        assertEquals(10, body.get("number").getAsInt());
        assertEquals(2, skills.getAdapter().getItemCount());
        skills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        skills.layout(0, 0, 1080, 1920);
        assertEquals("三招切出均匀土豆丝", ((TextView) skills.getChildAt(0).findViewById(R.id.textView19)).getText().toString());
    }

    @Test
    public void timerStartsOnlyWithATimeSet() {
        Intent intent = openTool(R.id.tool_timer_tv);
        assertEquals(MenuTimerActivity.class.getName(), intent.getComponent().getClassName());
        timer = Robolectric.buildActivity(MenuTimerActivity.class, intent).setup();
        MenuTimerActivity screen = timer.get();
        View wheels = screen.findViewById(R.id.timeLayout);
        TextView clock = screen.findViewById(R.id.mCircleTextProgressbar);

        // all wheels at 00: start does nothing
        screen.findViewById(R.id.iv_start).performClick();
        assertEquals(View.VISIBLE, wheels.getVisibility());
        assertEquals(0, TimeService.getTime());

        // one minute chosen on the minute wheel (dragged up one row), then start
        WheelView minutes = screen.findViewById(R.id.minuteWheelView);
        long t = SystemClock.uptimeMillis();
        float y = 100;
        minutes.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (minutes.getCurrentItem() == 0) {
            y -= 5;
            minutes.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        minutes.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        screen.findViewById(R.id.iv_start).performClick();
        assertEquals(View.INVISIBLE, wheels.getVisibility());
        assertEquals("00:01:00", clock.getText().toString());
        assertEquals(60_000, TimeService.getTime());
    }
}
