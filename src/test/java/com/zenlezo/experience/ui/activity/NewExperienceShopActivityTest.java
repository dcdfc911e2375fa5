package com.zenlezo.experience.ui.activity;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.xianxiadian.destail.XianXiaDetailActivity;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new experience shop: the home tab's 体验店 icon opens the experience shop, whose home shows the back
 * end's icons, service types and modules, and under 为你推荐 the goods of its product flow with their store and
 * price; a goods opens its page, a 烹饪文化 group course its detail, a service type its events and the 门店 icon the
 * stores.
 */
@RunWith(RobolectricTestRunner.class)
public class NewExperienceShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void theShopsHomeShowsItsSectionsAndOpensWhatTheyName() {
        MainActivity main = MainScreen.mineTab("13800000951");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        // each section comes by a call of its own: wait until every one shows
        String[] sections = {"私人定制", "门店", "技能进修", "烹饪文化", "家常菜团课", "限时折扣", "鲜厨便利店（文三路店）", "为你推荐",
                "¥12.5|城东体验店|有机西兰花", "¥18.0|城东体验店|本地小番茄"};
        String[] last = {""};
        BackEnd.waitFor(() -> java.util.Arrays.stream(sections).allMatch((last[0] = Views.shown(shop, "为你推荐"))::contains));
        assertFalse(last[0], last[0].contains("¥|") || last[0].contains("null"));

        XianXiaDetailActivity goods = MainScreen.tapText(shop, "城东体验店");
        assertEquals(101, goods.getIntent().getIntExtra("productId", 0));
        assertTrue(Views.shown(goods, "有机西兰花 500g").contains("¥12.5"));

        // a group course of the 烹饪文化 block opens its detail
        EventDetailActivity course = MainScreen.tapText(shop, "家常菜团课");
        assertEquals(914205, course.getIntent().getIntExtra("bookingId", 0));

        EventActivity events = MainScreen.tapText(shop, "技能进修");
        assertEquals(3, events.getIntent().getIntExtra("bookingType", 0));
        // its 场地服务 tab lists the venues, its own type
        ViewPager tabs = events.findViewById(R.id.event_vp);
        tabs.setCurrentItem(1);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View venues = ((PageAdapter) tabs.getAdapter()).getItem(1).getView();
            return venues != null && Views.shows(venues, "烘焙教室包场");
        });

        GridView icons = shop.findViewById(R.id.grid_view);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (((TextView) icons.getChildAt(i).findViewById(R.id.tv)).getText().toString().equals("门店")) {
                icons.performItemClick(icons.getChildAt(i), i, i);
            }
        }
        ShopActivity stores = MainScreen.next();
        assertTrue(Views.shown(stores, "城西合作店").contains("城东体验店"));
    }

    @Test
    public void serviceTypesThatFitTheRowLeaveTheirIndicatorAtItsStart() {
        MainActivity main = MainScreen.mineTab("13800000952");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        Views.shown(shop, "技能进修");
        assertEquals(0f, shop.findViewById(R.id.view_line).getTranslationX(), 0f);
    }

    /** The shop recreated (as on a rotation) on its 我的预约 tab comes back. */
    @Test
    public void theShopComesBackAfterARecreationOnItsBookings() {
        MainActivity main = MainScreen.mineTab("13800000953");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        MainScreen.icon(main, "体验店");
        ActivityController<NewExperienceShopActivity> shop = Robolectric.buildActivity(NewExperienceShopActivity.class, MainScreen.started()).setup();
        shop.get().findViewById(R.id.rb_mine_booking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackEnd.waitForAnswer("/orderBooking/list");
        shop.recreate();
        Views.shown(shop.get(), "技能进修");
    }
}
