package com.fenvitec.dwxc.menushare;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.menushare.ui.AllCommentActivity;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.ui.SendWorksActivity;
import com.fenvitec.dwxc.menushare.ui.UnitConvertActivity;
import com.fenvitec.dwxc.menushare.ui.WorksActivity;
import com.fenvitec.dwxc.menushare.ui.WorksDetailActivity;
import com.fenvitec.dwxc.mine.ui.RealNameVerificationTest;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old recipe detail, with its works: a recipe's QR code scanned from the home tab
 * opens the old detail of the recipe the back end answers, with its steps and works, which it shares; an ingredient's unit
 * lists the conversions of its measures; following its author
 * sends the author's id; 晒作品 refuses a work without words; 全部作品 lists the recipe's works by the
 * title tabs, and a work opens its page, which keeps the follows and a like (a second tap takes it back), and
 * its comments, which show one sent with its commenter (its like counted, a second tap takes it back) and the work's
 * page lists and counts it; a work posted, one of its two pictures taken out in the preview, carries the other
 * and shows with its poster in the detail and under its tab.
 * Another recipe scanned shows its own steps and comments, its author followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class OldMenuDetailTest {

    @Test
    public void aScannedRecipeShowsItsStepsAndWorksAndFollowsItsAuthor() throws Exception {
        BackEnd.start();
        TestUser.loginAs("13900000086");
        MainActivity main = MainScreen.open();
        MenuDetailActivity detail = scan(main, "recipesQRCode:8502");

        String shown = Views.shown(detail, "番茄炒蛋");
        assertEquals("8502", BackEnd.lastRequest("/RmsRecipesDetails/detailList").getAsJsonObject("query").get("id").getAsString());
        for (String text : new String[]{"浏览95", "美食达人", "入门|难度|15min|时间|2人|人数", "番茄|2个|鸡蛋|3个", "步骤1", "番茄切块，鸡蛋打散",
                "鸡蛋要先炒", "全部作品（2）", "照着做了一盘，酸甜刚好|小李"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains(" tv") || shown.contains(" btn"));

        // its share sheet names its ways to share: 朋友圈 shares the recipe's name and link and reports the share of this recipe
        BackEnd.waitForAnswer("/share/share");
        MainScreen.click(detail.findViewById(R.id.tv_share));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(Views.shown(detail.getWindow().getDecorView(), R.id.wx_circle_tv));
        ShareAction share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia();
        assertEquals("番茄炒蛋|" + BackEnd.baseUrl() + "H5/menuArticle.html?recipesId=8502", web.getTitle() + "|" + web.toUrl());
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/shareComplete") != null);
        JsonObject reported = BackEnd.lastRequest("/personal/shareComplete").getAsJsonObject("query");
        assertEquals("recipesShare|8502", reported.get("shareType").getAsString() + "|" + reported.get("shareId").getAsString());

        // the servings rescale the ingredients; they never go below 1
        detail.findViewById(R.id.iv_edit_add).performClick();
        assertTrue(Views.shown(detail, "番茄|3个").contains("鸡蛋|4.5个"));
        for (int i = 0; i < 3; i++) {
            detail.findViewById(R.id.iv_edit_subtract).performClick();
        }
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_edit_buy_number)).getText().toString());

        // an ingredient's unit opens the conversions of its measures
        RecipeScreens.row(detail.findViewById(R.id.food_list_rv), 0).findViewById(R.id.unit_tv).performClick();
        UnitConvertActivity units = RecipeScreens.next(detail);
        shown = Views.shown(units, "约一个乒乓球大");
        assertTrue(shown, shown.contains("1个|约150克|约一个拳头大|") && shown.contains("1个|约50克|约一个乒乓球大|"));
        assertEquals("8502", BackEnd.lastRequest("/sysConfig/configMenuSet").getAsJsonObject("query").get("recipesId").getAsString());
        MainScreen.click(units.findViewById(R.id.tb_left_tv));
        assertTrue(units.isFinishing());
        RecipeScreens.back(units, detail);

        // the detail reloads on its return: its answer, which sets the follow button, is in before the tap
        BackEnd.waitForAnswer("/RmsRecipesDetails/detailList");
        TextView follow = detail.findViewById(R.id.author_follow_tv);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        BackEnd.waitFor(() -> "已关注".contentEquals(follow.getText()));
        JsonObject call = BackEnd.lastRequest("/RmsRecipesDetails/follow");
        assertEquals("900", call.getAsJsonObject("query").get("followedId").getAsString());

        // 晒作品: the work form says what it is for and refuses a work without words
        detail.findViewById(R.id.menu_works).performClick();
        SendWorksActivity send = RecipeScreens.next(detail);
        shown = Views.shown(send, "晒作品");
        assertTrue(shown, shown.contains("发布") && !shown.contains("tv left"));
        send.findViewById(R.id.tv_send).performClick();
        BackEnd.waitFor(() -> "请输入发布内容".equals(ShadowToast.getTextOfLatestToast()));
        RecipeScreens.back(send, detail);

        // 全部作品: the recipe's works under the title tabs; a work opens its page
        detail.findViewById(R.id.all_works_tv).performClick();
        WorksActivity works = RecipeScreens.next(detail);
        shown = Views.shown(works, "第二次做，多放了番茄");
        assertTrue(shown, shown.contains("家常菜") && shown.contains("汤羹") && shown.contains("小李|关注|照着做了一盘，酸甜刚好"));
        assertEquals("8502", BackEnd.lastRequest("/RmsPortalRecipesWork/list").getAsJsonObject("query").get("recipesId").getAsString());
        RecipeScreens.row(works.getWindow().getDecorView().findViewById(R.id.works_rv), 0).performClick();
        WorksDetailActivity work = RecipeScreens.next(works);
        shown = Views.shown(work, "照着做了一盘，酸甜刚好");
        assertTrue(shown, shown.contains("小李|2026-12-05 18:20") && shown.contains("番茄炒蛋|美食达人"));
        assertFalse(shown, shown.contains(" tv"));
        // the recipe's author is followed already; the worker's follow and the like are kept, a second like tap takes it back
        assertEquals("不再关注", ((TextView) work.findViewById(R.id.follow_tv)).getText().toString());
        TextView worker = work.findViewById(R.id.author_follow_tv);
        worker.performClick();
        BackEnd.waitFor(() -> "不再关注".contentEquals(worker.getText()));
        TextView likes = work.findViewById(R.id.works_good_tv);
        int before = Integer.parseInt(likes.getText().toString());
        likes.performClick();
        BackEnd.waitFor(() -> String.valueOf(before + 1).contentEquals(likes.getText()));
        Thread.sleep(1000); // the page takes one like tap a second
        likes.performClick();
        BackEnd.waitFor(() -> String.valueOf(before).contentEquals(likes.getText()));
        // its comments: one sent shows with its commenter, words and time, no reply and no like yet; a like tap
        // likes it (the count goes up), the next takes it back; the work's page lists it and counts it
        work.findViewById(R.id.comment_tv).performClick();
        AllCommentActivity comments = RecipeScreens.next(work);
        RecipeScreens.sendComment(comments, "摆盘真好看");
        shown = Views.shown(comments, "摆盘真好看");
        assertTrue(shown, Pattern.compile("用户0086\\|摆盘真好看\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|0\\|").matcher(shown).find());
        assertFalse(shown, shown.contains("作者"));
        RecyclerView commentList = comments.findViewById(R.id.comment_rv);
        RecipeScreens.row(commentList, 0).findViewById(R.id.comment_likes_tv).performClick();
        BackEnd.waitFor(() -> "1".contentEquals(((TextView) RecipeScreens.row(commentList, 0).findViewById(R.id.comment_likes_tv)).getText()));
        String liked = BackEnd.lastRequest("/RmsPortalWorkEvaluate/giveThumbsup").getAsJsonObject("query").get("workEvaluateId").getAsString();
        RecipeScreens.row(commentList, 0).findViewById(R.id.comment_likes_tv).performClick();
        BackEnd.waitFor(() -> "0".contentEquals(((TextView) RecipeScreens.row(commentList, 0).findViewById(R.id.comment_likes_tv)).getText()));
        assertEquals(liked, BackEnd.lastRequest("/RmsPortalWorkEvaluate/unGiveThumbsup").getAsJsonObject("query").get("workEvaluateId").getAsString());
        // the work's comments close by their title bar's 返回
        MainScreen.click(comments.findViewById(R.id.tb_left_tv));
        assertTrue(comments.isFinishing());
        RecipeScreens.back(comments, work);
        shown = Views.shown(work, "全部评论（1）");
        assertTrue(shown, shown.contains("用户0086|摆盘真好看|") && !shown.contains("作者"));

        // a work with words and two pictures, the second taken out in the preview, posted: it carries the first;
        // the detail read again shows it with its poster and views, and 全部作品 lists it under its recipe's kind
        MainScreen.click(work.findViewById(R.id.tb_left_tv));
        assertTrue(work.isFinishing());
        RecipeScreens.back(work, works);
        MainScreen.click(works.findViewById(R.id.tb_left_tv));
        assertTrue(works.isFinishing());
        RecipeScreens.back(works, detail);
        detail.findViewById(R.id.menu_works).performClick();
        SendWorksActivity post = RecipeScreens.next(detail);
        ((EditText) post.findViewById(R.id.textlayout_in)).setText("按这个做法做了，很下饭");
        RecipeScreens.row(post.findViewById(R.id.photo_rv), 0).findViewById(R.id.fiv).performClick();
        MainScreen.started();
        Views.pickPicture("tomato.jpg", "egg.jpg");
        Thread.sleep(900); // the picture selector opens once in 800 ms
        RecipeScreens.row(post.findViewById(R.id.photo_rv), 1).findViewById(R.id.fiv).performClick();
        PictureExternalPreviewActivity preview = RecipeScreens.next(post);
        MainScreen.click(preview.findViewById(com.luck.picture.lib.R.id.ib_delete));
        MainScreen.click(preview.findViewById(com.luck.picture.lib.R.id.left_back));
        RecipeScreens.back(preview, post);
        post.findViewById(R.id.tv_send).performClick();
        BackEnd.waitFor(post::isFinishing);
        JsonArray pictures = BackEnd.lastRequest("/RmsPortalRecipesWork/create").getAsJsonObject("body").getAsJsonArray("pic");
        assertEquals(1, pictures.size());
        assertTrue(pictures.toString(), pictures.get(0).getAsJsonObject().get("url").getAsString().endsWith("tomato.jpg"));
        RecipeScreens.back(post, detail);
        shown = Views.shown(detail, "按这个做法做了，很下饭");
        assertTrue(shown, shown.contains("全部作品（3）") && shown.contains("按这个做法做了，很下饭|用户0086|浏览 |0"));
        detail.findViewById(R.id.all_works_tv).performClick();
        WorksActivity listed = RecipeScreens.next(detail);
        shown = Views.shown(listed, "按这个做法做了，很下饭");
        assertTrue(shown, shown.contains("用户0086|关注|按这个做法做了，很下饭||浏览 |0"));
        RecipeScreens.back(listed, detail);

        // another recipe, opened by its Integer id: its own steps, ingredients and comments; its author followed
        MenuDetailActivity other = scan(main, "recipesQRCode:8501");
        shown = Views.shown(other, "清炒虾仁西兰花");
        for (String text : new String[]{"虾仁|200克", "西兰花焯水时间刚好", "全部评论（2）", "虾仁滑炒后合炒", "已关注"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    /** Scans the code from the home tab's QR icon: the screen it opens. */
    private static MenuDetailActivity scan(MainActivity main, String code) {
        main.findViewById(com.fenvitec.dwxc.android.R.id.qr_iv).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = org.robolectric.Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return RecipeScreens.next(null);
    }
}
