package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyLikeActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.fenvitec.dwxc.unionmembers.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My likes (job 54): "/my_like" lists the liked product articles in its first tab and the liked
 * recipe articles in its second, as the server keeps them by type. Nothing in the app makes such a
 * like (the articles are H5 pages), so the stand-in holds the liked records.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
        LoggedIn.as("13900000054");
    }

    /** The texts the pager's page shows once the server's rows are in its list. */
    private static String page(ViewPager pager, int position) {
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
            return sb.length() > 0;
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
        MyLikeActivity screen = Screens.open(Screens.route("/my_like"));
        ViewPager pager = screen.findViewById(R.id.vp_container);

        String products = page(pager, 0);
        assertEquals("春季时令食材指南 | 128 | 16 | ", products.substring(products.indexOf("春季")));
        assertFalse(products, products.contains("家常红烧肉的火候"));
        String recipes = page(pager, 1);
        assertFalse(recipes, recipes.contains("春季时令食材指南"));
        assertEquals("家常红烧肉的火候 | 96 | 12 | ", recipes.substring(recipes.indexOf("家常")));
        assertEquals("1", LoggedIn.lastRequest("/member/thumbsup/list").getAsJsonObject("query").get("type").getAsString());
    }
}
