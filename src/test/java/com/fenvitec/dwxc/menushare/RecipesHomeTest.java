package com.fenvitec.dwxc.menushare;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.productmall.MallScreens;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recipes home: from the main screen the recipes home opens on its recommend tab, which
 * shows the back end's modules (today's picks, the ranking, the topics) and its recipe flow; the 分类
 * tab lists the recipe classes and the groups of the first, and a class opens the list of its recipes. The home stays open as its banner turns and
 * tints the header with the banner's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesHomeTest {

    @Test
    public void showsTheModulesTheFlowAndTheClasses() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000830");

        String shown = Views.shown(home, "番茄炒蛋");
        assertNotNull(BackEnd.lastRequest("/appIndexRecipes/module"));
        for (String text : new String[]{"今日推荐", "人气排行", "美食专题", "热门菜谱", "清炒虾仁西兰花", "美食达人"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("tv ") || shown.contains("textView"));
        // on a phone's screen the tab's page has the room under the header and the tabs
        assertTrue(home.findViewById(R.id.menu_share_vp).getHeight() > 0);

        // the banner turns every 3 s and tints the header with the colour of the banner shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Drawable tint = home.findViewById(R.id.iv_bg).getBackground();
        assertTrue(String.valueOf(tint), tint instanceof GradientDrawable);
        assertEquals(Color.parseColor("#FFF3E0"), ((GradientDrawable) tint).getColors()[0]);
        assertFalse(home.isFinishing());

        home.findViewById(R.id.classification_rb).performClick();
        shown = Views.shown(home, "吐司");
        assertNotNull(BackEnd.lastRequest("/v1/recipes/recipesClass/recipesClassListWithTree"));
        for (String text : new String[]{"推荐", "家常菜", "常用分类", "热门分类", "炒菜", "吐司"}) {
            assertTrue(shown, shown.contains(text));
        }
        // a class lists its own recipes
        MallScreens.click(home, "炖菜");
        shown = Views.shown(RecipeScreens.next(home), "红烧肉");
        assertTrue(shown, shown.contains("香菇滑鸡") && !shown.contains("番茄炒蛋"));
        assertEquals("8332", BackEnd.lastRequest("/v1/recipes/recipesInfo/recipesInfoListByClassPage").getAsJsonObject("body").get("recipesClassId").getAsString());
    }

    @Test
    public void pulledDownTheRecommendTabShowsItsModulesAgain() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000831");
        Views.shown(home, "人气排行");
        SmartRefreshLayout pull = (SmartRefreshLayout) Views.shown(home.getWindow().getDecorView(), R.id.smartRefresh);
        RecyclerView modules = pull.findViewById(R.id.rv_five);
        assertTrue(Views.shows(RecipeScreens.row(modules, 1), "人气排行"));
        int count = modules.getAdapter().getItemCount();
        pull.autoRefresh();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pull.getState() == RefreshState.None && modules.getAdapter().getItemCount() == count;
        });
        assertTrue(Views.shows(RecipeScreens.row(modules, 1), "人气排行"));
    }
}
