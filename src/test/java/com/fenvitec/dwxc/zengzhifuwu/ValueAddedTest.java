package com.fenvitec.dwxc.zengzhifuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.Views.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.productmall.MallScreens;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.zengzhifuwu.home.ShengXianSuShiActivity;
import com.fenvitec.dwxc.zengzhifuwu.home.ValueAddedHomeTypeAdapter3;
import com.fenvitec.dwxc.zengzhifuwu.home.YuShaoActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedListActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopDescActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Value-added services, from the main screen's 增值服务 icon: its modules and goods flow, the pre-sale
 * page by month and the fresh and fast-food list, each opening its goods, sorted by price and filtered by the
 * brand its 筛选 offers; the partner shops (the nearby shops module and its list), each with its own goods, sorted
 * by price and filtered by the brand its 筛选 offers and a price range, and its description page.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The row of the home's module list that shows the two picture entries. */
    private static View pictures(Activity home) {
        RecyclerView modules = home.findViewById(R.id.rv_five);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (modules.getChildAt(i).findViewById(R.id.ll_pic_two).isShown()) {
                return modules.getChildAt(i);
            }
        }
        throw new AssertionError("no picture entries");
    }

    @Test
    public void homeOpensThePreSaleMonthsAndTheFastFood() throws Exception {
        TestUser.loginAs("13800007701");
        Activity home = MallScreens.icon("增值服务");
        String text = shown(home, "便民好物");
        assertTrue(text, text.contains("附近门店|") && text.contains("鲜厨便利店（文三路店）|") && text.contains("黑猪五花肉|¥36.0|"));
        // the goods flow: each goods' price (it is in no activity), then its own member price
        text = shown(home, "¥11.8");
        assertTrue(text, text.contains("|有机西兰花|¥12.5|¥11.8|") && text.contains("|本地小番茄|¥18.0|¥16.9|"));

        YuShaoActivity preSale = MainScreen.tap(pictures(home).findViewById(R.id.iv_pic_one));
        text = shown(preSale, "散养土鸡蛋");
        assertTrue(text, text.contains("预售|") && text.contains("1月|2月|") && text.contains("精选香菇干|¥28.00|¥26.6|"));
        MallScreens.click(preSale, "2月");
        RecyclerView goods = preSale.findViewById(R.id.rv_next_shop);
        BackEnd.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("2", BackEnd.lastRequest("/appIndexVas/preSaleVas").getAsJsonObject("query").get("month").getAsString());
        shown(preSale, "散养土鸡蛋");
        assertEquals(103, ((CommodityDetailsActivity) MainScreen.tap(goods.getChildAt(0))).getIntent().getIntExtra("commodity_id", 0));

        ShengXianSuShiActivity fastFood = MainScreen.tap(pictures(home).findViewById(R.id.iv_pic_two));
        text = shown(fastFood, "本地小番茄");
        assertTrue(text, text.contains("生鲜速食|") && text.contains("推荐|销量|价格|筛选|") && text.contains("有机西兰花|¥12.50|"));
        RecyclerView dishes = fastFood.findViewById(R.id.commodity_rv);
        CommodityDetailsActivity page = MainScreen.tap(dishes.getChildAt(1));
        shown(page, "本地小番茄");
        assertEquals(102, page.getIntent().getIntExtra("commodity_id", 0));

        // 价格 sorts the list by price, low first, and again high first
        MallScreens.click(fastFood, "价格");
        MallScreens.click(fastFood, "价格");
        MallScreens.listed(dishes, "本地小番茄", "有机西兰花");
        assertEquals("1", BackEnd.lastRequest("/appIndexVas/fastFood").getAsJsonObject("body").get("priceSort").getAsString());
        // 筛选 offers the brand and the 规格 values of its goods; the brand picked keeps its goods
        MallScreens.click(fastFood, "筛选");
        text = shown(fastFood, "田园牌");
        assertTrue(text, text.contains("品牌|田园牌|") && text.contains("规格|500g|500g×2|1kg|1kg×2|") && !text.contains("有机西兰花|规格"));
        MallScreens.click(fastFood, "田园牌");
        fastFood.getWindow().getDecorView().findViewById(R.id.confirm).performClick();
        MallScreens.listed(dishes, "本地小番茄", "有机西兰花");
        assertEquals("918101", BackEnd.lastRequest("/appIndexVas/fastFood").getAsJsonObject("body").get("brandId").getAsString());

        // the home's 返回 closes it
        MainScreen.click(home.findViewById(R.id.tv_lefty));
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachPartnerShopShowsItsOwnGoods() throws Exception {
        TestUser.loginAs("13800007801");
        Activity home = MallScreens.icon("增值服务");
        ValueAddedShopActivity shop = MainScreen.tapText(home, "鲜厨便利店（文三路店）");
        String text = shown(shop, "散养土鸡蛋");
        assertTrue(text, text.contains("鲜厨便利店（文三路店）|") && text.contains("有机西兰花|¥12.50|"));

        ValueAddedListActivity list = MainScreen.tapText(home, "附近门店");
        shop = MainScreen.tapText(list, "鲜厨便利店（城东店）");
        text = shown(shop, "精选香菇干");
        assertTrue(text, text.contains("黑猪五花肉|¥36.00|") && !text.contains("有机西兰花"));
        assertEquals(7302, shop.getIntent().getIntExtra("offLineShopId", 0));
        RecyclerView goods = shop.findViewById(R.id.commodity_rv);
        CommodityDetailsActivity page = MainScreen.tap(goods.getChildAt(1));
        shown(page, "古法酱油");
        assertEquals(107, page.getIntent().getIntExtra("commodity_id", 0));

        ValueAddedShopDescActivity desc = MainScreen.tap(shop.findViewById(R.id.rl_shop));
        text = shown(desc, "东风路20号");
        assertTrue(text, text.contains("09:00 - 22:00") && text.contains("城东社区店，支持到店自提。"));
        assertFalse(text, text.contains("tv_"));

        // the shop's goods by price, low first; 筛选 keeps those of the price range typed
        MallScreens.click(shop, "价格");
        MallScreens.listed(goods, "古法酱油", "精选香菇干", "黑猪五花肉");
        // 筛选 offers the brands and 规格 values of the shop's goods; a brand picked keeps its goods alone
        MallScreens.click(shop, "筛选");
        text = shown(shop, "老作坊");
        assertTrue(text, text.contains("品牌|山里红|老作坊|") && text.contains("规格|500g|500g×2|500ml|500ml×2|"));
        MallScreens.click(shop, "山里红");
        View decor = shop.getWindow().getDecorView();
        decor.findViewById(R.id.confirm).performClick();
        MallScreens.listed(goods, "精选香菇干", "黑猪五花肉");
        assertEquals("918102", BackEnd.lastRequest("/appIndexVas/offLineShop/7302").getAsJsonObject("body").get("brandId").getAsString());
        // the pull-down that brought them has closed (one still closing takes no other), as before a user's next tap
        SmartRefreshLayout srl = shop.findViewById(R.id.srl);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return srl.getState() == RefreshState.None;
        });
        MallScreens.click(shop, "筛选");
        ((EditText) decor.findViewById(R.id.tv_time_start)).setText("20");
        ((EditText) decor.findViewById(R.id.tv_time_end)).setText("30");
        decor.findViewById(R.id.confirm).performClick();
        MallScreens.listed(goods, "精选香菇干");
        assertEquals("30", BackEnd.lastRequest("/appIndexVas/offLineShop/7302").getAsJsonObject("body").get("priceEnd").getAsString());
    }

    @Test
    public void theFastFoodLayoutIconShowsTheLayoutShown() throws Exception {
        TestUser.loginAs("13800007702");
        Activity home = MallScreens.icon("增值服务");
        shown(home, "便民好物");
        ShengXianSuShiActivity fastFood = MainScreen.tap(pictures(home).findViewById(R.id.iv_pic_two));
        shown(fastFood, "本地小番茄");
        // two columns at first: the waterfall picture; one column after the tap: the list picture
        ImageView icon = fastFood.findViewById(R.id.select_tv);
        assertEquals(fastFood.getDrawable(R.mipmap.pubuliu).getConstantState(), icon.getDrawable().getConstantState());
        MainScreen.click(fastFood.findViewById(R.id.tl_qiehuan));
        assertEquals(fastFood.getDrawable(R.mipmap.list).getConstantState(), icon.getDrawable().getConstantState());
    }

    @Test
    public void thePreSaleListsTheMonthTappedLast() throws Exception {
        TestUser.loginAs("13800007703");
        Activity home = MallScreens.icon("增值服务");
        shown(home, "便民好物");
        YuShaoActivity preSale = MainScreen.tap(pictures(home).findViewById(R.id.iv_pic_one));
        shown(preSale, "散养土鸡蛋");
        // 2月, then 1月 a frame later, before 2月's goods came: 1月's goods alone are listed
        RecyclerView months = preSale.findViewById(R.id.rv_tablayout);
        MainScreen.click(months.getChildAt(1));
        months.measure(View.MeasureSpec.makeMeasureSpec(months.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(months.getHeight(), View.MeasureSpec.EXACTLY));
        months.layout(months.getLeft(), months.getTop(), months.getRight(), months.getBottom());
        MainScreen.click(months.getChildAt(0));
        BackEnd.waitForAnswer("/appIndexVas/preSaleVas");
        // the two calls run on io threads, so either may reach the back end last
        List<String> asked = new ArrayList<>();
        for (JsonObject r : BackEnd.received()) {
            if (r.get("path").getAsString().equals("/appIndexVas/preSaleVas") && r.getAsJsonObject("query").has("month")) {
                asked.add(r.getAsJsonObject("query").get("month").getAsString());
            }
        }
        assertTrue(asked.toString(), asked.subList(asked.size() - 2, asked.size()).containsAll(Arrays.asList("1", "2")));
        StringBuilder listed = new StringBuilder();
        for (PreSaleVasBean.ProductListBean goods : ((ValueAddedHomeTypeAdapter3) ((RecyclerView) preSale.findViewById(R.id.rv_next_shop)).getAdapter()).getData()) {
            listed.append(goods.getName()).append('|');
        }
        assertEquals("精选香菇干|", listed.toString());
    }
}
