package com.calravia.overdiscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravia.overdiscount.ui.VariousLDiscountActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Full-reduction discounts: a full-reduction goods' page (the main screen's search) opens
 * its promotion's sheet, whose "购买" lists the activity's goods ("/variousl_discount"), the goods that opened it among them; "加入购物车"
 * puts one in the cart and the bottom shows what the cart's goods of the activity cost; its 筛选 offers the brands of the activity's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class VariousLDiscountActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theActivitysGoodsGoIntoTheCartAndTheirTotalShows() throws Exception {
        TestUser.loginAs("13900027070");
        VariousLDiscountActivity screen = cartAddingPage();
        String shown = Views.shown(screen, "智能电饭煲");
        assertTrue(shown, shown.contains("有机西兰花|满50减10|¥|12.5|15.0|立即购买|加入购物车") && shown.contains("古法酱油|满50减10|¥|16.8|19.8")
                && shown.contains("智能电饭煲|满50减10|¥|399.0|459.0"));
        Screens.noIdNames(shown);
        assertEquals("7", BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("query").get("fullReductionId").getAsString());
        TextView total = screen.findViewById(R.id.bottom_price_tv);
        BackEnd.waitFor(() -> "¥0.00".contentEquals(total.getText()));

        RecyclerView list = screen.findViewById(R.id.activity_rv);
        list.getChildAt(1).findViewById(R.id.add_cart_tv).performClick();
        Screens.toast("加入购物车成功");
        BackEnd.waitFor(() -> {
            Views.shown(screen, "¥16.80");
            return "¥16.80".contentEquals(total.getText());
        });
        list.getChildAt(1).findViewById(R.id.add_cart_tv).performClick();
        BackEnd.waitFor(() -> {
            Views.shown(screen, "¥33.60");
            return "¥33.60".contentEquals(total.getText());
        });
        assertEquals(107, BackEnd.lastRequest("/cart/add").getAsJsonObject("body").get("productId").getAsInt());

        // 筛选 offers the brands of the activity's goods
        BackEnd.waitForAnswer("/fullReduction/getBrandList");
        screen.findViewById(R.id.select_rl).performClick();
        shown = Views.shown(screen, "樱厨");
        assertTrue(shown, shown.contains("田园牌|老作坊|樱厨|"));
    }

    /** On the cart-adding page, a brand picked in 筛选 reloads the activity's goods: that brand's alone. */
    @Test
    public void aBrandPickedInTheFilterListsItsGoodsAlone() throws Exception {
        TestUser.loginAs("13900027170");
        VariousLDiscountActivity screen = cartAddingPage();
        Views.shown(screen, "古法酱油");
        BackEnd.waitForAnswer("/fullReduction/getBrandList");
        MainScreen.click(screen.findViewById(R.id.select_rl));
        Views.shown(screen, "樱厨");
        View brand = GoodsScreens.in(screen.findViewById(R.id.brand_rv), "樱厨", R.id.menu_tv);
        MainScreen.click((View) brand.getParent());
        MainScreen.click(screen.getWindow().getDecorView().findViewById(R.id.sure_btn));
        RecyclerView list = screen.findViewById(R.id.activity_rv);
        BackEnd.waitFor(() -> {
            Views.shown(screen, "智能电饭煲");
            return !Views.shows(list, "有机西兰花") && !Views.shows(list, "古法酱油");
        });
        assertEquals("918104", BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("query").get("brandId").getAsString());
    }

    /** The 电饭煲 goods page's 满50减10 activity, opened by its 购买: the page that adds its goods to the cart. */
    private static VariousLDiscountActivity cartAddingPage() throws Exception {
        CommodityDetailsActivity goods = GoodsScreens.goodsPage("电饭煲");
        goods.findViewById(R.id.sales_iv).performClick();
        View decor = goods.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            Views.shown(goods, "满50减10");
            return decor.findViewById(R.id.buy_tv) != null;
        });
        VariousLDiscountActivity screen = MainScreen.tap(decor.findViewById(R.id.buy_tv));
        return screen;
    }
}
