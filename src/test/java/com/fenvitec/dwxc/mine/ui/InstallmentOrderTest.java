package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.LookOrderActivity;
import com.fenvitec.dwxc.mine.fragment.order.QiSetActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Installment order: from the Mine tab's 待收货, an installment order's detail shows its plan and
 * current delivery; its block opens "/LookOrder", the deliveries with their days. "顺延" moves the ones not
 * sent by a week; "修改" opens "/QiSet", which asks for a day first, then sends the day (within the range the
 * server gives) and the time slot picked. The plan list shows each change.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The layer (popup or picker) shown last over the screen. */
    private static ViewGroup top(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static boolean click(ViewGroup in, String text) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View v = in.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                idle();
                return true;
            }
            if (v instanceof ViewGroup && click((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deliveriesArePostponedAndRescheduled() {
        MainActivity main = MainScreen.mineTab("13800003101");
        Activity orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_waiting_delivery));
        MineOrderDetailsActivity detail = OrderScreens.openRow(orders, "有机西兰花");
        String shown = OrderScreens.shows(detail, "每周送1次");
        assertTrue(shown, shown.contains("每周送1次 | 每期2件 X 3期 | [1/3期] | 已发货 | 2026-12-10 09:00-18:00"));

        detail.findViewById(R.id.rl_dingqigou).performClick();
        idle();
        Intent look = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LookOrderActivity> plan = Robolectric.buildActivity(LookOrderActivity.class, look).setup();
        shown = OrderScreens.shows(plan.get(), "2027-01-07");
        assertTrue(shown, shown.contains("2026-12-24 09:00-18:00") && shown.contains("[3/3期]"));

        // 顺延: the deliveries not yet sent move on by a week
        OrderScreens.clickInRow(plan.get(), "2026-12-24 09:00-18:00", "顺延");
        MainScreen.click(top(plan.get()).findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm));
        idle();
        shown = OrderScreens.shows(plan.get(), "2027-01-14 09:00-18:00");
        assertTrue(shown, shown.contains("2026-12-31 09:00-18:00") && shown.contains("2026-12-10 09:00-18:00"));

        // 修改 the second: without a day it is refused; the last day the server allows, then the first slot
        QiSetActivity set = OrderScreens.tapInRow(plan.get(), "2026-12-31 09:00-18:00", "修改");
        set.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/installmentBuy/updateInstallmentDeliveryTime"));
        ViewGroup decor = (ViewGroup) set.getWindow().getDecorView();
        int layers = decor.getChildCount();
        BackEnd.waitFor(() -> {
            set.findViewById(R.id.rl_riqi).performClick();
            return decor.getChildCount() > layers;
        });
        click(top(set), "确定");
        set.findViewById(R.id.rl_shijian).performClick();
        idle();
        top(set).findViewById(com.fenvitec.dwxc.commonlibrary.R.id.sure_btn).performClick();
        idle();
        assertTrue(OrderScreens.shows(set, "09:00-12:00").contains("2027-01-13"));
        set.findViewById(R.id.tv_ok).performClick();
        BackEnd.waitFor(set::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/installmentBuy/updateInstallmentDeliveryTime").getAsJsonObject("body");
        assertEquals("2027-01-13 00:00:00", sent.get("planDeliveryTime").getAsString());

        plan.pause().resume();
        shown = OrderScreens.shows(plan.get(), "2027-01-13 09:00-12:00");
        assertTrue(shown, shown.contains("2027-01-14 09:00-18:00"));
    }
}
