package com.zenlezo.experience.ui.activity.mydoorshop;

import android.content.Intent;
import android.widget.EditText;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.DoorShopActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;
import com.zenlezo.experience.ui.activity.TeamInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Stores: the experience tab's 更多门店 lists the stores; a store's detail shows its address, team and
 * venue, a team member's page opens from it, and its feedback button opens the feedback screen with the store's
 * id: what the user writes goes to the back end for that store, and a blank feedback is refused. The store's
 * activities open their events, their 更多 lists the stores (ShopActivity); a blank keyword is refused, a keyword
 * lists the one that matches, and its detail shows that store.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorShopFeedbackActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    /** The intent DoorShopDetailsActivity builds for its feedback button. */
    private static DoorShopFeedbackActivity open(int storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorShopFeedbackActivity.class).putExtra("storeId", storeId);
        return Robolectric.buildActivity(DoorShopFeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void aListedStoreShowsItsDetailAndTeamAndTakesFeedback() {
        MainActivity main = MainScreen.mineTab("13800000961");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        // a pull to refresh asks for the stores near the user at once (the first load waits for a location fix)
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shown(main.getWindow().getDecorView(), R.id.mSmartRefreshLayout)).autoRefresh();
        Views.shown(main, "城东体验店(杭州市上城区 - 门店)");
        DoorShopActivity stores = MainScreen.tapText(main, "更多门店");
        Views.shown(stores, "城西合作店");
        DoorShopDetailsActivity store = MainScreen.tapText(stores, "城东体验店");
        String detail = Views.shown(store, "地址：杭州市上城区城东路1号");
        assertTrue(detail, detail.contains("讲师-李大厨|店长-王店长") && detail.contains("场地名称：烘焙教室") && detail.contains("烘焙与川菜课程"));
        TeamInfoActivity team = MainScreen.tapText(store, "讲师-李大厨");
        assertTrue(Views.shown(team, "行政总厨，主讲川菜与面点课程").contains("讲师-李大厨"));

        DoorShopFeedbackActivity activity = MainScreen.tap(store.findViewById(R.id.img_feedback));
        ((EditText) activity.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000961");
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("周末的烘焙课能否加开一场");
        activity.findViewById(R.id.tv_submit).performClick();

        BackEnd.waitFor(activity::isFinishing);
        JsonObject body = BackEnd.lastRequest("/store/storeFeedback").getAsJsonObject("body");
        assertEquals(914401, body.get("storeId").getAsInt());
        assertEquals("王芳", body.get("userName").getAsString());
        assertEquals("13800000961", body.get("phone").getAsString());
        assertEquals("周末的烘焙课能否加开一场", body.get("feedback").getAsString());

        // the store's activities: a row opens its event; their 更多 lists the stores, a keyword the one that matches,
        // whose detail shows that store
        assertTrue(detail, detail.contains("亲子烘焙体验|烘焙教室 城东体验店|¥88"));
        assertEquals(914201, ((EventDetailActivity) MainScreen.tapText(store, "亲子烘焙体验")).getIntent().getIntExtra("bookingId", 0));
        ShopActivity all = MainScreen.tapText(store, "更多");
        Views.shown(all, "城西合作店");
        all.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) all.findViewById(R.id.search_et)).setText("城西");
        all.findViewById(R.id.search_iv).performClick();
        BackEnd.waitFor(() -> !Views.shown(all, "城西合作店").contains("城东体验店"));
        assertEquals("城西", BackEnd.lastRequest("/appIndexExperience/experienceStoreList").getAsJsonObject("query").get("ketword").getAsString());
        DoorShopDetailsActivity west = MainScreen.tapText(all, "城西合作店");
        detail = Views.shown(west, "地址：杭州市西湖区西湖路8号");
        assertTrue(detail, detail.contains("店长-赵店长") && detail.contains("场地名称：中餐厨房") && !detail.contains("城东路1号"));
    }

    @Test
    public void blankFeedbackIsRefused() {
        DoorShopFeedbackActivity activity = open(202);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(BackEnd.lastRequest("/store/storeFeedback"));
        // the form is left through 返回
        MainScreen.click(activity.findViewById(R.id.image_back));
        assertTrue(activity.isFinishing());
    }

    private static android.view.View shown(android.view.View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
