package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyLikeActivity;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.fenvitec.dwxc.unionmembers.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My likes: "/my_like" lists the liked product articles in its first tab and the liked
 * recipe articles in its second, as the server keeps them by type. Nothing in the app makes such a
 * like (the articles are H5 pages), so the stand-in holds the liked records. In edit mode a chosen
 * like is cancelled and leaves the list; with none chosen the screen says so and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    /** The texts the pager's page shows once the server's rows are in its list. */
    private static String page(ViewPager pager, int position, String expected) {
        pager.setCurrentItem(position);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        StringBuilder sb = new StringBuilder();
        BackEnd.waitFor(() -> {
            if (page.getView() == null) {
                return false;
            }
            ViewGroup rv = page.getView().findViewById(R.id.rv);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            sb.setLength(0);
            collect(rv, sb);
            return sb.indexOf(expected) >= 0;
        });
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void theLikedArticlesShowByType() {
        LoggedIn.as("13900000054");
        MyLikeActivity screen = Screens.open(Screens.route("/my_like"));
        ViewPager pager = screen.findViewById(R.id.vp_container);

        String products = page(pager, 0, "春季");
        assertEquals("春季时令食材指南 | 浏览 | 128 | 收藏 | 16 | ", products.substring(products.indexOf("春季")));
        assertFalse(products, products.contains("家常红烧肉的火候"));
        String recipes = page(pager, 1, "家常");
        assertFalse(recipes, recipes.contains("春季时令食材指南"));
        assertEquals("家常红烧肉的火候 | 浏览 | 96 | 收藏 | 12 | ", recipes.substring(recipes.indexOf("家常")));
        // both pages ask at once (the pager makes its neighbour too), each for its own type
        assertTrue(BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/member/thumbsup/list")
                && "1".equals(r.getAsJsonObject("query").get("type").getAsString())));
    }

    /** Confirms the popup the delete button opened. */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCancelledLikeLeavesTheList() {
        // a user of its own: the cancelled like stays cancelled for this user
        LoggedIn.as("13900000154");
        MyLikeActivity screen = Screens.open(Screens.route("/my_like"));
        ViewPager pager = screen.findViewById(R.id.vp_container);
        page(pager, 0, "春季");
        ((TitleBar2View) screen.findViewById(R.id.title2_bar_view_id)).getmRightTV().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MainScreen.click(screen.findViewById(R.id.tv_delete));
        confirm();
        assertEquals("您还没有选中文章哦！", ShadowToast.getTextOfLatestToast());
        assertNull(LoggedIn.lastRequest("/member/thumbsup/delete"));

        Fragment products = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView rv = products.getView().findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.cb_item).performClick();
        assertEquals("取消点赞(1)", ((TextView) screen.findViewById(R.id.tv_delete)).getText().toString());
        MainScreen.click(screen.findViewById(R.id.tv_delete));
        confirm();
        BackEnd.waitFor(() -> LoggedIn.lastRequest("/member/thumbsup/delete") != null);
        BackEnd.waitFor(() -> products.getView().findViewById(R.id.no_reslut_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
