package com.fenvitec.dwxc.commonlibrary.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryBean2;
import com.flyco.tablayout.SlidingTabLayout;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Search goods, ingredients, recipes: the home tab's search box opens the search page, which
 * shows the server's hot words to a logged-in user; a keyword opens the results page, whose "全部"
 * tab lists the goods, the ingredients and the recipes the server finds for it, each kind in its section,
 * which hides with its rows when a new keyword finds none of that kind, and whose 商品 and 食材 tabs list
 * the goods and the ingredients found, and whose 菜谱 tab asks for the recipes of the keyword; a tap on 价格 in the 商品 tab's sort bar sorts them by price, its 综合
 * menu's 会员专享 and 新品优选 as they say, and its 筛选 offers the brands and attribute values of such goods, a
 * pick filtering the list; the back arrow, the scan and the type-menu icons show, and the arrow closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.clearSearchHistory();
    }

    /** Logs in through the app's own login call, as the login screen does, and keeps the token. */
    public static void login(String phone) {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername(phone);
        request.setPassword("pw" + phone);
        LoginBean bean = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(bean.getToken());
        token.setTokenHead(bean.getTokenHead());
        CacheManager.setToken(token);
    }

    /** The home tab's search box opens the search page. */
    private SearchActivity openSearch() {
        MainActivity main = MainScreen.open();
        return MainScreen.tap(main.findViewById(com.fenvitec.dwxc.android.R.id.search_et));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the results page's tab of that fragment. */
    private static View tab(SearchResultActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** What the list of the results page's tab of that fragment holds. */
    private static java.util.List<?> found(SearchResultActivity screen, Class<? extends Fragment> tab) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab(screen, tab).findViewById(R.id.product_rv)).getAdapter()).getData();
    }

    /** The names of the goods the list of the tab holds, in its order. */
    private static String names(SearchResultActivity screen, Class<? extends Fragment> tab) {
        StringBuilder names = new StringBuilder();
        found(screen, tab).forEach(g -> names.append(((HomeProductQueryBean2) g).getName()).append('|'));
        return names.toString();
    }

    /** Taps the shown text that reads so (the row or button that holds it). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("\"" + text + "\" is not shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        MainScreen.click(v);
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void hotWordsThenAKeywordListsTheGoodsFound() {
        login("13800000010");
        SearchActivity search = openSearch();
        TagFlowLayout hot = search.findViewById(R.id.hot_fl);
        BackEnd.waitFor(() -> {
            idle();
            return hot.getChildCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/hotWords/list"));
        // the hot words are words, not records
        String words = Views.shown(search, "西兰花");
        assertTrue(words, words.contains("土鸡蛋") && !words.contains("{"));

        EditText input = search.findViewById(R.id.search_et);
        MainScreen.click(input);
        input.setText("西兰花");
        MainScreen.click(search.findViewById(R.id.search_iv));
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // the keyword is kept in the search history
        assertEquals("西兰花", CacheManager.getSearchHistory().get(0));

        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // 西兰花 is an ingredient: the 全部 tab lists it among the ingredients, and no goods
        RecyclerView food = screen.findViewById(R.id.rv_chanpin_shicai);
        BackEnd.waitFor(() -> {
            idle();
            return food.getAdapter() != null && food.getAdapter().getItemCount() > 0;
        });
        JsonObject call = BackEnd.lastRequest("/appIndex/search");
        assertEquals("西兰花", call.getAsJsonObject("query").get("name").getAsString());
        food.measure(0, 0);
        food.layout(0, 0, 1080, 1920);
        assertEquals("有机西兰花", ((TextView) food.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_chanpin_chanpin)).getAdapter().getItemCount());

        // the 商品 tab asks for goods (main category 1) and lists none; the 食材 tab for ingredients (2), and lists it
        ((SlidingTabLayout) screen.findViewById(R.id.type_stl)).setCurrentTab(2);
        BackEnd.waitFor(() -> found(screen, SearchIngredientsFragment.class).size() > 0);
        assertEquals("有机西兰花", ((HomeProductQueryBean2) found(screen, SearchIngredientsFragment.class).get(0)).getName());
        assertEquals(1, found(screen, SearchIngredientsFragment.class).size());
        assertEquals(0, found(screen, SearchProductFragment.class).size());
        java.util.Set<String> asked = new java.util.HashSet<>();
        BackEnd.received().stream().filter(r -> r.get("path").getAsString().equals("/product/search") && r.get("body").toString().contains("西兰花"))
                .forEach(r -> asked.add(r.getAsJsonObject("body").get("mainCategory").getAsString()));
        assertEquals(java.util.Set.of("1", "2"), asked);
        // the 菜谱 tab's page, made beside the 食材 tab's, asks for the recipes named by the keyword, not for a category
        String byClass = "/v1/recipes/recipesInfo/recipesInfoListByClassPage";
        BackEnd.waitFor(() -> BackEnd.lastRequest(byClass) != null);
        JsonObject recipes = BackEnd.lastRequest(byClass).getAsJsonObject("body");
        assertTrue(recipes.toString(), recipes.has("recipesName") && !recipes.has("recipesClassId"));
        assertEquals("西兰花", recipes.get("recipesName").getAsString());
        // the 全部 tab's recipes are the recipes found, not goods
        Views.shown(screen, "西兰花炒虾仁");

        // a keyword with no recipes: the recipe section hides with its rows
        EditText again = screen.findViewById(R.id.search_et);
        again.setText("土鸡蛋");
        again.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View page = screen.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            idle();
            return Views.shows(page, "散养土鸡蛋") && !Views.shows(page, "西兰花炒虾仁");
        });

        // the 商品 tab's sort bar: a tap on the word 价格 lists the two goods of 能 cheapest first, a second the dearest first
        // (once the tabs' answers for 土鸡蛋 are in: the list shows whichever answer comes last)
        BackEnd.waitForAnswer("/product/search");
        again.setText("能");
        again.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((SlidingTabLayout) screen.findViewById(R.id.type_stl)).setCurrentTab(1);
        BackEnd.waitFor(() -> names(screen, SearchProductFragment.class).equals("多功能料理锅|智能电饭煲|"));
        View price = tab(screen, SearchProductFragment.class).findViewById(R.id.price_tv);
        assertEquals("价格", ((TextView) price).getText().toString());
        for (String order : new String[]{"0", "1"}) {
            View tapped = price;
            while (!tapped.hasOnClickListeners() && tapped.getParent() instanceof View) {
                tapped = (View) tapped.getParent();
            }
            tapped.performClick();
            BackEnd.waitFor(() -> {
                JsonObject sorted = BackEnd.lastRequest("/product/search").getAsJsonObject("body");
                return sorted.has("priceSort") && sorted.get("priceSort").getAsString().equals(order)
                        && sorted.get("mainCategory").getAsString().equals("1") && found(screen, SearchProductFragment.class).size() == 2;
            });
            assertEquals(order.equals("0") ? "智能电饭煲|多功能料理锅|" : "多功能料理锅|智能电饭煲|", names(screen, SearchProductFragment.class));
        }

        // the 综合 menu: 会员专享 lists the goods of a member deal (智能电饭煲) first, 综合 as found, 新品优选 the last listed first
        for (String[] pick : new String[][]{{"会员专享", "3", "智能电饭煲|多功能料理锅|"}, {"综合", "1", "多功能料理锅|智能电饭煲|"},
                {"新品优选", "2", "智能电饭煲|多功能料理锅|"}}) {
            tab(screen, SearchProductFragment.class).findViewById(R.id.all_rl).performClick();
            idle();
            tap(screen.getWindow().getDecorView().findViewById(R.id.pop_rv), pick[0]);
            BackEnd.waitFor(() -> new JsonPrimitive(pick[1]).equals(BackEnd.lastRequest("/product/search").getAsJsonObject("body").get("combinedSort"))
                    && found(screen, SearchProductFragment.class).size() == 2);
            assertEquals(pick[0], pick[2], names(screen, SearchProductFragment.class));
        }

        // 筛选 offers the brands and the 规格 values of goods like those found; a brand and a value picked list the goods of both
        BackEnd.waitForAnswer("/product/searchCondition/105/1");
        tap(tab(screen, SearchProductFragment.class), "筛选");
        String filter = Views.shown(screen, "樱厨");
        assertTrue(filter, filter.contains("巧厨|樱厨|") && filter.contains("规格|标准版|标准版×2|4L|4L×2|"));
        View popup = screen.getWindow().getDecorView();
        tap(popup, "樱厨");
        tap(popup, "4L");
        tap(popup, "确定");
        BackEnd.waitFor(() -> names(screen, SearchProductFragment.class).equals("智能电饭煲|"));
        JsonObject filtered = BackEnd.lastRequest("/product/search").getAsJsonObject("body");
        assertEquals("樱厨", filtered.get("brandName").getAsString());
        assertEquals("[\"4L\"]", filtered.get("productAttributeList").toString());

        // the bar's back arrow, scan and type-menu icons show their pictures; the arrow closes the results
        for (int icon : new int[]{R.id.back_iv, R.id.scan_iv, R.id.type_more_iv}) {
            assertNotNull(((ImageView) Views.shown(page, icon)).getDrawable());
        }
        Views.shown(page, R.id.back_iv).performClick();
        assertTrue(screen.isFinishing());
    }

    /** An ingredient the 全部 tab lists opens its details in the store it is sold in. */
    @Test
    public void anIngredientFoundOpensInItsStore() {
        login("13800000010");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_et)).setText("西兰花");
        SearchResultActivity screen = MainScreen.tap(search.findViewById(R.id.search_iv));
        RecyclerView food = screen.findViewById(R.id.rv_chanpin_shicai);
        BackEnd.waitFor(() -> {
            idle();
            return food.getAdapter() != null && food.getAdapter().getItemCount() > 0;
        });
        food.measure(0, 0);
        food.layout(0, 0, 1080, 1920);
        food.getChildAt(0).performClick();
        Intent details = MainScreen.started();
        assertEquals(101, details.getIntExtra("commodity_id", 0));
        assertEquals(201, details.getIntExtra("newStoreId", 0));
    }

    /** The results page's type menu opens the tab of the entry picked: 菜谱 the 菜谱 tab, 商品 the 商品 tab. */
    @Test
    public void typeMenuOpensTheTabPicked() {
        login("13800000010");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_et)).setText("西兰花");
        SearchResultActivity screen = MainScreen.tap(search.findViewById(R.id.search_iv));
        SlidingTabLayout tabs = screen.findViewById(R.id.type_stl);
        for (String[] pick : new String[][]{{"菜谱", "3"}, {"商品", "1"}}) {
            MainScreen.click(screen.findViewById(R.id.type_more_iv));
            idle();
            tap(shadowOf(app).getLatestPopupWindow().getContentView(), pick[0]);
            assertEquals(pick[0], Integer.parseInt(pick[1]), tabs.getCurrentTab());
            assertEquals(pick[0], Integer.parseInt(pick[1]), ((NoSwipeViewPager) screen.findViewById(R.id.type_vp)).getCurrentItem());
        }
    }

    /** The results page recreated (as on a rotation): 全部 searches its keyword again, and its 食材 header opens the 食材 tab. */
    @Test
    public void allTabKeepsItsKeywordAfterARecreation() {
        login("13800000010");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_et)).setText("西兰花");
        MainScreen.click(search.findViewById(R.id.search_iv));
        ActivityController<SearchResultActivity> results = Robolectric.buildActivity(SearchResultActivity.class, MainScreen.started()).setup();
        results.recreate();
        SearchResultActivity screen = results.get();
        RecyclerView food = screen.findViewById(R.id.rv_chanpin_shicai);
        BackEnd.waitFor(() -> {
            idle();
            return food.getAdapter() != null && food.getAdapter().getItemCount() > 0;
        });
        assertEquals("西兰花", BackEnd.lastRequest("/appIndex/search").getAsJsonObject("query").get("name").getAsString());
        MainScreen.click(screen.findViewById(R.id.ll_oneStyle_shicai));
        assertEquals(2, ((SlidingTabLayout) screen.findViewById(R.id.type_stl)).getCurrentTab());
    }

    /** 筛选 opened while the 商品 tab has found no goods offers the brands of goods a later keyword finds. */
    @Test
    public void filterOpenedBeforeGoodsOffersTheirBrandsLater() {
        login("13800000010");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_et)).setText("西兰花");
        SearchResultActivity screen = MainScreen.tap(search.findViewById(R.id.search_iv));
        ((SlidingTabLayout) screen.findViewById(R.id.type_stl)).setCurrentTab(1);
        BackEnd.waitForAnswer("/product/search");
        tap(tab(screen, SearchProductFragment.class), "筛选");
        tap(screen.getWindow().getDecorView(), "确定");
        BackEnd.waitForAnswer("/product/search");

        EditText again = screen.findViewById(R.id.search_et);
        again.setText("能");
        again.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        BackEnd.waitFor(() -> names(screen, SearchProductFragment.class).equals("多功能料理锅|智能电饭煲|"));
        BackEnd.waitForAnswer("/product/searchCondition/105/1");
        tap(tab(screen, SearchProductFragment.class), "筛选");
        String filter = Views.shown(screen, "樱厨");
        assertTrue(filter, filter.contains("巧厨|樱厨|"));
    }

    /** An empty keyword is refused with a message and opens no results page. */
    @Test
    public void emptyKeywordIsRefused() {
        login("13800000010");
        SearchActivity search = openSearch();
        // with no history there is nothing to clear
        assertFalse(search.findViewById(R.id.delete_iv).isShown());
        ((EditText) search.findViewById(R.id.search_et)).setText("  ");
        MainScreen.click(search.findViewById(R.id.search_iv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Without a login the page asks the server for no hot words. */
    @Test
    public void loggedOutUserGetsNoHotWords() {
        CacheManager.setToken(null);
        BackEnd.reset();
        openSearch();
        idle();
        assertNull(BackEnd.lastRequest("/hotWords/list"));
    }
}
