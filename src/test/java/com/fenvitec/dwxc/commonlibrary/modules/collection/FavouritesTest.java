package com.fenvitec.dwxc.commonlibrary.modules.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.mine.ui.MineBrowsingHistoryActivity;
import com.fenvitec.dwxc.mine.ui.MineCollectionActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites and history, from the main screen's Mine tab: two goods opened from the home
 * tab's goods flow and collected there are counted on the Mine tab, listed under "商品" of my favourites
 * (whose tabs switch and whose 编辑 opens the bar that refuses a removal of nothing and removes a
 * chosen one once confirmed) and in the
 * browsing history with a recipe opened from the 菜谱 icon, which 清空 clears, tabs 菜谱 and 商品 alike, once confirmed;
 * an article kept shows its introduction and figures under "文章".
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void goodsCollectedAreCountedListedAndInTheHistory() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002652");
        // the Mine tab recommends goods to a guest only: the home tab's goods flow opens them
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        Views.shown(main, "多功能料理锅");
        RecyclerView waterfall = main.findViewById(com.fenvitec.dwxc.android.R.id.rv_newhome_shopName);
        for (int i = 0; i < 2; i++) {
            CommodityDetailsActivity goods = GoodsScreens.goodsPage(waterfall.getChildAt(i));
            BackEnd.waitFor(() -> BackEnd.lastRequest("/member/collection/hasProduct") != null);
            int before = BackEnd.received().size();
            goods.findViewById(R.id.collection_tv).performClick();
            BackEnd.waitFor(() -> {
                java.util.List<com.google.gson.JsonObject> calls = BackEnd.received();
                return calls.subList(before, calls.size()).stream().anyMatch(r -> r.get("path").getAsString().startsWith("/member/collection/add"));
            });
            goods.finish();
            MainScreen.back();
        }
        // a recipe opened is in the history too
        MenuShareActivity recipes = MainScreen.tapIcon(main, "菜谱");
        Views.shown(recipes, "番茄炒蛋");
        MenuDetailsActivity recipe = MainScreen.tap(RecipeScreens.row(recipes.findViewById(R.id.rv_looking), 0));
        BackEnd.waitForAnswer("/v1/recipes/recipesfootprint/insertRecipesFootprint");
        recipe.finish();
        recipes.finish();
        MainScreen.back();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        TextView collected = main.findViewById(R.id.tv_count_care_product);
        // the hidden tab read its counts on each return to the main screen (2 seen, before the recipe): wait for the tap's
        TextView seenCount = main.findViewById(R.id.tv_count_care_history);
        BackEnd.waitFor(() -> "3".equals(seenCount.getText().toString()));
        assertEquals("2", collected.getText().toString());

        MineCollectionActivity favourites = MainScreen.tap(main.findViewById(R.id.ll_collection));
        RecyclerView rows = favourites.findViewById(R.id.rv);
        BackEnd.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        favourites.findViewById(R.id.tb_right_tv).performClick();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("完成", ((TextView) favourites.findViewById(R.id.tb_right_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(favourites.findViewById(R.id.tv_delete));
        assertEquals("您还没有选中商品哦！", ShadowToast.getTextOfLatestToast());
        // one chosen and confirmed goes from the list and from the tab's count
        MainScreen.click(rows.getChildAt(0).findViewById(R.id.cb_item));
        MainScreen.click(favourites.findViewById(R.id.tv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Views.shows(confirm, "确定要取消关注这1种商品吗？"));
        MainScreen.click(confirm.findViewById(R.id.dialog_tv_confirm));
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.getAdapter().getItemCount() == 1;
        });
        // another tab leaves the edit
        ((com.flyco.tablayout.SlidingTabLayout) favourites.findViewById(R.id.tab_layout)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑", ((TextView) favourites.findViewById(R.id.tb_right_tv)).getText().toString());

        favourites.finish();
        MainScreen.back();
        BackEnd.waitFor(() -> "1".equals(collected.getText().toString()));

        // an article kept among the favourites shows its introduction and figures
        call("POST", "member/collection/add", "{\"ids\":[401],\"type\":3}");
        MineCollectionActivity again = MainScreen.tap(main.findViewById(R.id.ll_collection));
        ((com.flyco.tablayout.SlidingTabLayout) again.findViewById(R.id.tab_layout)).setCurrentTab(2);
        String article = Views.shown(again, "春季时令食材指南");
        assertTrue(article, article.contains("立春之后，西兰花、小番茄正当季。") && article.contains("128") && article.contains("16") && !article.contains("null"));
        again.finish();
        MainScreen.back();

        MineBrowsingHistoryActivity history = MainScreen.tap(main.findViewById(R.id.ll_history));
        RecyclerView seen = history.findViewById(R.id.rv);
        BackEnd.waitFor(() -> seen.getAdapter() != null && seen.getAdapter().getItemCount() == 2);
        assertTrue(Views.shown(history, "编辑").contains("浏览记录|编辑|清空|"));
        // on the 菜谱 tab, 清空 cancelled keeps the recipe; confirmed, it clears the whole history
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.tab_layout)).getChildAt(0);
        MainScreen.click(tabs.getChildAt(1));
        Views.shown(history, "清炒虾仁西兰花");
        for (int id : new int[]{R.id.dialog_tv_cancel, R.id.dialog_tv_confirm}) {
            assertTrue(Views.shows(history.getWindow().getDecorView(), "清炒虾仁西兰花"));
            MainScreen.click(history.findViewById(R.id.tb_right2_tv));
            shadowOf(Looper.getMainLooper()).idle();
            View clear = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(Views.shows(clear, "确认清空浏览记录?"));
            MainScreen.click(clear.findViewById(id));
        }
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !Views.shows(history.getWindow().getDecorView(), "清炒虾仁西兰花") && seen.getAdapter().getItemCount() == 0;
        });
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
    }
    /** A long press on a kept article offers no removal of a browsing record, and the article stays listed. */
    @Test
    public void aLongPressOnAKeptArticleOffersNoHistoryRemoval() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002653");
        call("POST", "member/collection/add", "{\"ids\":[401],\"type\":3}");
        MineCollectionActivity favourites = MainScreen.tap(main.findViewById(R.id.ll_collection));
        ((com.flyco.tablayout.SlidingTabLayout) favourites.findViewById(R.id.tab_layout)).setCurrentTab(2);
        Views.shown(favourites, "春季时令食材指南");
        View row = rowOf(favourites.getWindow().getDecorView(), "春季时令食材指南");
        RecyclerView list = (RecyclerView) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        android.widget.PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(asked == null || !Views.shows(asked.getContentView(), "确认删除浏览记录?"));
        assertTrue(Views.shows(list, "春季时令食材指南"));
    }

    /** A goods checked and unchecked again leaves 全选 choosing every goods for removal. */
    @Test
    public void selectAllAfterAnUncheckChoosesEveryGoods() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002654");
        call("POST", "member/collection/add", "{\"ids\":[101,102],\"type\":0}");
        MineCollectionActivity favourites = MainScreen.tap(main.findViewById(R.id.ll_collection));
        RecyclerView rows = favourites.findViewById(R.id.rv);
        BackEnd.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        MainScreen.click(favourites.findViewById(R.id.tb_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        View box = rows.getChildAt(0).findViewById(R.id.cb_item);
        MainScreen.click(box);
        MainScreen.click(box);
        MainScreen.click(favourites.findViewById(R.id.rl_bottom).findViewById(R.id.cb_select_all));
        MainScreen.click(favourites.findViewById(R.id.tv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(ShadowToast.getTextOfLatestToast(), asked);
        assertTrue(Views.shows(asked.getContentView(), "确定要取消关注这2种商品吗？"));
    }

    /** My favourites recreated (as on a rotation): 编辑 and 全选 act on the goods listed. */
    @Test
    public void afterARecreationSelectAllChoosesTheGoodsListed() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002658");
        call("POST", "member/collection/add", "{\"ids\":[101,102],\"type\":0}");
        MainScreen.click(main.findViewById(R.id.ll_collection));
        ActivityController<MineCollectionActivity> screen = Robolectric.buildActivity(MineCollectionActivity.class, MainScreen.started()).setup();
        screen.recreate();
        MineCollectionActivity favourites = screen.get();
        RecyclerView rows = favourites.findViewById(R.id.rv);
        BackEnd.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        MainScreen.click(favourites.findViewById(R.id.tb_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(favourites.findViewById(R.id.rl_bottom).findViewById(R.id.cb_select_all));
        MainScreen.click(favourites.findViewById(R.id.tv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(ShadowToast.getTextOfLatestToast(), asked);
        assertTrue(Views.shows(asked.getContentView(), "确定要取消关注这2种商品吗？"));
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    private static View rowOf(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
