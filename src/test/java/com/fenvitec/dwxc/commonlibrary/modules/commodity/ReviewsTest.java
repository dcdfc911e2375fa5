package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.Views.shows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityEvaluateDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Goods reviews: from the main screen, a goods of the goods mall's 精选推荐 opens its page, whose
 * "查看全部评价" opens its reviews with the counts and the satisfaction the server computes; the praise
 * tab leaves out the low-star review; a review opens its detail (one record of /productComment/queryById).
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    /** The goods mall's 有机西兰花, whose page's "查看全部评价" opens its reviews. */
    private static CommodityEvaluateActivity broccoliReviews(String phone) throws Exception {
        loginAs(phone);
        Activity mall = MainScreen.tapIcon(MainScreen.open(), "优品商城");
        CommodityDetailsActivity detail = MainScreen.tapText(mall, "有机西兰花");
        BackEnd.waitFor(() -> shows(detail.getWindow().getDecorView(), "有机西兰花(500g)"));
        return MainScreen.tap(detail.findViewById(R.id.jump_evaluate_tv));
    }

    @Test
    public void theGoodsPageOpensItsReviewsAndAReviewsDetail() throws Exception {
        CommodityEvaluateActivity reviews = broccoliReviews("13800000151");
        View page = reviews.getWindow().getDecorView();
        BackEnd.waitFor(() -> shows(page, "西兰花很新鲜"));
        RecyclerView list = reviews.findViewById(R.id.evaluate_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(page, "全部(2)"));
        assertTrue(shows(page, "好评(1)"));
        assertTrue(shows(page, "50%"));

        reviews.findViewById(R.id.Praise_tv).performClick();
        BackEnd.waitFor(() -> list.getAdapter().getItemCount() == 1);
        CommodityEvaluateDetailsActivity review = MainScreen.tapText(reviews, "西兰花很新鲜，颜色翠绿，清炒很好吃。");
        String shown = Views.shown(review, "小林");
        assertTrue(shown, shown.contains("西兰花很新鲜，颜色翠绿，清炒很好吃。") && shown.contains("有机西兰花") && shown.contains("¥12.5"));
        assertEquals("1101", BackEnd.lastRequest("/productComment/queryById").getAsJsonObject("body").get("id").getAsString());
        // the reviews show their title and close by their title bar's 返回
        assertTrue(shows(page, "商品评价"));
        MainScreen.click(reviews.findViewById(R.id.tb_left_tv));
        assertTrue(reviews.isFinishing());
    }

    /** The goods put in the cart from its reviews go in under the goods' own store. */
    @Test
    public void goodsAddedFromTheReviewsGoUnderTheirStore() throws Exception {
        CommodityEvaluateActivity reviews = broccoliReviews("13800000152");
        View page = reviews.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            reviews.findViewById(R.id.add_cart_btn).performClick();
            return page.findViewById(R.id.btn_add_xpopu) != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainScreen.click(page.findViewById(R.id.btn_add_xpopu));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/cart/add") != null);
        JsonObject added = BackEnd.lastRequest("/cart/add").getAsJsonObject("body");
        assertEquals("201", added.get("storeId").getAsString());
        assertEquals("城东体验店", added.get("storeName").getAsString());
    }
}
