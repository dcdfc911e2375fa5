package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.AlreadyCommentActivity;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;
import com.fenvitec.dwxc.mine.fragment.order.MoreGoodsOrderCommentsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Reviews: the Mine tab's 待评价 lists the completed orders; a one-goods order's 评价 opens the
 * editor, which refuses an empty review and sends the words, stars and a picture (up through OSS) for that
 * goods, then shows the goods; the order then has no 评价 and "我的评价" lists the review. A two-goods
 * order's 评价, in the list or in its detail, lists its goods to review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class AlreadyCommentTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void aCompletedOrdersGoodsAreReviewedOnce() throws Exception {
        MainActivity main = MainScreen.mineTab("13800003201");
        Activity orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_comment));
        CommentEditorActivity editor = OrderScreens.tapInRow(orders, "本地小番茄", "评价");
        String shown = OrderScreens.shows(editor, "本地小番茄");
        assertTrue(shown, shown.contains("评价晒单 | 发布") && shown.contains("非常满意"));

        editor.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/productComment/addProductComment"));

        editor.findViewById(R.id.iv_star_4).performClick();
        ((EditText) editor.findViewById(R.id.edit_feedback_content)).setText("番茄很甜");
        // a picture picked in the gallery
        RecyclerView photos = editor.findViewById(R.id.photo_rv);
        OrderScreens.shows(editor, "满意");
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        Views.pickPicture("tomato.jpg");
        // a second 发布 within a second of the first is taken for a double tap
        long later = System.currentTimeMillis() + 1100;
        BackEnd.waitFor(() -> System.currentTimeMillis() > later);
        editor.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_right_tv).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/productComment/addProductComment") != null);
        JsonObject sent = BackEnd.lastRequest("/productComment/addProductComment").getAsJsonObject("body");
        assertEquals("番茄很甜", sent.get("content").getAsString());
        assertEquals(4, sent.get("productStar").getAsInt());
        assertEquals(102, sent.get("productId").getAsInt());
        String url = sent.getAsJsonArray("pic").get(0).getAsJsonObject().get("pic").getAsString();
        assertTrue(url, url.endsWith("tomato.jpg"));
        BackEnd.waitFor(editor::isFinishing);
        assertEquals(CommodityDetailsActivity.class, MainScreen.next().getClass());

        MainScreen.back();
        orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_comment));
        shown = OrderScreens.shows(orders, "本地小番茄");
        assertFalse(shown, shown.contains("本地小番茄 | ¥18.0 | x1 | 删除订单 | 再次购买 | 评价"));
        MoreGoodsOrderCommentsActivity more = OrderScreens.tapInRow(orders, "共3件", "评价");
        shown = OrderScreens.shows(more, "精选香菇干");
        assertTrue(shown, shown.contains("黑猪五花肉 | x1 | 评价 | ") && shown.contains("精选香菇干 | x2 | 评价"));
        MainScreen.click(more.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(more.isFinishing());
        MineOrderDetailsActivity detail = OrderScreens.openRow(orders, "共3件");
        OrderScreens.shows(detail, "精选香菇干");
        more = MainScreen.tapText(detail, "评价");
        OrderScreens.shows(more, "精选香菇干 | x2 | 评价");

        MainScreen.back();
        AlreadyCommentActivity mine = MainScreen.tapText(main, "我的评价");
        shown = OrderScreens.shows(mine, "番茄很甜");
        assertTrue(shown, shown.contains("本地小番茄 | 评分 | 满意 | 查看评价 | 番茄很甜"));
        // the list is the refresh layout's content, not the library's empty-content text beside it
        assertFalse(shown, shown.contains("content view in SmartRefreshLayout is empty"));
        MainScreen.click(mine.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(mine.isFinishing());
    }
}
