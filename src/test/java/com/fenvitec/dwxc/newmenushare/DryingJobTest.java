package com.fenvitec.dwxc.newmenushare;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.mine.ui.RealNameVerificationTest;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.DryingJobActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.JobDetailsActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Posting a cooking work: a recipe detail's 晒作业 opens the form; a work needs a description
 * and at least one picture (picked in the gallery, uploaded through OSS) before anything is sent; the
 * posted work shows in the recipe's works when its detail is opened again, its page naming its poster, and
 * in my recipes' 作品秀.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class DryingJobTest {

    private static final String WORK = "/v1/recipes/recipesUserWorks/insertRecipesWork";

    @Test
    public void aWorkNeedsWordsAndAPictureAndShowsInTheRecipesWorks() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000900");
        Views.shown(home, "番茄炒蛋");
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 1).performClick();
        MenuDetailsActivity detail = RecipeScreens.next(home);
        Views.shown(detail, "晒作业");
        detail.findViewById(R.id.menu_works).performClick();
        DryingJobActivity form = RecipeScreens.next(detail);
        String shown = Views.shown(form, "晒作业");
        assertFalse(shown, shown.contains("et content"));

        form.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请输入描述".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_content)).setText("照着做了一次，鸡蛋很嫩");
        form.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请上传图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest(WORK));

        // the grid's add cell opens the gallery; a picture picked there is uploaded and shown in the grid
        RecyclerView grid = form.findViewById(R.id.rv_dryingjob);
        RecipeScreens.row(grid, 0).findViewById(R.id.iv_img).performClick();
        assertNotNull("the gallery did not open", MainScreen.started());
        Views.pickPicture("eggs.jpg");
        BackEnd.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        form.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(form::isFinishing);
        JsonObject sent = BackEnd.lastRequest(WORK).getAsJsonObject("body");
        assertEquals("照着做了一次，鸡蛋很嫩", sent.get("content").getAsString());
        assertEquals(8502, sent.get("recipesId").getAsInt());
        String url = sent.toString();
        assertTrue(url, url.contains("eggs.jpg"));

        // the recipe's detail read again lists the work (番茄炒蛋 had none)
        RecipeScreens.back(form, detail);
        RecipeScreens.back(detail, home);
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 1).performClick();
        MenuDetailsActivity again = RecipeScreens.next(home);
        Views.shown(again, "大家的作业");
        BackEnd.waitFor(() -> ((RecyclerView) again.findViewById(R.id.menu_rv)).getAdapter().getItemCount() > 0);
        // the work's page shows its poster
        RecipeScreens.row(again.findViewById(R.id.menu_rv), 0).performClick();
        JobDetailsActivity page = RecipeScreens.next(again);
        TextView poster = page.findViewById(R.id.tv_user_name);
        BackEnd.waitFor(() -> "用户0900".contentEquals(poster.getText()));
        RecipeScreens.back(page, again);

        // my recipes' 作品秀 shows it with its recipe and the time it was posted
        RecipeScreens.back(again, home);
        home.findViewById(R.id.me_rb).performClick();
        Views.shown(home, "用户0900");
        home.findViewById(R.id.tv_show).performClick();
        shown = Views.shown(home, "照着做了一次，鸡蛋很嫩");
        assertTrue(shown, shown.contains("番茄炒蛋|照着做了一次，鸡蛋很嫩|" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }
}
