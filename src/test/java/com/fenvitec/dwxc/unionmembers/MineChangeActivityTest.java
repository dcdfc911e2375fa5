package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.ChangeDetailActivity;
import com.fenvitec.dwxc.unionmembers.ui.ExpressActivity;
import com.fenvitec.dwxc.unionmembers.ui.MineChangeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 64 (my exchanges and their logistics): Mine's "我的兑换" route "/mine_change" lists the
 * member's exchanges; one opens its detail, whose "查看物流" asks the back end for the parcel's way.
 */
@RunWith(RobolectricTestRunner.class)
public class MineChangeActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000064");
    }

    @Test
    public void anExchangeItsDetailAndItsParcel() {
        MineChangeActivity list = Screens.open(Screens.route("/mine_change"));
        Screens.waitForText(list, "橄榄油500ml");
        RecyclerView rows = list.findViewById(R.id.rl_change_goods);
        rows.getChildAt(0).performClick();
        Intent next = Screens.next(list);
        assertEquals(ChangeDetailActivity.class.getName(), next.getComponent().getClassName());

        ChangeDetailActivity detail = Screens.open(next);
        Screens.waitForText(detail, "EX928001");
        detail.findViewById(R.id.tv_look_express).performClick();
        Intent express = Screens.next(detail);
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());

        ExpressActivity parcel = Screens.open(express);
        Screens.waitForText(parcel, "快件已签收");
        JsonObject body = BackEnd.lastRequest("/delivery/query").getAsJsonObject("body");
        assertEquals("SF10086", body.get("delivery_no").getAsString());
    }
}
