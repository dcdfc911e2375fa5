package com.fenvitec.dwxc.commonlibrary.modules.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse goods categories in the malls: from the main screen (logged in), a mall's category tab
 * lists the server's first-level categories of its own main category and, beside the chosen one, its groups of
 * second-level tags; a tag opens the search of its name and id, whose page of the mall's kind lists only the goods
 * of that tag: the goods mall's (none sent, the goods' tree) on 商品, the food mall's (mainCategory 2) on 食材.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationTest {

    private RecyclerView titles;
    private RecyclerView groups;

    /** The category tab of the mall the home icon of this name opens. */
    private void open(String icon, int categories) throws Exception {
        BackEnd.start();
        TestUser.loginAs("13800000111");
        FragmentActivity mall = MainScreen.tapIcon(MainScreen.open(), icon);
        mall.findViewById(com.fenvitec.dwxc.productmall.R.id.rd_educationadmin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = mall.getSupportFragmentManager().findFragmentByTag("mClassificationFragment").getView();
        titles = tab.findViewById(R.id.rvOne);
        groups = tab.findViewById(R.id.rvTwo);
        BackEnd.waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == categories);
        layout(titles);
        layout(groups);
    }

    /** The list laid out as on a screen (after the work the last tap queued). */
    private static void layout(RecyclerView v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.scrollToPosition(0);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the first tag of the first group: the search it opens, showing its page of that index. */
    private Activity tapTag(String name, int page) {
        layout(groups);
        RecyclerView tags = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_rvTwo_class);
        assertEquals(name, text(tags, 0, R.id.tv_name));
        MainScreen.click(tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_goods));
        Activity search = MainScreen.next();
        assertEquals(SearchResultActivity.class.getName(), search.getClass().getName());
        assertEquals(name, search.getIntent().getStringExtra("search_str"));
        assertEquals(page, ((ViewPager) search.findViewById(R.id.type_vp)).getCurrentItem());
        return search;
    }

    /** The search's shown page, once it lists the goods expected. */
    private static View page(Activity search, String expected) {
        ViewPager pages = search.findViewById(R.id.type_vp);
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return Views.shows(page, expected);
        });
        return page;
    }

    @Test
    public void theGoodsMallsTagListsItsGoods() throws Exception {
        open("优品商城", 1);
        assertEquals("厨房电器", text(titles, 0, R.id.tv_title));
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("厨房小电", text(groups, 0, R.id.tv_title_subhead));

        View page = page(tapTag("料理锅", 1), "多功能料理锅");
        assertFalse(Views.shows(page, "智能电饭煲") || Views.shows(page, "有机西兰花"));
        assertEquals("411", BackEnd.lastRequest("/product/search").getAsJsonObject("body").get("productThreeCategoryId").getAsString());
    }

    /** The food mall's tree is its own (no empty category in it); another category swaps the groups beside it for its own. */
    @Test
    public void theFoodMallsCategoriesAndTagListTheirFood() throws Exception {
        open("食材商城", 3);
        assertEquals("2", BackEnd.lastRequest("/spMall/getProductCategoryList").getAsJsonObject("query").get("mainCategory").getAsString());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"时令蔬菜", "新鲜水果", "肉禽蛋品"}[i], text(titles, i, R.id.tv_title));
        }
        MainScreen.click(titles.findViewHolderForAdapterPosition(1).itemView);
        layout(groups);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("当季鲜果", text(groups, 0, R.id.tv_title_subhead));

        layout(titles);
        MainScreen.click(titles.findViewHolderForAdapterPosition(0).itemView);
        View page = page(tapTag("西兰花", 2), "有机西兰花");
        assertFalse(Views.shows(page, "本地小番茄") || Views.shows(page, "黑猪五花肉"));
    }
}
