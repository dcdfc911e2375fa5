package com.zenlezo.experience;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.ui.activity.ExperienceSearchActivity;
import com.zenlezo.experience.ui.activity.ExperienceSearchActivity2;
import com.zenlezo.experience.ui.activity.ExperienceShopSearchActivity;
import com.zenlezo.experience.ui.activity.ExperienceShopSearchClassifyActivity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;
import com.zenlezo.experience.ui.activity.SearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the experience tab's search lists, on the tabs of its result screen, the courses, events,
 * stores and lecturers whose names hold the keyword sent, and a row opens its detail; the experience shop's search
 * shows, in its sections, the courses, events (with their day, booked count and state), chefs and stores whose names
 * hold the keyword sent. The search box: a blank keyword is refused with a
 * message, a keyword goes back to the screen that opened the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceSearchTest {

    private static final KeyEvent ENTER = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

    @Test
    public void theTabsSearchListsWhatMatchesTheKeyword() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001031");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        ExperienceSearchActivity2 search = MainScreen.tap(Views.shown(main.getWindow().getDecorView(), R.id.search_et));

        SearchListActivity found = search(search, "川菜");
        String courses = Views.shown(found, "家常川菜入门");
        assertTrue(courses, courses.contains("¥128") && !courses.contains("法式甜点") && !courses.contains("btnCardView"));
        assertEquals("川菜", BackEnd.lastRequest("/v1/experience/reserved/wholeCourseQuery").getAsJsonObject("body").get("name").getAsString());

        found = search(search, "烘焙");
        ((ViewPager) found.findViewById(R.id.vp_search)).setCurrentItem(1);
        assertFalse(Views.shown(found, "亲子烘焙体验").contains("冬至包饺子"));
        // an event, a store and a lecturer row open that record's detail
        assertTrue(Views.shown(MainScreen.tapText(found, "亲子烘焙体验"), "￥88/人").contains("门店：城东体验店"));
        found = search(search, "城东");
        ((ViewPager) found.findViewById(R.id.vp_search)).setCurrentItem(2);
        assertFalse(Views.shown(found, "城东体验店").contains("城西合作店"));
        Views.shown(MainScreen.tapText(found, "城东体验店(杭州市上城区 - 门店)"), "地址：杭州市上城区城东路1号");
        found = search(search, "李");
        ((ViewPager) found.findViewById(R.id.vp_search)).setCurrentItem(3);
        Views.shown(found, "李大厨");
        Views.shown(MainScreen.tapText(found, "李大厨"), "行政总厨 / 城东体验店");
        assertEquals("李", BackEnd.lastRequest("/v1/passport/chef/chefListQuery").getAsJsonObject("body").get("username").getAsString());
        // 清空 empties the keyword, 返回 closes the results
        MainScreen.click(found.findViewById(R.id.scan_iv));
        assertEquals("", ((EditText) found.findViewById(R.id.search_et)).getText().toString());
        MainScreen.click(found.findViewById(R.id.back_iv));
        assertTrue(found.isFinishing());

        // the experience shop's search (home icon 体验店): its sections hold their own kinds for the keyword sent
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        Views.shown(shop, "");
        ExperienceShopSearchActivity classify = MainScreen.tap(Views.shown(shop.getWindow().getDecorView(), R.id.search_et));
        ((EditText) classify.findViewById(R.id.search_et)).setText("家常");
        ExperienceShopSearchClassifyActivity sections = MainScreen.tap(classify.findViewById(R.id.search_iv));
        Views.shown(sections, "烘焙教室 城东体验店");
        String all = Views.shown(sections, "|¥168|立即预约|");
        // a course's and an event's row: the day and hours, the booked count, the price and the open booking
        assertTrue(all, all.contains("家常川菜入门||烘焙教室 城东体验店|") && all.contains("日 14:00-16:00|已预约|3|人|¥128|立即预约|")
                && all.contains("|家常菜团课|团课|家常菜|烘焙教室 城东体验店|") && all.contains("日 10:00-12:00|已预约|6|人|¥168|立即预约|"));
        assertFalse(all, all.contains("城东路1号") || all.contains("亲子烘焙体验"));
        assertEquals("家常", BackEnd.lastRequest("/appIndexExperience/search").getAsJsonObject("query").get("keyword").getAsString());
        // the results' own 搜索, above the sections, refuses a blank keyword
        ((EditText) sections.findViewById(R.id.search_et)).setText(" ");
        MainScreen.click(sections.findViewById(R.id.search_iv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theKeyboardsSearchKeyOpensTheTabsResults() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001031");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        ExperienceSearchActivity2 search = MainScreen.tap(Views.shown(main.getWindow().getDecorView(), R.id.search_et));
        EditText box = search.findViewById(R.id.search_et);
        // the on-screen keyboard's search key sends its action with no key event
        box.setText("川菜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Views.shown(MainScreen.next(), "家常川菜入门");
    }

    /** The tabs' results, recreated (as on a rotation), come back for the keyword sent. */
    @Test
    public void theResultsComeBackAfterARecreation() {
        BackEnd.start();
        BackEnd.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("Search", "川菜");
        ActivityController<SearchListActivity> found = Robolectric.buildActivity(SearchListActivity.class, intent).setup();
        Views.shown(found.get(), "家常川菜入门");
        BackEnd.reset();
        found.recreate();
        BackEnd.waitForAnswer("/v1/experience/reserved/wholeCourseQuery");
        assertFalse(Views.shown(found.get(), "家常川菜入门").contains("法式甜点"));
    }

    private static SearchListActivity search(ExperienceSearchActivity2 on, String keyword) {
        EditText box = on.findViewById(R.id.search_et);
        box.setText(keyword);
        shadowOf(box).getOnEditorActionListener().onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, ENTER);
        return MainScreen.next();
    }

    @Test
    public void blankKeywordIsRefused() {
        try (ActivityController<ExperienceSearchActivity> c = Robolectric.buildActivity(ExperienceSearchActivity.class).setup()) {
            Activity activity = c.get();
            EditText search = activity.findViewById(R.id.search_et);
            search.setText("   ");
            shadowOf(search).getOnEditorActionListener().onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, ENTER);
            ShadowLooper.idleMainLooper();
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void keywordGoesBackToTheOpeningScreen() {
        try (ActivityController<ExperienceSearchActivity> c = Robolectric.buildActivity(ExperienceSearchActivity.class).setup()) {
            Activity activity = c.get();
            EditText search = activity.findViewById(R.id.search_et);
            search.setText("烘焙");
            shadowOf(search).getOnEditorActionListener().onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, ENTER);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("烘焙", shadowOf(activity).getResultIntent().getExtras().getString("Search"));
        }
    }
}
