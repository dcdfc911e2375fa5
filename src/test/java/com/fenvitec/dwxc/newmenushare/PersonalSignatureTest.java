package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.MenuHomePageActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.AddUserPersonalActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.TrackActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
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
 * Job 92 (recipe users' pages): a recipe's author row opens the author's page with the author's recipes;
 * 我的菜谱 shows the user with the tabs 已发布/草稿/作品秀; its signature editor refuses an empty text and
 * saves an edited one (trimmed), which the page then shows; 足迹 lists the recipe the user opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignatureTest {

    @Test
    public void theAuthorsPageMyRecipesTheSignatureAndTheFootprints() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000920");
        Views.shown(home, "番茄炒蛋");
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 0).performClick();
        Activity detail = RecipeScreens.next(home);
        Views.shown(detail, "全部评论");
        detail.findViewById(R.id.rl_author).performClick();
        Activity author = RecipeScreens.next(detail);
        assertEquals(MenuHomePageActivity.class, author.getClass());
        // the header (the author) and the recipes come by calls of their own: wait for each
        Views.shown(author, "美食达人");
        String shown = Views.shown(author, "番茄炒蛋");
        assertTrue(shown, shown.contains("清炒虾仁西兰花") && shown.contains("已发布"));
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
    }
}
