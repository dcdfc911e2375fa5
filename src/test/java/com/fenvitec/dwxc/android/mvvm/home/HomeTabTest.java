/*
 * Drives the home tab for a logged-in user. It waits for each server-fed text, then taps the
 * popups, each grid icon, a module's goods and recipe, and waterfall rows, checking the screen
 * each tap starts and its extras. Popup taps are filed by target class, so the checks do not
 * depend on the order of the two pages. Icons are checked in grid order against a table, and the
 * count must match too. A separate test checks that the cart tab sends a guest to login without
 * switching tabs.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravia.overdiscount.ui.EventsActivity;
import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.fenvitec.dwxc.xianxiadian.entrance.XianXiaAddedListActivity;
import com.fenvitec.dwxc.zengzhifuwu.home.ValueAddedActivity;
import com.zenlezo.experience.ui.activity.DietCultureActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab: the main screen's home tab shows the server's popups, banners, icons, modules
 * and waterfall goods; a popup opens its goods or H5 page; each icon opens the screen its urlType names, a module's goods or recipe (its steps and author) and a
 * waterfall goods their page, a waterfall activity its H5 page; the cart tab asks a guest to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Read through its shadow for the screens the cart tab starts.
     */
    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    /** The row of the module list whose title is the given one. */
    private static View module(RecyclerView modules, String title) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            TextView name = modules.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals(title)) {
                return modules.getChildAt(i);
            }
        }
        throw new AssertionError("no module " + title);
    }

    /** The banner of the popup (AppPopup's iv_img) shown in the tree, else null. */
    private static View popupBanner(View v) {
        if (v instanceof com.youth.banner.Banner && v.getId() == R.id.iv_img && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = popupBanner(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The pages of the popup (AppPopup) shown over the home, once both are laid out. */
    private static ViewGroup popupPages(MainActivity main) {
        // A one-element array lets the lambda hand out the pager it finds.
        ViewGroup[] pages = new ViewGroup[1];
        BackEnd.waitFor(() -> {
            View banner = popupBanner(main.getWindow().getDecorView());
            if (banner == null) {
                return false;
            }
            pages[0] = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
            // Measures and lays out the pager at a fixed 1080 by 540 before counting, so its two
            // pages exist as children the test can click.
            pages[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
            pages[0].layout(0, 0, 1080, 540);
            return pages[0].getChildCount() == 2;
        });
        return pages[0];
    }

    @Test
    public void eachIconModuleAndWaterfallEntryOpensItsScreen() throws Exception {
        TestUser.loginAs("13800000301");
        MainActivity main = MainScreen.open();
        // the banners, icons, modules, waterfall title and waterfall come by calls of their own: wait for each text
        for (String s : new String[]{"智能电饭煲", "优品商城", "饮食文化", "好物精选", "今日推荐", "红烧肉", "美食达人", "头条文章", "更多",
                "猜你喜欢", "多功能料理锅", "¥599.00", "满599减50", "夏日厨房节"}) {
            Views.shown(main, s);
        }
        assertNotNull(BackEnd.lastRequest("/appIndex/banner"));

        // the popups over the home: a goods' page opens the goods, an activity's its H5 page
        ViewGroup popups = popupPages(main);
        // Files each tap's intent under its target class, so the checks below do not depend on
        // which page comes first.
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        for (int i = 0; i < 2; i++) {
            popups.getChildAt(i).performClick();
            Intent next = MainScreen.started();
            opened.put(next.getComponent().getClassName(), next);
        }
        Intent popupGoods = opened.get(CommodityDetailsActivity.class.getName());
        assertEquals(105, popupGoods.getIntExtra("commodity_id", 0));
        // The popup's goods carry store 203, unlike the waterfall goods below, which carry store
        // 1051.
        assertEquals(203, popupGoods.getIntExtra("newStoreId", 0));
        // The popup's H5 URL uses `user_id`, while the waterfall's page URL uses `userid`.
        assertEquals(BackEnd.baseUrl() + "H5/activity.html?type=1&user_id=" + Preferences.getUserID(),
                opened.get(HomeH5Activity.class.getName()).getStringExtra("param_url"));
        // its close icon takes it away
        MainScreen.click(((View) popups.getParent().getParent()).findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, popupBanner(main.getWindow().getDecorView()));

        // Each row pairs a label with the screen it must start, in grid order.
        Object[][] icons = {{"菜谱", MenuShareActivity.class}, {"优品商城", ProductMallActivity.class},
                {"食材商城", ShiCaiProductMallActivity.class}, {"增值服务", ValueAddedActivity.class},
                {"私厨", KitchcenActivity.class}, {"会员联盟", UnionMembersActivity.class},
                {"体验店", NewExperienceShopActivity.class}, {"限时秒杀", EventsActivity.class},
                {"积分商城", UnionMembersActivity.class}, {"线下门店", XianXiaAddedListActivity.class},
                {"饮食文化", DietCultureActivity.class}};
        GridView grid = main.findViewById(R.id.gridview);
        assertEquals(icons.length, grid.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            View icon = grid.getChildAt(i);
            assertEquals(icons[i][0], ((TextView) icon.findViewById(R.id.tv)).getText().toString());
            grid.performItemClick(icon, i, i);
            Intent next = MainScreen.started();
            assertEquals(icons[i][0] + "", ((Class<?>) icons[i][1]).getName(), next.getComponent().getClassName());
            // 会员联盟 and 积分商城 start the same screen; 积分商城 also sends `union_members_str` 1.
            if (icons[i][0].equals("限时秒杀")) {
                assertEquals("SeckillingFragment", next.getStringExtra("type"));
            }
            if (icons[i][0].equals("积分商城")) {
                assertEquals(1, next.getIntExtra("union_members_str", 0));
            }
        }

        // a module's goods and recipe open their pages
        RecyclerView modules = main.findViewById(R.id.rv_module);
        // The module's banner keeps its pages as the first child, as the home banner does.
        ViewGroup pages = (ViewGroup) ((ViewGroup) module(modules, "好物精选").findViewById(R.id.mBanner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(105, MainScreen.started().getIntExtra("commodity_id", 0));
        RecyclerView recipes = module(modules, "今日推荐").findViewById(R.id.rv_threeStyle);
        recipes.getChildAt(0).performClick();
        Intent recipe = MainScreen.started();
        assertEquals(MenuDetailsActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(303, recipe.getIntExtra("menu_id", 0));
        // Returns the recipe screen's text once the dish name shows, so its ingredient, step and
        // author can be checked together.
        String steps = Views.shown(Screens.open(recipe), "红烧肉");
        assertTrue(steps, steps.contains("五花肉") && steps.contains("五花肉切块焯水") && steps.contains("美食达人"));

        // the waterfall: a goods opens its page, which shows it; an activity its H5 page
        RecyclerView waterfall = main.findViewById(R.id.rv_newhome_shopName);
        waterfall.getChildAt(0).performClick();
        Intent goods = MainScreen.started();
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(105, goods.getIntExtra("commodity_id", 0));
        // The waterfall goods carry store 1051.
        assertEquals(1051, goods.getIntExtra("newStoreId", 0));
        CommodityDetailsActivity detail = Screens.open(goods);
        assertTrue(Views.shown(detail, "多功能料理锅").contains("599"));
        waterfall.getChildAt(2).performClick();
        Intent h5 = MainScreen.started();
        assertEquals(HomeH5Activity.class.getName(), h5.getComponent().getClassName());
        HomeH5Activity page = Screens.open(h5);
        WebView web = page.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.web_view);
        // The activity row's page is the type-1 H5 page for id 880701, with the user id in the
        // query.
        assertEquals(BackEnd.baseUrl() + "H5/activity.html?userid=" + Preferences.getUserID() + "&type=1&id=880701",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theCartTabSendsAGuestToLogin() {
        MainActivity main = MainScreen.open();
        // No token means the user is a guest.
        assertEquals(null, CacheManager.getToken());
        main.findViewById(R.id.rl_shopcar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // No "car" fragment exists, so the tap did not switch tabs.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("car"));
    }
}
