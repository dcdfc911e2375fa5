package com.fenvitec.dwxc.commonlibrary.modules.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11 (browse goods categories): from the main screen (logged in), the goods mall's category tab lists the
 * server's first-level categories and, beside the chosen one, its groups of second-level tags; a tag
 * opens the search of its name and id, which lists only the goods of that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationTest {

    private FragmentActivity mall;
    private RecyclerView titles;
    private RecyclerView groups;

    @Before
    public void setUp() throws Exception {
        BackEnd.start();
        TestUser.loginAs("13800000111");
        mall = MainScreen.tapIcon(MainScreen.open(), "优品商城");
        mall.findViewById(com.fenvitec.dwxc.productmall.R.id.rd_educationadmin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = mall.getSupportFragmentManager().findFragmentByTag("mClassificationFragment").getView();
        titles = tab.findViewById(R.id.rvOne);
        groups = tab.findViewById(R.id.rvTwo);
        BackEnd.waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 4);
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

    @Test
    public void aCategoryShowsItsTagsAndATagNarrowsTheGoods() {
        assertEquals("时令蔬菜", text(titles, 0, R.id.tv_title));
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("叶菜", text(groups, 0, R.id.tv_title_subhead));

        layout(groups);
        RecyclerView tags = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_rvTwo_class);
        assertEquals("西兰花", text(tags, 0, R.id.tv_name));
        MainScreen.click(tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_goods));
        Activity search = MainScreen.next();
        assertEquals(SearchResultActivity.class.getName(), search.getClass().getName());
        assertEquals("西兰花", search.getIntent().getStringExtra("search_str"));
        String shown = Views.shown(search, "有机西兰花");
        assertFalse(shown, shown.contains("本地小番茄") || shown.contains("黑猪五花肉"));
        assertEquals("111", BackEnd.lastRequest("/product/search").getAsJsonObject("body").get("productThreeCategoryId").getAsString());
    }

    /** Choosing another category swaps the groups beside it for that category's own. */
    @Test
    public void anotherCategoryShowsItsOwnGroups() {
        layout(titles);
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(groups);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("当季鲜果", text(groups, 0, R.id.tv_title_subhead));
    }
}
