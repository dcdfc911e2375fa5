package com.fenvitec.dwxc.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.fenvitec.dwxc.android.mvvm.home.NewNewHomePageFragment;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.xianxiadian.home.XianXiaDianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A share link (an H5 page's link, or the one WeChat hands over as the "wxEntry" extra) opens
 * the app at MainActivity, which opens the screen its jumpType names with the link's id; a link
 * without its id leaves the app on its home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    /** The first screen MainActivity opened of the given class, or null. */
    private Intent started(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aLinkOpensTheScreenItsJumpTypeNamesWithItsId() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dwxc://app?jumpType=1&id=42"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest's intent filters route a browsable VIEW of this URI to
        // MainActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);

        // Robolectric needs an explicit component to build the activity; setClass keeps the URI
        // data that MainActivity reads.
        Robolectric.buildActivity(MainActivity.class, link.setClass(app, MainActivity.class)).setup();
        Intent recipe = started(MenuDetailsActivity.class);
        assertNotNull(recipe);
        // Using -1 as the default means a missing extra fails the check, and 42 comes from id=42
        // in the link.
        assertEquals(42, recipe.getIntExtra("menu_id", -1));

        Intent weChat = new Intent(app, MainActivity.class).putExtra("wxEntry", "dwxc://app?jumpType=9&offlineShopId=7");
        Robolectric.buildActivity(MainActivity.class, weChat).setup();
        Intent shop = started(XianXiaDianActivity.class);
        assertNotNull(shop);
        // The query key is offlineShopId while the extra is offLineShopId, and the value 7 must
        // carry across that change of name.
        assertEquals(7, shop.getIntExtra("offLineShopId", -1));
    }

    @Test
    public void aLinkWithoutItsIdLeavesTheAppOnItsHomeTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dwxc://app?jumpType=1")).setClass(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // With no id in the link no recipe screen is started, and the home fragment, tagged
        // "home", stays in place.
        assertNull(started(MenuDetailsActivity.class));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof NewNewHomePageFragment);

        Intent weChat = new Intent(app, MainActivity.class).putExtra("wxEntry", "dwxc://app?jumpType=1");
        main = Robolectric.buildActivity(MainActivity.class, weChat).setup().get();
        assertNull(started(MenuDetailsActivity.class));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof NewNewHomePageFragment);
    }
}
