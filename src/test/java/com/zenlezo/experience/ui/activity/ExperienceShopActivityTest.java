package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.ExperienceShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The experience tab: from the main screen's 体验 tab a guest sees no booking card and is asked to log in
 * to book; a user who holds a booking sees the tab's service types, the course and activity recommendations, the
 * lecturers, the nearby stores and the next booking with its verify code and cancel; an icon opens its screen, a
 * banner and a store row open that store, a lecturer row that lecturer, the card its detail and its code (saved or shared), and a cancelled
 * booking leaves the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void theTabShowsItsSectionsAndOpensWhatTheyName() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a guest sees no booking card, and booking a recommended course asks for the login first
        MainActivity guest = MainScreen.open();
        guest.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(guest, "擅长淮扬菜与面点");
        // the course recommendations are a call of their own: wait for their row's button
        BackEnd.waitFor(() -> Views.shown(guest.getWindow().getDecorView(), R.id.btnCardView) != null);
        assertEquals(null, Views.shown(guest.getWindow().getDecorView(), R.id.layoutMyAppointment));
        assertEquals(LoginNewActivity.class.getName(), tapped(MainScreen.tap(Views.shown(guest.getWindow().getDecorView(), R.id.btnCardView))));
        // the catalogue's booking user (standin/catalogue_experience.json "appointments")
        MainActivity main = MainScreen.mineTab("13800009430");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        // a pull to refresh asks for the stores near the user at once (the first load waits for a location fix)
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) Views.shown(main.getWindow().getDecorView(), R.id.mSmartRefreshLayout)).autoRefresh();
        // the refresh asks each section again, each by a call of its own: wait until every one shows
        String[] sections = {"烹饪课程", "主题活动", "明星讲师", "附近门店", "场地预约", "课程 : ", "门店:城东体验店",
                "未开始", "取消预约", "查看核销码", "3/10人", "已预约", "已约满", "亲子烘焙体验", "立即报名", "李大厨", "擅长淮扬菜与面点"};
        String[] last = {""};
        BackEnd.waitFor(() -> java.util.Arrays.stream(sections).allMatch(
                (last[0] = Views.shown(main, "城东体验店(杭州市上城区 - 门店)"))::contains));
        String tab = last[0];
        assertFalse(tab, tab.contains("btnCardView") || tab.contains("null") || tab.contains("1970"));

        // an icon, a banner and a store row open their screens
        assertEquals(CourseActivity.class.getName(), tapped(MainScreen.tapText(main, "烹饪课程")));
        ViewPager banners = (ViewPager) ((ViewGroup) Views.shown(main.getWindow().getDecorView(), R.id.banner)).getChildAt(0);
        java.util.Set<String> opened = new java.util.HashSet<>();
        java.util.List<String> wanted = java.util.Arrays.asList("CourseDetailsActivity 914301",
                "DoorShopDetailsActivity 914401", "LecturerInfoActivity 914001");
        // the pages shown: the course, the store and the lecturer of the first three banners (the banner turns its pages
        // itself; the fourth opens the old publish form, SendMenuActivityTest)
        BackEnd.waitFor(() -> {
            for (int page = 1; page <= 3; page++) {
                banners.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < banners.getChildCount(); i++) {
                    banners.getChildAt(i).performClick();
                    Intent banner = MainScreen.started();
                    if (banner != null) {
                        opened.add(banner.getComponent().getClassName().replaceAll(".*\\.", "") + " " + (banner.getExtras() == null ? ""
                                : banner.getExtras().get(banner.hasExtra("ID") ? "ID" : banner.hasExtra("storeId") ? "storeId" : "lectyrer_id")));
                    }
                }
            }
            return opened.containsAll(wanted);
        });
        DoorShopDetailsActivity store = MainScreen.tapText(main, "城东体验店(杭州市上城区 - 门店)");
        assertEquals(914401, store.getIntent().getIntExtra("storeId", 0));
        // a 明星讲师 row opens that lecturer's page
        Views.shown(MainScreen.tapText(main, "李大厨"), "行政总厨 / 城东体验店");

        // the card opens the booking's detail and its code (the code the booking's order number is verified by)
        String booking = Views.shown(MainScreen.tap(Views.shown(main.getWindow().getDecorView(), R.id.rl)), "门店：城东体验店");
        assertTrue(booking, booking.contains("家常川菜入门") && booking.contains("订单编号："));
        NewShopQrActivity code = MainScreen.tap(Views.shown(main.getWindow().getDecorView(), R.id.tv_look));
        assertTrue(Views.shown(code, "长按保存图片").contains("保存|分享|"));
        String asked = "/v1/order/appointment/orderCodeVerification/" + code.getIntent().getStringExtra("orderNumber") + "/";
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().matches(asked + "\\d+/1")));
        ((android.widget.RadioButton) code.findViewById(R.id.rb_B)).performClick();
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().matches(asked + "\\d+/2")));
        assertTrue(code.findViewById(R.id.image_share).isShown() && !code.findViewById(R.id.tv_save).isShown());

        // cancelling the booking (confirmed) takes it off the card
        Views.shown(main.getWindow().getDecorView(), R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Views.shown(main.getWindow().getDecorView(), com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        BackEnd.waitFor(() -> Views.shown(main.getWindow().getDecorView(), R.id.layoutMyAppointment) == null);
        assertEquals("BK", BackEnd.lastRequest("/v1/order/order/cancelTheReservation").getAsJsonObject("body").get("orderNumber").getAsString().substring(0, 2));
    }

    /** The experience store screen (the /experience_store route), recreated as on a rotation, holds its tab once. */
    @Test
    public void theStoreScreenRecreatedHoldsItsTabOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new DefaultUriRequest(MainScreen.open(), "/experience_store").start();
        ActivityController<ExperienceShopActivity> store = Robolectric.buildActivity(ExperienceShopActivity.class, MainScreen.started()).setup();
        Views.shown(store.get(), "擅长淮扬菜与面点");
        store.recreate();
        Views.shown(store.get(), "擅长淮扬菜与面点");
        assertEquals(1, ((ViewGroup) store.get().findViewById(R.id.fl)).getChildCount());
    }

    private static String tapped(android.app.Activity screen) {
        return screen.getClass().getName();
    }
}
