package com.fenvitec.dwxc.menushare;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.ui.AllCommentActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A recipe's comments: the recipe detail's 全部评论 opens the recipe's comments; a like on a
 * comment is kept, so the list read back shows it liked and the second tap asks to cancel it, which
 * cancels it. A comment typed in the input popup (on another recipe's comments; its field starts empty) is
 * kept as typed: the list read again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCommentTest {

    @Test
    public void listsTheCommentsAndKeepsALikeUntilItIsCancelled() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000870");
        Views.shown(home, "番茄炒蛋");
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 0).performClick();
        MenuDetailsActivity detail = RecipeScreens.next(home);
        Views.shown(detail, "全部评论（2）");
        detail.findViewById(R.id.comment_tv).performClick();
        AllCommentActivity comments = RecipeScreens.next(detail);

        String shown = Views.shown(comments, "西兰花焯水时间刚好");
        assertTrue(shown, shown.contains("按步骤做了一次，虾仁很嫩") && shown.contains("全部评论"));
        assertFalse(shown, shown.contains(" tv") || shown.contains(" btn"));
        RecyclerView list = comments.findViewById(R.id.comment_rv);

        // a like, then the list read again
        BackEnd.reset();
        RecipeScreens.row(list, 0).findViewById(R.id.comment_likes_tv).performClick();
        BackEnd.waitFor(() -> BackEnd.received().stream().filter(r -> r.get("path").getAsString().endsWith("recipesEvaluateListByPage")).count() == 1);
        JsonObject like = BackEnd.received().stream().filter(r -> r.get("path").getAsString().contains("/recipesLike/")).findFirst().get();
        assertTrue(like.get("path").getAsString(), like.get("path").getAsString().endsWith("/8602") || like.get("path").getAsString().endsWith("/8601"));

        // the second tap (once the list read again shows the like) asks before it cancels, and the cancel is sent
        BackEnd.waitFor(() -> {
            Views.shown(comments, "西兰花焯水时间刚好");
            ImageView likes = RecipeScreens.row(list, 0).findViewById(R.id.comment_likes_tv);
            return likes.getDrawable().getConstantState() == comments.getDrawable(R.drawable.iv_dianzan).getConstantState();
        });
        RecipeScreens.row(list, 0).findViewById(R.id.comment_likes_tv).performClick();
        String asked = Views.shown(comments, "确定取消点赞？");
        View confirm = comments.getWindow().getDecorView().findViewById(R.id.dialog_tv_confirm);
        confirm.performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest(like.get("path").getAsString().replace("/recipesLike/", "/recipesNotLike/")) != null);
        assertTrue(asked, asked.contains("确定取消点赞？"));
        assertNull(BackEnd.lastRequest("/v1/recipes/recipesEvaluate/recipesEvaluateSave"));

        // a comment posted from the input popup on another recipe's comments (番茄炒蛋, none yet); the comments close
        // by their title bar's 返回
        MainScreen.click(comments.findViewById(R.id.tb_left_tv));
        assertTrue(comments.isFinishing());
        RecipeScreens.back(comments, detail);
        RecipeScreens.back(detail, home);
        RecipeScreens.row(home.findViewById(R.id.rv_looking), 1).performClick();
        MenuDetailsActivity other = RecipeScreens.next(home);
        Views.shown(other, "番茄炒蛋");
        other.findViewById(R.id.comment_tv).performClick();
        AllCommentActivity its = RecipeScreens.next(other);
        Views.shown(its, "暂无评论");
        RecipeScreens.sendComment(its, "火候刚好，下次少放盐");
        String after = Views.shown(its, "火候刚好，下次少放盐");
        assertFalse(after, after.contains("按步骤做了一次，虾仁很嫩"));
        // the popup's field starts empty: the comment is the typed words alone
        assertEquals("火候刚好，下次少放盐", BackEnd.lastRequest("/v1/recipes/recipesEvaluate/recipesEvaluateSave").getAsJsonObject("body").get("content").getAsString());
        assertTrue(after, after.contains("|火候刚好，下次少放盐|"));
    }
}
