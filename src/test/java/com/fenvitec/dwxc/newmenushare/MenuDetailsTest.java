package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.MenuHomePageActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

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
 * A recipe's detail: a recipe of the home's flow opens its detail, which shows the recipe the
 * back end answers with its ingredients, steps, comment count, works and author; a like and a collect count
 * up and are taken back by a second tap; its poster is shared as a picture; following the author sends that user, and the author's row opens that user's page. The flow's second recipe shows its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailsTest {

    @Test
    public void showsTheRecipeItsWorksAndItsAuthor() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000850");
        Views.shown(home, "番茄炒蛋");
        RecyclerView flow = home.findViewById(R.id.rv_looking);

        RecipeScreens.row(flow, 0).performClick();
        MenuDetailsActivity detail = RecipeScreens.next(home);
        String shown = Views.shown(detail, "全部评论（2）");
        for (String text : new String[]{"清炒虾仁西兰花", "美食达人", "虾仁", "200克", "西兰花焯水时间刚好", "大家的作业"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains(" tv") || shown.contains("RecipesUserWorksDtoListBean"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.menu_rv)).getAdapter().getItemCount());

        // on the phone's screen each ingredient's name shows beside its amount
        RecipeScreens.phone(detail);
        RecyclerView ingredients = detail.findViewById(R.id.food_rv_zhuliao);
        assertEquals(2, ingredients.getChildCount());
        for (int i = 0; i < ingredients.getChildCount(); i++) {
            assertTrue(ingredients.getChildAt(i).findViewById(R.id.name_tv).getWidth() > 0);
        }
        // the ingredients' 增加 beside the servings (on the screen, not pushed off it) scales the amounts to two
        assertTrue(detail.findViewById(R.id.iv_edit_add).getGlobalVisibleRect(new android.graphics.Rect()));
        MainScreen.click(detail.findViewById(R.id.iv_edit_add));
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_edit_buy_number)).getText().toString());
        Views.shown(detail, "虾仁|400克");

        // a like and a collect (each count beside its picture) count up with the first tap and are taken back with the second
        for (int id : new int[]{R.id.menu_xihuan, R.id.menu_stars}) {
            TextView count = detail.findViewById(id);
            assertNotNull(count.getCompoundDrawables()[0]);
            int before = Integer.parseInt(count.getText().toString());
            MainScreen.click(count);
            BackEnd.waitFor(() -> String.valueOf(before + 1).contentEquals(count.getText()));
            MainScreen.click(count);
            BackEnd.waitFor(() -> String.valueOf(before).contentEquals(count.getText()));
        }

        // 分享's sheet: 生成海报 shows the recipe's poster (its picture, name, author and QR code) and, a second later, the
        // poster's own sheet, whose 微信 sends the poster as a picture of itself
        View decor = detail.getWindow().getDecorView();
        MainScreen.click(detail.findViewById(R.id.tv_share));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(Views.shown(decor, R.id.picture_tv));
        BackEnd.waitFor(() -> Views.shown(decor, R.id.ll_all) != null);
        View poster = Views.shown(decor, R.id.ll_all);
        assertTrue(Views.shows(poster, "清炒虾仁西兰花") && Views.shows(poster, "美食达人"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainScreen.click(Views.shown(decor, R.id.wx_tv));
        ShareAction share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        Bitmap picture = ((UMImage) share.getMedia()).getBitmap();
        assertEquals(poster.getWidth() + "x" + poster.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        MainScreen.click(((View) poster.getParent()).findViewById(R.id.iv_close));

        TextView follow = detail.findViewById(R.id.author_follow_tv);
        follow.performClick();
        BackEnd.waitFor(() -> "已关注".contentEquals(follow.getText()));
        JsonObject body = BackEnd.lastRequest("/v1/recipes/recipesattention/saveRecipesAttentionOrFans").getAsJsonObject("body");
        assertEquals(900, body.get("followedMember").getAsInt());

        detail.findViewById(R.id.rl_author).performClick();
        Activity author = RecipeScreens.next(detail);
        assertEquals(MenuHomePageActivity.class, author.getClass());
        Views.shown(author, "美食达人");

        RecipeScreens.row(flow, 1).performClick();
        MenuDetailsActivity second = RecipeScreens.next(home);
        shown = Views.shown(second, "番茄炒蛋");
        assertTrue(shown, shown.contains("鸡蛋") && shown.contains("3个"));
    }
}
