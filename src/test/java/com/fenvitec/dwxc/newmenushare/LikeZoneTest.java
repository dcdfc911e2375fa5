package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.CateGorieActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.LikeActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.TopRankingActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recipe zones: a 今日推荐 row's like counts up and a second tap takes it back; the recipes home's modules lead to the zones: the ranking's header to the
 * ranking of that module, a topic to the topic's recipes, the advertising module's picture to the
 * guess-you-like list; each lists the recipes the back end answers for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeZoneTest {

    @Test
    public void theModulesOpenTheRankingTheTopicAndGuessYouLike() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000840");
        Views.shown(home, "美食专题");
        RecyclerView modules = home.findViewById(R.id.rv_five);

        // 今日推荐: a row's like (on the phone's screen, with the row's name and author) counts up, a second tap takes it back
        RecipeScreens.phone(home);
        TextView likes = ((RecyclerView) modules.getChildAt(0).findViewById(R.id.rv_recommend)).getChildAt(0).findViewById(R.id.textView11);
        int before = Integer.parseInt(likes.getText().toString());
        MainScreen.click(likes);
        BackEnd.waitFor(() -> String.valueOf(before + 1).contentEquals(likes.getText()));
        MainScreen.click(likes);
        BackEnd.waitFor(() -> String.valueOf(before).contentEquals(likes.getText()));

        RecipeScreens.row(modules, 1).findViewById(R.id.ll_topranking_top).performClick();
        Activity ranking = RecipeScreens.next(home);
        assertEquals(TopRankingActivity.class, ranking.getClass());
        String shown = Views.shown(ranking, "番茄炒蛋");
        assertTrue(shown, shown.contains("人气排行") && shown.contains("清炒虾仁西兰花"));
        assertEquals("8302", BackEnd.lastRequest("/appIndexRecipes/heatMoreRecipes").getAsJsonObject("query").get("moduleId").getAsString());
        assertFalse(shown, shown.contains("tv left") || shown.contains("textView"));

        RecyclerView topics = RecipeScreens.row(modules, 2).findViewById(R.id.rv_topic);
        RecipeScreens.row(topics, 1).performClick();
        Activity topic = RecipeScreens.next(home);
        assertEquals(CateGorieActivity.class, topic.getClass());
        shown = Views.shown(topic, "酸甜开胃菜");
        assertTrue(shown, shown.contains("番茄炒蛋") && !shown.contains("清炒虾仁西兰花"));
        // pulled down, the topic's list is empty until page 1 comes back: a row tapped meanwhile opens nothing
        View row = RecipeScreens.row(topic.findViewById(R.id.rv_categorie), 0);
        SmartRefreshLayout pull = topic.findViewById(R.id.sml_categorie);
        boolean[] tapped = {false};
        pull.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MainScreen.click(row);
                tapped[0] = true;
            }
        });
        pull.autoRefresh();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return tapped[0] && pull.getState() == RefreshState.None;
        });
        assertNull(MainScreen.started());
        Views.shown(topic, "番茄炒蛋");

        View banner = RecipeScreens.row(modules, 3).findViewById(R.id.banner);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        Activity like = RecipeScreens.next(home);
        assertEquals(LikeActivity.class, like.getClass());
        shown = Views.shown(like, "清炒虾仁西兰花");
        assertTrue(shown, shown.contains("猜你喜欢") && shown.contains("番茄炒蛋"));
    }
}
