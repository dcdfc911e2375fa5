/*
 * Opens the Mine tab for a phone number and goes to the awaiting-delivery list, then opens the
 * parcel tracker from two order rows in turn. For each row it reads the tracker's shown text and
 * checks the waybill, the steps and the company. For the first row it also checks the company code
 * sent to /delivery/query and that the title bar's back finishes the screen.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Track logistics: from the Mine tab's 待收货, each shipped order's "查看物流" opens the tracker with
 * that order's waybill and company; the server answers that parcel's own steps.
 */
@RunWith(RobolectricTestRunner.class)
public class LookExpressTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void eachShippedOrderTracksItsOwnParcel() {
        MainActivity main = MainScreen.mineTab("13800002901");
        Activity orders = MainScreen.tap(main.findViewById(R.id.ll_waiting_delivery));

        LookExpressActivity eggs = OrderScreens.tapInRow(orders, "散养土鸡蛋", "查看物流");
        String shown = OrderScreens.shows(eggs, "中通快递");
        // The " | " marks come from OrderScreens.shows joining separate text views, so the label,
        // the waybill and its 复制 button are three adjacent views.
        assertTrue(shown, shown.contains("运单编号： | ZT7700012011 | 复制"));
        assertTrue(shown, shown.contains("95311"));
        assertTrue(shown, shown.contains("快件已从杭州转运中心发出 | ") && shown.contains("中通快递已揽收"));
        JsonObject sent = BackEnd.lastRequest("/delivery/query").getAsJsonObject("body");
        // The screen shows the company by its Chinese name, while the request carries the code
        // string instead.
        assertEquals("zhongtong", sent.get("delivery_company").getAsString());
        MainScreen.click(eggs.findViewById(R.id.tb_left_tv));
        assertTrue(eggs.isFinishing());

        LookExpressActivity broccoli = OrderScreens.tapInRow(orders, "有机西兰花", "查看物流");
        shown = OrderScreens.shows(broccoli, "顺丰速运");
        assertTrue(shown, shown.contains("SF1300012001") && shown.contains("快件已到达杭州西湖营业点"));
        // The second tracker must show nothing from the first parcel, so each screen draws only
        // its own order's steps.
        assertFalse(shown, shown.contains("中通"));
    }
}
