package com.fenvitec.dwxc.commonlibrary.modules.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11 (browse goods categories): the mall's category tab lists the server's first-level
 * categories and, beside the chosen one, its groups of second-level tags; a tag searches its name.
 * (The mall screens that hold the tab are not in the build yet: the tab is put in an activity of
 * its own, as they do.)
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationTest {

    private FragmentActivity host;
    private RecyclerView titles;
    private RecyclerView groups;

    @Before
    public void setUp() {
        BackEnd.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeClassificationFragment tab = new HomeClassificationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "mClassificationFragment").commitNow();
        titles = host.findViewById(R.id.rvOne);
        groups = host.findViewById(R.id.rvTwo);
        BackEnd.waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 4);
        layout(titles);
        layout(groups);
    }

    private static void layout(RecyclerView v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.scrollToPosition(0);
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryShowsItsTagsAndATagSearchesIt() {
        assertEquals("时令蔬菜", text(titles, 0, R.id.tv_title));
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("叶菜", text(groups, 0, R.id.tv_title_subhead));

        RecyclerView tags = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_rvTwo_class);
        layout(tags);
        assertEquals("西兰花", text(tags, 0, R.id.tv_name));
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_goods).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("西兰花", search.getStringExtra("search_str"));
    }

    /** Choosing another category swaps the groups beside it for that category's own. */
    @Test
    public void anotherCategoryShowsItsOwnGroups() {
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(groups);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("当季鲜果", text(groups, 0, R.id.tv_title_subhead));
    }
}
