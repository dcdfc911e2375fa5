package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.RequestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Food culture: the home's 饮食文化 icon opens the food-culture screen: its story page shows the banner,
 * the story modules and every story, a category tab only its own stories; a banner opens what its type names;
 * the 厨艺培养 advert opens the group courses of a day (another day, a keyword, recommendations when none
 * match, a blank keyword refused), whose row opens its detail; 我的投稿 opens the user's contributions by state.
 */
@RunWith(RobolectricTestRunner.class)
public class DietCultureActivityTest {

    @Test
    public void theIconOpensTheStoriesTheirCategoriesAndTheGroupCourses() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001051");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        DietCultureActivity culture = MainScreen.tapIcon(main, "饮食文化");
        // the modules, the story flow and the categories are calls of their own
        String stories = Views.shown(culture, "#茶桌上的礼节");
        stories = Views.shown(culture, "本周专题");
        stories = Views.shown(culture, "节气饮食");
        assertTrue(stories, stories.contains("地方风味|") && stories.contains("一清二白三红四绿，讲究汤清面筋道。|188|一碗兰州牛肉面")
                && stories.contains("食材故事|") && stories.contains("1286|96|#冬至吃饺子的由来") && stories.contains("故事|投稿|收藏"));
        assertFalse(stories, stories.contains("tv_") || stories.contains("null"));

        // a category's tab lists its own stories
        TabLayout tabs = culture.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = culture.findViewById(R.id.view_pager);
        View page = ((com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter) pager.getAdapter()).getItem(2).getView();
        BackEnd.waitFor(() -> Views.shown(culture, "").length() > 0 && Views.shows(page, "潮汕砂锅粥"));
        assertTrue(Views.shows(page, "一碗兰州牛肉面") && !Views.shows(page, "冬至吃饺子的由来"));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();

        // the banners open the group courses and the event they name
        Views.shown(culture, "本周专题");
        BackEnd.waitFor(() -> ((ViewGroup) ((ViewGroup) Views.shown(culture.getWindow().getDecorView(), R.id.banner)).getChildAt(0)).getChildCount() > 0);
        ViewPager banners = (ViewPager) ((ViewGroup) Views.shown(culture.getWindow().getDecorView(), R.id.banner)).getChildAt(0);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent banner = MainScreen.started();
            opened.add(banner.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + banner.getIntExtra("bookingId", 0));
        }
        assertTrue(opened.toString(), opened.contains("CookingCultureActivity 0") && opened.contains("EventDetailActivity 914201"));

        // the 厨艺培养 advert: today's group course, then another day's (full), a keyword none matches
        CookingCultureActivity courses = MainScreen.tap(Views.shown(culture.getWindow().getDecorView(), R.id.iv_advertise));
        String today = new SimpleDateFormat("MM月dd日").format(Calendar.getInstance().getTime());
        String list = Views.shown(courses, "家常菜团课");
        assertTrue(list, list.contains("团课|家常菜|烘焙教室 城东体验店|" + today + " 10:00-12:00|已预约|6|人|¥168|立即预约|") && list.contains("去购买"));
        courses.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        RecyclerView days = courses.findViewById(R.id.rv_date_view);
        days.getChildAt(2).performClick();
        list = Views.shown(courses, "手工面点团课");
        assertTrue(list, list.contains("中餐厨房 城西合作店|") && list.contains("已预约|12|人|¥98|预约已满") && !list.contains("家常菜团课"));
        ((EditText) courses.findViewById(R.id.search_et)).setText("饺子");
        courses.findViewById(R.id.search_iv).performClick();
        BackEnd.waitFor(() -> courses.findViewById(R.id.tv_not_course).isShown());
        list = Views.shown(courses, "家常菜团课");
        assertTrue(list, list.contains("当天暂无课程，为您推荐") && list.contains("手工面点团课"));
        String sent = BackEnd.lastRequest("/appIndexExperience/groupCourseBookingList").get("query").toString();
        assertTrue(sent, sent.contains("饺子") && sent.contains(new SimpleDateFormat("yyyy-MM-dd").format(
                new java.util.Date(System.currentTimeMillis() + 2 * 86_400_000L))));
        EventDetailActivity detail = MainScreen.tapText(courses, "家常菜团课");
        assertEquals(914205, detail.getIntent().getIntExtra("bookingId", 0));
        Views.shown(detail, "杭州市上城区城东路1号");

        MineContributeActivity mine = MainScreen.tap(culture.findViewById(R.id.tv_mine_contribute));
        String states = Views.shown(mine, "已发布");
        assertTrue(states, states.contains("草稿") && states.contains("已驳回"));
        // its 返回, above the tabs, closes it
        MainScreen.click(mine.findViewById(R.id.tv_finsh));
        assertTrue(mine.isFinishing());
    }

    /** A category's stories stay shown, with no error over them, when more of them cannot load (no network). */
    @Test
    public void aCategorysStoriesStayWhenMoreCannotLoad() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001052");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        DietCultureActivity culture = MainScreen.tapIcon(main, "饮食文化");
        TabLayout tabs = culture.findViewById(R.id.tab_layout);
        BackEnd.waitFor(() -> tabs.getTabCount() > 2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter) ((ViewPager) culture.findViewById(R.id.view_pager)).getAdapter()).getItem(2).getView();
        BackEnd.waitFor(() -> Views.shows(page, "潮汕砂锅粥"));
        // the network is gone: the app's next client reaches no host
        ApiConfig.BASE_URL = "http://127.0.0.1:1/";
        RequestClient.mInstance = null;
        try {
            SmartRefreshLayout pull = page.findViewById(R.id.smartRefresh);
            assertTrue(pull.autoLoadMore());
            BackEnd.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return pull.getState() == RefreshState.None;
            });
        } finally {
            ApiConfig.BASE_URL = BackEnd.baseUrl();
            RequestClient.mInstance = null;
        }
        assertTrue(Views.shows(page, "潮汕砂锅粥") && !Views.shows(page, "数据异常"));
    }

    /** The food-culture screen, recreated (as on a rotation) with its category pages in, comes back with its stories. */
    @Test
    public void theStoriesComeBackAfterARecreation() {
        BackEnd.start();
        BackEnd.reset();
        MainActivity main = MainScreen.mineTab("13800001053");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        MainScreen.icon(main, "饮食文化");
        ActivityController<DietCultureActivity> culture = Robolectric.buildActivity(DietCultureActivity.class, MainScreen.started()).setup();
        TabLayout tabs = culture.get().findViewById(R.id.tab_layout);
        BackEnd.waitFor(() -> tabs.getTabCount() > 2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        Views.shown(culture.get(), "潮汕砂锅粥");
        culture.recreate();
        Views.shown(culture.get(), "#冬至吃饺子的由来");
    }
}
