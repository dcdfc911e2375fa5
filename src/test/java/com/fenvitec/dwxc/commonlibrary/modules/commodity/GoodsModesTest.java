/*
 * Opens the goods page of a group-buy goods and of a pre-sale goods, each found through the home
 * search by GoodsScreens.goodsPage. Each test checks the texts and button bars that the page's
 * mode shows. The third test rebuilds the group-buy page under its own ActivityController so it
 * can destroy the page, then moves the main looper's clock to see whether a group's countdown text
 * still changes.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens.text;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The goods page's activity modes: a goods sold as a group buy shows the group and single
 * prices, its groups under way (as the page asks the server for them) and the group buttons instead of
 * the cart's; a goods sold in advance shows its deposit, full price, steps and booking buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsModesTest {

    @Before
    public void setUp() {
        // Runs before each test, as goodsPage and the request checks below use BackEnd.
        BackEnd.start();
    }

    @Test
    public void aGroupBuyGoodsShowsItsGroupsAndGroupPrices() {
        CommodityDetailsActivity goods = GoodsScreens.goodsPage("料理锅");
        View page = goods.getWindow().getDecorView();
        // The first group's text goes to Views.shown, and the second group is checked in the
        // string it returns.
        String shown = Views.shown(goods, "还差1人成团");
        assertTrue(shown, shown.contains("还差2人成团"));
        assertEquals("已有12人参与活动", text(page, R.id.tv_jigsawPuzzle));
        assertEquals("已有12人参与活动", text(page, R.id.group_title_tv));
        assertEquals("¥599.0", text(page, R.id.single_money_tv));
        assertEquals("¥499.0", text(page, R.id.group_money_tv));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.group_bottom_ll).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.ll_cart).getVisibility());
        // The group list is asked for with the goods' own product id, 105 here.
        assertEquals("105", BackEnd.lastRequest("/makeUpGroup/alreadyGroupList").getAsJsonObject("query").get("productId").getAsString());
    }

    @Test
    public void aPreSaleGoodsShowsItsDepositAndSteps() {
        CommodityDetailsActivity goods = GoodsScreens.goodsPage("香菇");
        View page = goods.getWindow().getDecorView();
        String shown = Views.shown(goods, "支付尾款");
        assertTrue(shown, shown.contains("到期发货"));
        assertEquals("预售", text(page, R.id.seckill_tip));
        // In pre-sale mode the price views show other things: the now-price view shows the
        // deposit, the old-price view the count booked, the commodity price the full price, and
        // the original-price view the delivery term.
        assertEquals("10.0", text(page, R.id.now_price_tv));
        assertEquals("已定8份", text(page, R.id.old_price_tv));
        assertEquals("28.0", text(page, R.id.commodity_price_tv));
        assertEquals("付款后15天内发货", text(page, R.id.original_price_tv));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.pre_bottom_ll).getVisibility());
        assertEquals("全款预定", text(page, R.id.all_pre_tv));
        assertEquals("定金预定", text(page, R.id.litter_pre_tv));
        assertEquals(View.GONE, goods.findViewById(R.id.ll_cart).getVisibility());
    }

    /** A group-buy goods page, once closed, no longer counts its groups down. */
    @Test
    public void aClosedGroupBuyPageStopsItsGroupsCountdowns() {
        // Rebuilt from the intent of the page goodsPage opened, so this test holds a controller
        // that can take the page through its lifecycle.
        ActivityController<CommodityDetailsActivity> goods = Robolectric.buildActivity(CommodityDetailsActivity.class,
                GoodsScreens.goodsPage("料理锅").getIntent()).setup();
        Views.shown(goods.get(), "还差1人成团");
        RecyclerView groups = goods.get().findViewById(R.id.rv_jigsawPuzzle);
        TextView seconds = groups.getChildAt(0).findViewById(R.id.textView18);
        goods.pause().stop().destroy();
        String shown = seconds.getText().toString();
        // Moves the main looper on by 2500 ms; a countdown still posting to it after destroy would
        // change the text read just after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(shown, seconds.getText().toString());
    }
}
