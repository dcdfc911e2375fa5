package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.ui.ChangeDetailActivity;
import com.fenvitec.dwxc.unionmembers.ui.ExpressActivity;
import com.fenvitec.dwxc.unionmembers.ui.MineChangeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My exchanges and their logistics: the Mine tab's "我的兑换" lists the member's exchanges,
 * each with its count and what it cost (points, or points and cash); one opens its detail, whose
 * "查看物流" asks the back end for the parcel's way.
 */
@RunWith(RobolectricTestRunner.class)
public class MineChangeActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void anExchangeItsDetailAndItsParcel() {
        MainActivity main = MainScreen.mineTab("13900027164");
        MineChangeActivity list = MainScreen.tapText(main, "我的兑换");
        // (a whole amount may show as 1 or 1.0)
        String rows = Views.shown(list, "智能电饭煲").replace(".0|", "|").replace(".0积分", "积分");
        assertTrue(rows, rows.contains("2026-11-20 10:00:00|散养土鸡蛋|x1|-300积分|"));
        assertTrue(rows, rows.contains("2026-11-20 10:00:00|智能电饭煲|x1|-500积分+9.9元|"));
        Screens.noIdNames(rows);

        ChangeDetailActivity detail = MainScreen.tapText(list, "智能电饭煲");
        String shown = Views.shown(detail, "EX928002");
        assertTrue(shown, shown.contains("兑换详情") && shown.contains("查看物流") && shown.contains("兑换编号：|EX928002"));
        Screens.noIdNames(shown);

        ExpressActivity parcel = MainScreen.tap(detail.findViewById(R.id.tv_look_express));
        Screens.noIdNames(Views.shown(parcel, "快件已签收"));
        JsonObject body = BackEnd.lastRequest("/delivery/query").getAsJsonObject("body");
        assertEquals("SF10086", body.get("delivery_no").getAsString());

        // 我的兑换's 返回, above its list, closes it
        MainScreen.click(list.findViewById(R.id.tb_left_tv));
        assertTrue(list.isFinishing());
    }
}
