package com.zenlezo.experience.ui.activity;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Job 105 (food culture): the home's 饮食文化 icon opens the food-culture screen, whose story page shows the
 * stories of the back end with their banner; 我的投稿 opens the user's contributions by their state.
 */
@RunWith(RobolectricTestRunner.class)
public class DietCultureActivityTest {

    @Test
    public void theIconOpensTheStoriesAndTheUsersContributions() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001051");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        DietCultureActivity culture = MainScreen.tapIcon(main, "饮食文化");
        Views.shown(culture, "#春季时令食材指南");
        // the story list is a call of its own
        String stories = Views.shown(culture, "立春之后，西兰花、小番茄正当季。");
        assertTrue(stories, stories.contains("#如何挑选好鸡蛋") && stories.contains("故事|投稿|收藏"));

        MineContributeActivity mine = MainScreen.tap(culture.findViewById(R.id.tv_mine_contribute));
        String tabs = Views.shown(mine, "已发布");
        assertTrue(tabs, tabs.contains("草稿") && tabs.contains("已驳回"));
    }
}
