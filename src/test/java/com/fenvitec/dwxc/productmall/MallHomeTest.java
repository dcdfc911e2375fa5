/*
 * Drives the two mall homes and the pages they lead to through the real activities under
 * Robolectric, against the test back end that setUp starts and resets before each test. Each test
 * logs in, opens a mall from the main screen's icon grid through MallScreens.icon, then taps
 * module rows, waterfall items, tabs and menu entries. It checks the text shown, the extras of the
 * intent a tap starts, or the last request the back end received. goodsPage is the shared step for
 * any tap that must land on a goods page, and the recreation and banner tests build the started
 * activity with an ActivityController so they can recreate, pause and resume it.
 */
package com.fenvitec.dwxc.productmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.Views.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.news.NewShopStoreActivity;
import com.fenvitec.dwxc.productmall.ui.news.StoreDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.ui.activity.ModuleMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The mall homes, from the main screen's icons: the goods mall's modules and
 * waterfall open their goods; the food mall's modules, a module's 更多, its bar's scanner and menu; the factory-direct page from
 * the goods mall's 厂家直供 module, its tabs and goods, its menu's 购物车; a store's home from a goods page's 进店, its details,
 * its call dialog and its goods tab, sorted by sales.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

    @Before
    public void setUp() {
        // Must run before any app network class is used: it points ApiConfig at the test back end,
        // clears the request log so lastRequest sees only this test's calls, and resets the static
        // flags and preferences an earlier test left.
        BackEnd.start();
    }

    /** The goods page a tap on the view opens, once it shows the goods' name. */
    private static CommodityDetailsActivity goodsPage(android.view.View v, String name) {
        // MainScreen.tap returns the activity the tap started; shown then waits until that page
        // displays the name, so callers read its intent extras from a page that has loaded.
        CommodityDetailsActivity goods = MainScreen.tap(v);
        shown(goods, name);
        return goods;
    }

    @Test
    public void goodsMallModulesAndWaterfallOpenTheirGoods() throws Exception {
        // The back end's store is shared by every test in the JVM, so each test logs in with a
        // phone number of its own.
        TestUser.loginAs("13800007101");
        Activity mall = MallScreens.icon("优品商城");

        // shown waits for the module title and returns the screen's text, which the checks below
        // search label by label, each label ending in '|'.
        String text = shown(mall, "精选推荐");
        // the bar shares its layout with the food mall's; this mall wires neither its scan nor its menu
        assertFalse(Views.shows(mall.getWindow().getDecorView(), "扫一扫"));
        assertTrue(text, text.contains("有机西兰花|") && text.contains("¥12.5|") && text.contains("厨房好物|") && text.contains("更多|"));
        // The waterfall loads on its own, so the test waits again for one of its items before
        // checking prices.
        text = shown(mall, "多功能料理锅 标准版");
        assertTrue(text, text.contains("多功能料理锅 标准版|¥599.0|") && text.contains("散养土鸡蛋 30枚|¥39.9|"));

        // MallScreens.in picks the list of this id inside the module titled 精选推荐, not another
        // module's list with the same id.
        RecyclerView module = (RecyclerView) MallScreens.in(mall, "精选推荐", R.id.adapter_sort_rv);
        // Child 1 is the module's second row; its goods page must carry that goods' id (102) and
        // its store's id (201) as intent extras.
        CommodityDetailsActivity goods = goodsPage(module.getChildAt(1), "本地小番茄");
        assertEquals(102, goods.getIntent().getIntExtra("commodity_id", 0));
        assertEquals(201, goods.getIntent().getIntExtra("newStoreId", 0));

        RecyclerView waterfall = mall.findViewById(R.id.rv_pubu);
        // Child 4 is the waterfall's fifth laid-out item, a goods of another store (203).
        goods = goodsPage(waterfall.getChildAt(4), "多功能料理锅");
        assertEquals(105, goods.getIntent().getIntExtra("commodity_id", 0));
        assertEquals(203, goods.getIntent().getIntExtra("newStoreId", 0));
    }

    @Test
    public void foodMallModulesOpenTheirGoodsAndMore() throws Exception {
        TestUser.loginAs("13800007201");
        Activity mall = MallScreens.icon("食材商城");

        // The food mall's modules use the same row ids as the goods mall's, so the same helper
        // finds them by title.
        String text = shown(mall, "当季鲜蔬");
        assertTrue(text, text.contains("散养土鸡蛋|¥39.9|") && text.contains("肉禽干货|"));
        RecyclerView module = (RecyclerView) MallScreens.in(mall, "当季鲜蔬", R.id.adapter_sort_rv);
        // Child 2, the module's third row, opens goods 103.
        assertEquals(103, goodsPage(module.getChildAt(2), "散养土鸡蛋").getIntent().getIntExtra("commodity_id", 0));

        // ll_topranking_top is the header row of the module titled 肉禽干货; tapping it opens that
        // module's 更多 list.
        ModuleMoreActivity more = MainScreen.tap(MallScreens.in(mall, "肉禽干货", R.id.ll_topranking_top));
        text = shown(more, "精选香菇干");
        assertTrue(text, text.contains("肉禽干货|") && text.contains("黑猪五花肉|") && text.contains("古法酱油|"));
        // The more page must ask for its goods by the tapped module's id, read from the query of
        // the last request to that path.
        assertEquals("7914", BackEnd.lastRequest("/appIndexFood/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());

        // the bar's 扫一扫 opens the scanner; its ··· opens the menu, whose 我的 opens the main screen's Mine tab
        MainScreen.click(mall.findViewById(R.id.tv_right2y));
        // Only the started intent's target class is checked.
        assertEquals(com.yzq.zxinglibrary.android.CaptureActivity.class.getName(), MainScreen.started().getComponent().getClassName());
        MainScreen.click(mall.findViewById(R.id.tv_righty));
        MallScreens.click(mall, "我的");
        assertEquals(4, MainScreen.started().getIntExtra("home_pager_str", 0));
    }

    @Test
    public void factoryModuleOpensTheFactoryPageWithItsTabsAndGoods() throws Exception {
        TestUser.loginAs("13800007301");
        Activity mall = MallScreens.icon("优品商城");
        // The 厂家直供 module's header opens the factory-direct page rather than a module list.
        FactoryGiveActivity factory = MainScreen.tap(MallScreens.in(mall, "厂家直供", R.id.ll_topranking_top));

        String text = shown(factory, "智能电饭煲 4L");
        assertTrue(text, text.contains("|全部|") && text.contains("|生鲜直供|") && text.contains("|厨具直供|") && text.contains("散养土鸡蛋 30枚|"));
        // Prices here show two decimals, with the member price after its 会员价 label.
        assertTrue(text, text.contains("|¥39.90|会员价|¥37.90|"));
        // MallScreens.click climbs from the label to its first clickable ancestor and idles the
        // main looper, so the pager has switched before the next check.
        MallScreens.click(factory, "厨具直供");
        ViewPager tabs = factory.findViewById(R.id.product_mall_vp);
        // The tabs are 全部, 生鲜直供, 厨具直供, so 厨具直供 is page 2.
        assertEquals(2, tabs.getCurrentItem());
        RecyclerView kitchen = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.mall_rlv);
        // The tab's goods arrive asynchronously; waitFor runs the main looper until the list has
        // rows.
        BackEnd.waitFor(() -> kitchen.getAdapter().getItemCount() > 0);
        assertEquals(2, kitchen.getAdapter().getItemCount());
        shown(factory, "智能电饭煲 4L");
        // The tab must have requested its goods with its own classification id in the request
        // body.
        assertEquals("T2", BackEnd.lastRequest("/v1/goods/module/factoryGoods").getAsJsonObject("body").get("classificationId").getAsString());

        // more_iv opens the page's menu; its 购物车 entry must start the main screen on tab 3.
        factory.findViewById(R.id.more_iv).performClick();
        MallScreens.click(factory, "购物车");
        android.content.Intent cart = MainScreen.started();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(3, cart.getIntExtra("home_pager_str", 0));

        // The kitchen list's rows stay tappable after the cart check; child 1 is goods 106 of
        // store 203.
        CommodityDetailsActivity goods = goodsPage(kitchen.getChildAt(1), "智能电饭煲");
        assertEquals(106, goods.getIntent().getIntExtra("commodity_id", 0));
        assertEquals(203, goods.getIntent().getIntExtra("newStoreId", 0));
    }

    @Test
    public void storeHomeShowsTheStoresOwnModulesAndGoods() throws Exception {
        TestUser.loginAs("13800007501");
        Activity mall = MallScreens.icon("优品商城");
        RecyclerView module = (RecyclerView) MallScreens.in(mall, "精选推荐", R.id.adapter_sort_rv);
        // Row 0 of 精选推荐 is 有机西兰花; its goods page must show its store before 进店 (tv_go_store, an id
        // of the common library) leads there.
        CommodityDetailsActivity goods = goodsPage(module.getChildAt(0), "有机西兰花");
        shown(goods, "城东体验店");
        NewShopStoreActivity store = MainScreen.tap(goods.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_go_store));

        String text = shown(store, "古法酱油 500ml");
        assertTrue(text, text.contains("城东体验店|") && text.contains("精选|商品|") && text.contains("首页|分类|客服|"));
        text = shown(store, "精选推荐");
        // The store's own 精选推荐 module lists only its goods, so the pot the mall's waterfall showed
        // for store 203 must be absent.
        assertFalse(text, text.contains("多功能料理锅"));

        // cl_shopdoor opens the store's details page with its address, intro and date.
        StoreDetailsActivity details = MainScreen.tap(store.findViewById(R.id.cl_shopdoor));
        text = shown(details, "东风路18号");
        assertTrue(text, text.contains("城东体验店|") && text.contains("城东体验店，到店体验烹饪课程与新品试吃。|") && text.contains("2021-03-18"));
        // rl_mine shows a dialog instead of starting an activity, so the dialog is read through
        // ShadowDialog.
        store.findViewById(R.id.rl_mine).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("拨打电话：0571-88000201", ((TextView) call.findViewById(R.id.msg_tv)).getText().toString());
        call.dismiss();

        MallScreens.click(store, "商品");
        // The goods tab's list is found beside its 推荐 sort label.
        RecyclerView rows = (RecyclerView) MallScreens.in(store, "推荐", R.id.commodity_rv);
        text = shown(store, "本地小番茄");
        assertTrue(text, text.contains("推荐|销量|价格|筛选|"));
        // Waits until all three rows are laid out so that getChildAt(2) exists; in the default 推荐
        // order the third is 古法酱油 (107).
        BackEnd.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(107, goodsPage(rows.getChildAt(2), "古法酱油").getIntent().getIntExtra("commodity_id", 0));

        // 销量 sorts the store's goods by sales, fewest first, and again most first
        MallScreens.click(store, "销量");
        // listed re-measures the list at 1080×3000 and polls until its rows show these names, and
        // only these, in this order.
        MallScreens.listed(rows, "古法酱油", "有机西兰花", "本地小番茄");
        MallScreens.click(store, "销量");
        MallScreens.listed(rows, "本地小番茄", "有机西兰花", "古法酱油");
        // a goods' member price is its own (the goods' page's 会员价), not its price
        assertEquals("¥12.5", ((TextView) GoodsScreens.in(rows, "有机西兰花", R.id.tv_price)).getText().toString());
        assertEquals("¥11.8", ((TextView) GoodsScreens.in(rows, "有机西兰花", R.id.tv_price1)).getText().toString());
    }

    /** A store's home, recreated (as on a rotation), comes back with the store's name and goods. */
    @Test
    public void storeHomeComesBackAfterARecreation() throws Exception {
        // The store page is built with a controller from the intent the 进店 tap started, since only
        // a controller can recreate it.
        TestUser.loginAs("13800007502");
        Activity mall = MallScreens.icon("优品商城");
        RecyclerView module = (RecyclerView) MallScreens.in(mall, "精选推荐", R.id.adapter_sort_rv);
        CommodityDetailsActivity goods = goodsPage(module.getChildAt(0), "有机西兰花");
        shown(goods, "城东体验店");
        MainScreen.click(goods.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_go_store));
        ActivityController<NewShopStoreActivity> store = Robolectric.buildActivity(NewShopStoreActivity.class, MainScreen.started()).setup();
        shown(store.get(), "古法酱油 500ml");
        // recreate destroys the activity and builds a new one from its saved state; store.get()
        // then returns the new instance, which must show the store again.
        store.recreate();
        String text = shown(store.get(), "古法酱油 500ml");
        assertTrue(text, text.contains("城东体验店|"));
    }

    /** The factory page's banner turns on again once the page comes back (as when a goods page over it closes). */
    @Test
    public void factoryBannerTurnsAgainWhenThePageComesBack() throws Exception {
        TestUser.loginAs("13800007301");
        Activity mall = MallScreens.icon("优品商城");
        MainScreen.click(MallScreens.in(mall, "厂家直供", R.id.ll_topranking_top));
        // Built from the started intent through a controller so the test can pause and resume it.
        ActivityController<FactoryGiveActivity> factory = Robolectric.buildActivity(FactoryGiveActivity.class, MainScreen.started()).setup();
        // The banner's first child holds its pages; it has no children until the banner data
        // arrives.
        ViewGroup pages = (ViewGroup) ((ViewGroup) factory.get().findViewById(R.id.banner)).getChildAt(0);
        BackEnd.waitFor(() -> pages.getChildCount() > 0);
        // Pausing and resuming plays out a goods page opening over the factory page and closing.
        factory.pause().resume();

        // 3 s on the banner shows its second page (standin/catalogue_mall.json "appbanners" of type 5), which opens its goods
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The pages container also holds neighbouring pages; the one whose left edge is 0 is the
        // page on screen.
        android.view.View page = pages.getChildAt(0).getLeft() == 0 ? pages.getChildAt(0) : pages.getChildAt(1);
        // The page's image loads asynchronously; it is tapped only once it has a drawable.
        BackEnd.waitFor(() -> ((android.widget.ImageView) page.findViewById(R.id.ivPost)).getDrawable() != null);
        assertEquals(105, goodsPage(page, "多功能料理锅").getIntent().getIntExtra("commodity_id", 0));
    }

    /** Both mall homes, recreated (as on a rotation), come back with their modules. */
    @Test
    public void mallHomesComeBackAfterARecreation() throws Exception {
        TestUser.loginAs("13800007601");
        // Each row holds the icon label, the activity it must open, and a module title that shows
        // the home loaded.
        Object[][] malls = {{"食材商城", ShiCaiProductMallActivity.class, "当季鲜蔬"}, {"优品商城", ProductMallActivity.class, "精选推荐"}};
        for (Object[] mall : malls) {
            // Taps the icon on a freshly opened main screen; the home is then built from the
            // intent that tap started, so the controller owns it and can recreate it.
            MainScreen.icon(MainScreen.open(), (String) mall[0]);
            ActivityController<? extends Activity> home = Robolectric.buildActivity((Class<? extends Activity>) mall[1], MainScreen.started()).setup();
            shown(home.get(), (String) mall[2]);
            // After recreate, home.get() is the new instance, and the module title must show on it
            // again.
            home.recreate();
            shown(home.get(), (String) mall[2]);
        }
    }
}
