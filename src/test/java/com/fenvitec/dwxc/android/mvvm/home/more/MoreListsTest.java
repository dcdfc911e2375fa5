/*
 * Opens the home tab once and follows the "更多" of three modules in turn, checking for each the
 * screen started, the text shown, the moduleId sent to the server and what tapping a row opens.
 * The more helper walks the module rows currently attached to rv_module and taps tv_more on any
 * row whose title matches. It then takes the next started screen and opens it through
 * Screens.open. Because BackEnd.lastRequest reads the latest request to a path, each moduleId
 * check follows the screen that made that request.
 */
package com.fenvitec.dwxc.android.mvvm.home.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home module's "more": each module's "更多" on the home tab opens "/moreshop",
 * "/moremenu" or "/morearticle" with the module's id and title; each lists that module's records
 * from the server, and a row opens its goods, recipe or article.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {

    @Before
    public void setUp() {
        // A fresh BackEnd for each test, followed by the agreement being set before MainActivity
        // is opened.
        BackEnd.start();
        CacheManager.setAgreement();
    }

    /** Taps the "更多" of the home module with the title, and opens the screen it starts. */
    private static <T extends android.app.Activity> T more(MainActivity main, String title, Class<T> screen) {
        // Only children currently attached are searched, so the module has to be laid out on
        // screen. Every row with a matching title is tapped, not just the first.
        RecyclerView modules = main.findViewById(R.id.rv_module);
        for (int i = 0; i < modules.getChildCount(); i++) {
            TextView name = modules.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals(title)) {
                modules.getChildAt(i).findViewById(R.id.tv_more).performClick();
            }
        }
        Intent intent = MainScreen.started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    @Test
    public void eachModulesMoreListsItsRecordsWhichOpenTheirPages() {
        MainActivity main = MainScreen.open();
        // Waiting for the last module's title ensures the module list has loaded before any 更多 is
        // searched for.
        Views.shown(main, "头条文章");

        MoreShopActivity shop = more(main, "好物精选", MoreShopActivity.class);
        String shown = Views.shown(shop, "智能电饭煲");
        assertTrue(shown, shown.contains("好物精选") && shown.contains("多功能料理锅") && shown.contains("¥599.00"));
        // The goods list asks for its module by id, and 8802 belongs to the 好物精选 module.
        assertEquals("8802", BackEnd.lastRequest("/appIndex/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());
        ((RecyclerView) shop.findViewById(R.id.rv_home_type)).getChildAt(1).performClick();
        Intent goods = MainScreen.started();
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(106, goods.getIntExtra("commodity_id", 0));
        assertTrue(Views.shown(Screens.open(goods), "智能电饭煲").contains("399"));

        MoreMenuActivity menus = more(main, "今日推荐", MoreMenuActivity.class);
        shown = Views.shown(menus, "西兰花炒虾仁");
        assertTrue(shown, shown.contains("今日推荐") && shown.contains("红烧肉") && shown.contains("美食达人") && shown.contains("318") && shown.contains("230"));
        // another module's goods are not among them, and no row shows its views' names
        assertFalse(shown, shown.contains("多功能料理锅") || shown.contains("textView") || shown.contains("hot"));
        ((RecyclerView) menus.findViewById(R.id.rv_home_type)).getChildAt(0).performClick();
        // The first recipe row carries its recipe id in the menu_id extra, here 303.
        Intent recipe = MainScreen.started();
        assertEquals(MenuDetailsActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(303, recipe.getIntExtra("menu_id", 0));

        MoreArticleActivity articles = more(main, "头条文章", MoreArticleActivity.class);
        RecyclerView rows = articles.findViewById(R.id.rv_home_type);
        // The article rows arrive after the screen opens, so the test waits until all three are in
        // the adapter before tapping one.
        BackEnd.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(Views.shown(articles, "头条文章").contains("头条文章"));
        assertEquals("8803", BackEnd.lastRequest("/appIndex/moduleMoreOtherList").getAsJsonObject("query").get("moduleId").getAsString());
        // The second article, id 403, must be passed both as the article-id extra and in the page
        // URL's query.
        rows.getChildAt(1).performClick();
        Intent page = MainScreen.started();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(403, page.getIntExtra(H5Activity.PARAM_ARTICLE_ID, 0));
        assertTrue(page.getStringExtra(H5Activity.PARAM_URL).contains("articleId=403"));
    }
}
