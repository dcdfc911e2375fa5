/*
 * Logs a user in, opens the main screen and waits until the home banner's pager holds its two
 * server pages. It then taps each page and checks which screen starts and the URL its web view
 * loads: page 0 is an H5 activity page, page 1 a product article. Consent is stored in `setUp`, as
 * after an agreed first start.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.zenlezo.experience.ui.activity.HomeH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's banners of type 1 (an H5 activity page) and 9 (a product article) open the
 * web page screens loading the banner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerH5Test {

    /**
     * Read through its shadow for the activities the banner taps start.
     */
    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    /** Taps the banner's page at the position and returns the screen it opened. */
    private Intent tap(ViewPager pages, int position) {
        // Jumps without smooth scrolling, so the page settles at once instead of waiting out an
        // animation.
        pages.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages as children, so child order does not follow position.
        // The page on screen is the non-decor child whose left edge equals the scroll offset; for
        // example, at position 1 with pages w wide, scrollX is w and that child's left is w.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) pages.getChildAt(i).getLayoutParams();
            if (!lp.isDecor && pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        // Lets the click's posted work run before the started intent is read, which is null if
        // nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void h5BannersOpenTheirPageInTheWebScreen() throws Exception {
        String userId = TestUser.loginAs("13800000902");
        MainActivity main = MainScreen.open();
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        BackEnd.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        Intent h5 = tap(pages, 0);
        assertEquals(HomeH5Activity.class.getName(), h5.getComponent().getClassName());
        HomeH5Activity page = Robolectric.buildActivity(HomeH5Activity.class, h5).setup().get();
        WebView web = page.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.web_view);
        // The page URL is built from the base URL, the logged-in user's id, type 1 and the
        // banner's id 880701.
        assertEquals(BackEnd.baseUrl() + "H5/activity.html?userid=" + userId + "&type=1&id=880701",
                shadowOf(web).getLastLoadedUrl());
        MainScreen.click(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());

        Intent article = tap(pages, 1);
        assertEquals(H5Activity.class.getName(), article.getComponent().getClassName());
        H5Activity articlePage = Robolectric.buildActivity(H5Activity.class, article).setup().get();
        // This web view id comes from the app's R, unlike the common library one above.
        String url = shadowOf((WebView) articlePage.findViewById(R.id.h5_web_view)).getLastLoadedUrl();
        // the user's token as the Authorization header sends it: head, a space, token
        assertTrue(url, url.startsWith(BackEnd.baseUrl() + "H5/articleInfo.html?token=Bearer " + CacheManager.getToken().getToken()));
        // Checked anywhere in the URL, not at a fixed position after the token.
        assertTrue(url, url.contains("&articleId=401"));
    }
}
