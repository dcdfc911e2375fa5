package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens.in;
import static com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ranking, hot-sell and recommend-you lists, from the main screen: a home waterfall goods'
 * ranking badge opens its ranking (its title, the goods at the place the badge names), another badge
 * its own; a row opens that goods' page; the page shows goods like it and the best sellers in its two tabs; 查看更多 opens the
 * recommend-you page (the goods like it) and the hot-sell ranking (best seller first, numbered), whose
 * row opens that goods' page.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theGoodsPagesListsShowTheGoodsLikeItAndTheBestSellers() {
        MainActivity main = MainScreen.open();
        Views.shown(main, "热销榜");
        RecyclerView waterfall = main.findViewById(com.fenvitec.dwxc.android.R.id.rv_newhome_shopName);
        RankingActivity ranking = MainScreen.tap(GoodsScreens.in(waterfall, "热销榜", com.fenvitec.dwxc.android.R.id.rl_ranking));
        Views.shown(ranking, "有机西兰花");
        assertEquals("热销榜", text(ranking.getWindow().getDecorView(), R.id.tv_title));
        // the badge's rank (#1) is the goods' place on its ranking
        RecyclerView ranks = ranking.findViewById(R.id.rv_view);
        assertEquals("有机西兰花", text(ranks.getChildAt(0), R.id.tv_name));
        assertEquals("黑猪五花肉", text(ranks.getChildAt(1), R.id.tv_name));
        assertEquals("601", BackEnd.lastRequest("/appIndex/moduleMoreThemeProductList").getAsJsonObject("query").get("resourcesId").getAsString());

        // another ranking's badge opens that ranking: its own title and goods
        MainScreen.back();
        RankingActivity appliances = MainScreen.tap(GoodsScreens.in(waterfall, "厨电好评榜", com.fenvitec.dwxc.android.R.id.rl_ranking));
        Views.shown(appliances, "智能电饭煲");
        assertEquals("厨电好评榜", text(appliances.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView kitchen = appliances.findViewById(R.id.rv_view);
        assertEquals("智能电饭煲", text(kitchen.getChildAt(0), R.id.tv_name));
        assertEquals("多功能料理锅", text(kitchen.getChildAt(1), R.id.tv_name));

        View broccoli = ranks.getChildAt(0);
        CommodityDetailsActivity goods = GoodsScreens.goodsPage(broccoli);
        View tabs = goods.findViewById(R.id.recommend_vp);
        Views.shown(goods, "黑猪五花肉");

        RecommendYouActivity like = MainScreen.tap(in(tabs, "本地小番茄", R.id.next_btn));
        String shown = Views.shown(like, "本地小番茄");
        assertEquals("有机西兰花", text(like.getWindow().getDecorView(), R.id.product_tv));
        assertEquals(false, shown.contains("黑猪五花肉"));
        MainScreen.click(like.findViewById(R.id.tb_left_tv));
        assertTrue(like.isFinishing());

        HotSellActivity hot = MainScreen.tap(in(tabs, "散养土鸡蛋", R.id.next_btn));
        Views.shown(hot, "黑猪五花肉");
        RecyclerView rows = hot.findViewById(R.id.hot_rv);
        assertEquals("1", text(rows.getChildAt(0), R.id.hot_fire_iv));
        assertEquals("黑猪五花肉", text(rows.getChildAt(0), R.id.hot_name));
        assertEquals("散养土鸡蛋", text(rows.getChildAt(1), R.id.hot_name));
        assertEquals("101", BackEnd.lastRequest("/product/getProductSelling").getAsJsonObject("query").get("productID").getAsString());
        assertEquals("热销排行榜", text(hot.getWindow().getDecorView(), R.id.tb_center_tv));

        CommodityDetailsActivity best = MainScreen.tap(rows.getChildAt(0));
        Views.shown(best, "黑猪五花肉");
        assertEquals("104", BackEnd.lastRequest("/product/productDetail").getAsJsonObject("query").get("productId").getAsString());
        assertEquals("202", BackEnd.lastRequest("/product/productDetail").getAsJsonObject("query").get("storeId").getAsString());
        // the best sellers close by their title bar's 返回
        MainScreen.click(hot.findViewById(R.id.tb_left_tv));
        assertTrue(hot.isFinishing());
    }
}
