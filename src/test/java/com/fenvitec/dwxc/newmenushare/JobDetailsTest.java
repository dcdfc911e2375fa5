package com.fenvitec.dwxc.newmenushare;

import android.widget.TextView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.JobDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A cooking work's detail: a work in the recipe detail's works strip opens the work's page,
 * which shows its author and text from the back end, with a follow button for someone else's work.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    @Test
    public void showsTheWorkAndItsAuthor() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000910");
        Views.shown(home, "番茄炒蛋");
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 0).performClick();
        MenuDetailsActivity detail = RecipeScreens.next(home);
        Views.shown(detail, "大家的作业");
        RecipeScreens.row(detail.findViewById(R.id.menu_rv), 0).performClick();
        JobDetailsActivity screen = RecipeScreens.next(detail);

        TextView author = screen.findViewById(R.id.tv_user_name);
        BackEnd.waitFor(() -> "美食达人".contentEquals(author.getText()));
        JsonObject body = BackEnd.lastRequest("/v1/recipes/recipesUserWorks/recipesUserWorksInfo").getAsJsonObject("body");
        assertEquals(8701, body.get("id").getAsInt());
        assertEquals("第一次做就成功了，虾仁很嫩", ((TextView) screen.findViewById(R.id.textView17)).getText().toString());
        // someone else's work, not yet followed
        assertEquals("+关注", ((TextView) screen.findViewById(R.id.author_follow_tv)).getText().toString());
    }
}
