package com.fenvitec.dwxc.android.mvvm.home.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.unionmembers.Screens.texts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7 (a home module's "more"): "/moremenu", "/moreshop" and "/morearticle" open with the
 * module's id and title, as the home modules start them, and list that module's records from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T more(String path, int moduleId, String title) throws ClassNotFoundException {
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), path)
                .putExtra("moduleId", moduleId)
                .putExtra("name", title)
                .start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started for " + path, intent);
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void moreRecipesListTheModulesRecipes() throws Exception {
        MoreMenuActivity screen = more("/moremenu", 8801, "今日推荐");
        RecyclerView recipes = screen.findViewById(R.id.rv_home_type);
        BackEnd.waitFor(() -> recipes.getAdapter().getItemCount() == 2);
        // the first page comes in as a change of the empty list: lay the list out again
        recipes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recipes.layout(0, 0, 1080, 1920);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("今日推荐"));
        assertTrue(shown, shown.contains("红烧肉"));
        assertTrue(shown, shown.contains("王师傅"));
        // another module's goods are not among them
        assertFalse(shown, shown.contains("铸铁炖锅"));
        assertEquals("8801", BackEnd.lastRequest("/appIndex/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());
    }

    @Test
    public void moreGoodsOpenTheirDetail() throws Exception {
        MoreShopActivity screen = more("/moreshop", 8802, "好物精选");
        BackEnd.waitFor(() -> texts(screen).contains("不粘煎锅"));
        assertTrue(texts(screen).contains("铸铁炖锅"));

        RecyclerView goods = screen.findViewById(R.id.rv_home_type);
        goods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(880311, detail.getExtras().get("commodity_id"));
    }

    @Test
    public void moreArticlesOpenTheArticlePage() throws Exception {
        MoreArticleActivity screen = more("/morearticle", 8803, "头条文章");
        RecyclerView articles = screen.findViewById(R.id.rv_home_type);
        BackEnd.waitFor(() -> articles.getAdapter().getItemCount() == 2);
        assertTrue(texts(screen).contains("头条文章"));
        assertEquals("8803", BackEnd.lastRequest("/appIndex/moduleMoreOtherList").getAsJsonObject("query").get("moduleId").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        articles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(880402, page.getIntExtra(H5Activity.PARAM_ARTICLE_ID, 0));
        assertTrue(page.getStringExtra(H5Activity.PARAM_URL).contains("articleId=880402"));
    }
}
