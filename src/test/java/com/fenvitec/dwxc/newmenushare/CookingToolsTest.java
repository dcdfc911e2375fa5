package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.IngredientsActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.MenuSkillActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.MenuSkillVedioActivity;
import com.fenvitec.dwxc.newmenushare.menushare.tool.ui.MenuTimerActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Cooking tools: the recipes home's 工具 tab opens the cooking skills the back end answers, a
 * skill opens its video; the timer starts only with a time set and then counts it down; 食材 opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingToolsTest {

    @After
    public void tearDown() {
        // the countdown outlives its screen in TimeService: stop it so it never fires in a later test
        TimeService.closeTime();
    }

    @Test
    public void skillsWithTheirVideosTheTimerAndIngredients() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000930");
        home.findViewById(R.id.detail_rb).performClick();
        Views.shown(home, "烹饪技巧");

        home.findViewById(R.id.tool_skill_tv).performClick();
        MenuSkillActivity skills = RecipeScreens.next(home);
        String shown = Views.shown(skills, "炒青菜保持翠绿的秘诀");
        assertTrue(shown, shown.contains("三招切出均匀土豆丝") && shown.contains("02:30"));
        assertFalse(shown, shown.contains("textView") || shown.contains("image back"));
        RecipeScreens.row(skills.findViewById(R.id.rv_skill), 0).performClick();
        Activity video = RecipeScreens.next(skills);
        assertEquals(MenuSkillVedioActivity.class, video.getClass());
        assertTrue(video.getIntent().getStringExtra("URL"), video.getIntent().getStringExtra("URL").endsWith("/img/skill8901.mp4"));
        RecipeScreens.back(video, skills);
        RecipeScreens.back(skills, home);

        home.findViewById(R.id.tool_timer_tv).performClick();
        MenuTimerActivity timer = RecipeScreens.next(home);
        View wheels = timer.findViewById(R.id.timeLayout);
        TextView clock = timer.findViewById(R.id.mCircleTextProgressbar);
        // all wheels at 00: start does nothing
        MainScreen.click(timer.findViewById(R.id.iv_start));
        assertEquals(View.VISIBLE, wheels.getVisibility());
        assertEquals(0, TimeService.getTime());
        // one minute chosen on the minute wheel (dragged up one row), then start
        turnOneUp(timer.findViewById(R.id.minuteWheelView));
        MainScreen.click(timer.findViewById(R.id.iv_start));
        assertEquals(View.INVISIBLE, wheels.getVisibility());
        assertEquals("00:01:00", clock.getText().toString());
        assertEquals(60_000, TimeService.getTime());
        RecipeScreens.back(timer, home);

        home.findViewById(R.id.tool_ingredients_tv).performClick();
        IngredientsActivity ingredients = RecipeScreens.next(home);
        shown = Views.shown(ingredients, "食材");
        assertFalse(shown, shown.contains("image back"));
    }

    @Test
    public void aTimerThatRanOutCountsOnlyTheNewlyChosenTime() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000931");
        home.findViewById(R.id.detail_rb).performClick();
        Views.shown(home, "烹饪技巧");
        home.findViewById(R.id.tool_timer_tv).performClick();
        MenuTimerActivity timer = RecipeScreens.next(home);
        View wheels = timer.findViewById(R.id.timeLayout);
        // one second, run out: the wheels come back at 00
        turnOneUp(timer.findViewById(R.id.secondWheelView));
        MainScreen.click(timer.findViewById(R.id.iv_start));
        assertEquals(1_000, TimeService.getTime());
        BackEnd.waitFor(() -> wheels.getVisibility() == View.VISIBLE && TimeService.getTime() == 0);
        // then one minute chosen: the new countdown is that minute alone
        turnOneUp(timer.findViewById(R.id.minuteWheelView));
        MainScreen.click(timer.findViewById(R.id.iv_start));
        assertEquals("00:01:00", ((TextView) timer.findViewById(R.id.mCircleTextProgressbar)).getText().toString());
        assertEquals(60_000, TimeService.getTime());
        RecipeScreens.back(timer, home);
    }

    /** Drags the wheel up by one row, as a finger does. */
    private static void turnOneUp(WheelView wheel) {
        long t = SystemClock.uptimeMillis();
        float y = 100;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getCurrentItem() == 0) {
            y -= 5;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
