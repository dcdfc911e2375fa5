/*
 * Drives the launcher and the screens it leads to through Robolectric. Each step either idles the
 * main looper or advances its clock, then reads the next activity the application started. The
 * test then builds that activity from the captured intent to carry on. The consent and first-run
 * flags live in CacheManager, so a test sets them before `launch` to pick the path the splash
 * takes. The `after(1400)` then `after(100)` pairs bracket the splash's 1500 ms delay: nothing has
 * started just before it, and the next screen has started at it.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The start: the launcher asks a fresh install for consent; "同意" stores it and after
 * 1500 ms opens the guide with the server's images, whose skip view opens the main screen on its
 * home tab, under the server's launch advert until its countdown ends. A second start asks nothing
 * and goes to "/create_main", where the advert opens the goods it names; "退出应用" stores no consent,
 * nor does a share link that opens a fresh install at the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Used for the package manager that resolves the launcher, and for the shadow that records the
     * activities started.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before each test, ahead of every screen the test builds.
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher, started the way the home screen starts it. */
    private MainSplashActivity launch() {
        // Takes the launcher from the manifest instead of naming the class, so the test starts
        // what a home-screen tap would start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here, before any screen is built, if the manifest's launcher stops being the
        // splash.
        assertEquals(MainSplashActivity.class.getName(), intent.getComponent().getClassName());
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, intent).setup().get();
        // Runs the work posted during start-up, so the consent dialog is in the view tree when the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Moves the main looper clock on by `millis`, running every task due by then, and pops the
     * next started intent, or null. Each intent is read only once, so `after(1400)` returning null
     * and then `after(100)` returning the guide pins the start to 1500 ms. `after(0)` runs only
     * the work already due.
     */
    private Intent after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallAgreesThenSeesTheGuideThenTheHomeTab() {
        MainSplashActivity splash = launch();
        assertEquals("注册协议与隐私政策", ((TextView) splash.findViewById(R.id.dialog_tv_title)).getText().toString());
        TextView agree = splash.findViewById(R.id.dialog_tv_confirm);
        assertEquals("同意", agree.getText().toString());
        // A fresh install starts with no stored consent.
        assertFalse(CacheManager.getAgreement());

        agree.performClick();
        assertTrue(CacheManager.getAgreement());
        // 1400 ms is still short of the 1500 ms delay, so no screen has started yet.
        assertNull(after(1400));
        Intent guideIntent = after(100);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_content);
        // The lambda idles the looper on each check, so the server's answer reaches the banner on
        // the main thread; three images are expected.
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return banner.getItemCount() == 3;
        });
        // The guide request's body carries `disCode` "1".
        assertEquals("1", BackEnd.lastRequest("/startAndGuide/getStartAndGuide").getAsJsonObject("body").get("disCode").getAsString());
        // The first-run flag is still set while the guide shows; the skip clears it.
        assertTrue(CacheManager.getFirst());

        guide.findViewById(R.id.tv_guide_skip).performClick();
        Intent mainIntent = after(0);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertFalse(CacheManager.getFirst());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen opens on the fragment tagged "home".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof NewNewHomePageFragment);

        // the server's launch advert covers it, counting down, and goes after three seconds
        View advert = main.findViewById(R.id.rl_advertising);
        BackEnd.waitFor(() -> advert.getVisibility() == View.VISIBLE);
        TextView skip = main.findViewById(R.id.tv_advertising_skip);
        // One second into the three-second countdown, the skip label reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2跳过", skip.getText().toString());
        // Steps 100 ms at a time and stops as soon as the advert hides; the 2500 ms bound keeps
        // the loop finite, and the next assert fails if the advert never goes.
        for (int ms = 0; ms < 2500 && advert.getVisibility() != View.GONE; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, advert.getVisibility());
    }

    @Test
    public void aSecondStartAsksNothingAndOpensTheMainRouteWhoseAdvertOpensItsGoods() throws Exception {
        // Stores the flags a previous start leaves, and logs a user in, before launching, so the
        // splash takes the second-start path.
        CacheManager.setAgreement();
        CacheManager.setFirst();
        TestUser.loginAs("13800000101");
        MainSplashActivity splash = launch();
        // Null because no consent dialog was built at all.
        assertNull(splash.findViewById(R.id.dialog_tv_title));

        assertNull(after(1400));
        Intent mainIntent = after(100);
        assertNotNull(mainIntent);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        View advert = main.findViewById(R.id.rl_advertising);
        BackEnd.waitFor(() -> advert.getVisibility() == View.VISIBLE);
        // Drops the intents queued so far, so `after(0)` reads only what the advert tap starts.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.iv_advertising).performClick();
        Intent goods = after(0);
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // Goods 101 come from the server's advert; the tap also hides the advert.
        assertEquals(101, goods.getIntExtra("commodity_id", 0));
        assertEquals(View.GONE, advert.getVisibility());
    }

    @Test
    public void quittingStoresNoConsent() {
        MainSplashActivity splash = launch();
        TextView quit = splash.findViewById(R.id.dialog_tv_cancel);
        assertEquals("退出应用", quit.getText().toString());

        quit.performClick();
        assertFalse(CacheManager.getAgreement());
        // 2000 ms is past the 1500 ms delay, so quitting leaves no screen started.
        assertNull(after(2000));
    }

    @Test
    public void aShareLinkOnAFreshInstallStoresNoConsent() {
        // Opens MainActivity directly with a link, bypassing the splash, on an install with no
        // stored consent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dwxc://app?jumpType=1&id=42")).setClass(app, MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, link).setup();
        // Waits as long as the splash delay before checking that nothing stored consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(CacheManager.getAgreement());
    }
}
