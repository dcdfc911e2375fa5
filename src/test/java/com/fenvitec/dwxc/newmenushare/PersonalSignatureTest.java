package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.mine.ui.MineBrowsingHistoryActivity;
import com.fenvitec.dwxc.mine.ui.MineCollectionActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.MenuHomePageActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.AddUserPersonalActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.TrackActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Recipe users' pages: a recipe's author row opens the author's page with the author's recipes,
 * followed when the user followed the author on the recipe; 我的关注 and 我的收藏 list the followed author and
 * the collected recipe, each row opening its page, and 我的粉丝 none of them (the main screen's Mine counts the
 * recipe and lists it under 我的收藏's 菜谱, and its 浏览记录 the recipe with the same count);
 * 我的菜谱 shows the user with the tabs 已发布/草稿/作品秀; its signature editor refuses an empty text and
 * saves an edited one (trimmed), which the page then shows; 足迹 lists the recipe the user opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignatureTest {

    private static final String COLLECT = "/v1/recipes/recipescollection/insertRecipesCollection";
    private static final String PEOPLE = "/v1/recipes/recipesattention/queryRecipesAttentionOrFans";
    private static final String FOOTPRINT = "/v1/recipes/recipesfootprint/insertRecipesFootprint";

    @Test
    public void theAuthorsPageMyRecipesTheSignatureAndTheFootprints() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000920");
        Views.shown(home, "番茄炒蛋");
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 0).performClick();
        Activity detail = RecipeScreens.next(home);
        Views.shown(detail, "全部评论");
        // the recipe collected and its author followed: the author's page says so
        detail.findViewById(R.id.menu_stars).performClick();
        TextView follow = detail.findViewById(R.id.author_follow_tv);
        follow.performClick();
        BackEnd.waitFor(() -> "已关注".contentEquals(follow.getText()) && BackEnd.lastRequest(COLLECT) != null);
        detail.findViewById(R.id.rl_author).performClick();
        Activity author = RecipeScreens.next(detail);
        assertEquals(MenuHomePageActivity.class, author.getClass());
        // the header (the author) and the recipes come by calls of their own: wait for each
        Views.shown(author, "美食达人");
        Views.shown(author, "已关注");
        String shown = Views.shown(author, "番茄炒蛋");
        assertTrue(shown, shown.contains("清炒虾仁西兰花") && shown.contains("已发布"));
        // on a phone's screen the list has the room under its tabs
        assertTrue(author.findViewById(R.id.square_srl).getHeight() > 0);
        RecipeScreens.back(author, detail);
        RecipeScreens.back(detail, home);

        home.findViewById(R.id.me_rb).performClick();
        shown = Views.shown(home, "用户0920");
        assertTrue(shown, shown.contains("已发布") && shown.contains("草稿") && shown.contains("作品秀"));
        assertFalse(shown, shown.contains("tv yet") || shown.contains("tv "));

        home.findViewById(R.id.rl_add_user).performClick();
        AddUserPersonalActivity editor = RecipeScreens.next(home);
        editor.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请先输入简介内容~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest("/v1/recipes/myrecipes/updatePersonalizedSignature"));
        ((EditText) editor.findViewById(R.id.et_content)).setText("  周末下厨的上班族  ");
        editor.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(editor::isFinishing);
        JsonObject body = BackEnd.lastRequest("/v1/recipes/myrecipes/updatePersonalizedSignature").getAsJsonObject("body");
        assertEquals("周末下厨的上班族", body.get("personalizedSignature").getAsString());
        RecipeScreens.back(editor, home);
        Views.shown(home, "周末下厨的上班族");

        home.findViewById(R.id.ll_zuji).performClick();
        TrackActivity footprints = RecipeScreens.next(home);
        shown = Views.shown(footprints, "清炒虾仁西兰花");
        assertFalse(shown, shown.contains("1970") || shown.contains("番茄炒蛋"));
        assertEquals(1, ((RecyclerView) footprints.findViewById(R.id.rv_info)).getAdapter().getItemCount());
        RecipeScreens.back(footprints, home);

        // 我的关注 lists the author, whose row opens the author's page; 我的粉丝 none; 我的收藏 the recipe, whose row opens it
        home.findViewById(R.id.rl_guanzhu).performClick();
        Activity follows = RecipeScreens.next(home);
        Views.shown(follows, "美食达人");
        // on the phone's screen the row shows the author's name beside its button
        RecipeScreens.phone(follows);
        assertTrue(((RecyclerView) follows.findViewById(R.id.rv_info)).getChildAt(0).findViewById(R.id.tv_user_name).getWidth() > 0);
        RecipeScreens.row(follows.findViewById(R.id.rv_info), 0).performClick();
        assertEquals(900, MainScreen.started().getIntExtra("bean", 0));
        RecipeScreens.back(follows, home);
        home.findViewById(R.id.rl_fensi).performClick();
        Activity fans = RecipeScreens.next(home);
        BackEnd.waitFor(() -> BackEnd.lastRequest(PEOPLE).getAsJsonObject("body").get("type").getAsInt() == 1);
        assertFalse(Views.shown(fans, "我的粉丝").contains("美食达人"));
        RecipeScreens.back(fans, home);
        home.findViewById(R.id.rl_shoucang).performClick();
        Activity collects = RecipeScreens.next(home);
        shown = Views.shown(collects, "清炒虾仁西兰花");
        assertTrue(shown, shown.contains("美食达人"));
        RecipeScreens.row(collects.findViewById(R.id.rv_info), 0).performClick();
        assertEquals(8501, MainScreen.started().getIntExtra("menu_id", 0));

        // the same one list: the main screen's Mine counts the recipe and its 我的收藏 lists it under 菜谱
        RecipeScreens.back(collects, home);
        home.finish();
        MainScreen.back();
        MainActivity main = MainScreen.current();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        BackEnd.waitFor(() -> {
            TextView count = main.findViewById(com.fenvitec.dwxc.android.R.id.tv_count_care_product);
            return count != null && "1".contentEquals(count.getText());
        });
        MineCollectionActivity favourites = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.android.R.id.ll_collection));
        ((SlidingTabLayout) favourites.findViewById(com.fenvitec.dwxc.android.R.id.tab_layout)).setCurrentTab(1);
        shown = Views.shown(favourites, "清炒虾仁西兰花");
        assertTrue(shown, shown.contains("清炒虾仁西兰花|浏览|120|收藏|4"));
        // 浏览记录's 菜谱 counts the recipe's favourites as the detail and 我的收藏 do
        favourites.finish();
        MainScreen.back();
        MineBrowsingHistoryActivity history = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.android.R.id.ll_history));
        ((SlidingTabLayout) history.findViewById(com.fenvitec.dwxc.android.R.id.tab_layout)).setCurrentTab(1);
        shown = Views.shown(history, "清炒虾仁西兰花");
        assertTrue(shown, shown.contains("清炒虾仁西兰花|浏览|120|收藏|4"));
    }

    /** The author's page leaves the user's own name: the author's recipe opened from it goes into the footprints under the user's name. */
    @Test
    public void theAuthorsPageLeavesTheUsersOwnName() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000921");
        home.findViewById(R.id.me_rb).performClick();
        Views.shown(home, "用户0921");
        home.findViewById(R.id.menu_rb).performClick();
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 0).performClick();
        Activity detail = RecipeScreens.next(home);
        Views.shown(detail, "全部评论");
        detail.findViewById(R.id.rl_author).performClick();
        Activity author = RecipeScreens.next(detail);
        Views.shown(author, "美食达人");
        Views.shown(author, "清炒虾仁西兰花");
        BackEnd.reset();
        RecipeScreens.row(author.findViewById(R.id.square_rv), 0).performClick();
        Views.shown(RecipeScreens.next(author), "全部评论");
        BackEnd.waitFor(() -> BackEnd.lastRequest(FOOTPRINT) != null);
        assertEquals("用户0921", BackEnd.lastRequest(FOOTPRINT).getAsJsonObject("body").get("userName").getAsString());
    }
}
