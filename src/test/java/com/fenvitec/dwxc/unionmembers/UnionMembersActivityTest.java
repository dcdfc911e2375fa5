package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 58 (member union home): the home icon's route "/union_members" opens the VIP home with the
 * member cards, the free coupons and the member-only goods of the back end; the points-mall tab
 * lists the goods that points buy.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionMembersActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000058");
    }

    @Test
    public void theVipHomeThenThePointsMall() {
        UnionMembersActivity screen = Screens.open(Screens.route("/union_members"));
        Screens.waitForText(screen, "黑猪五花肉");
        Screens.waitForText(screen, "黄金会员卡");
        Screens.waitForText(screen, "会员专享券");
        String home = Screens.texts(screen);
        assertTrue(home, home.contains("黄金会员卡"));
        assertTrue(home, home.contains("会员专享券"));
        assertTrue(home, home.contains("¥42.0"));

        screen.findViewById(R.id.rd_points).performClick();
        Screens.waitForText(screen, "土鸡蛋10枚");
        Screens.waitForText(screen, "300积分");
        assertTrue(Screens.texts(screen).contains("300积分"));
        assertEquals("1", LoggedIn.lastRequest("/pointProduct/list").getAsJsonObject("query").get("pageNum").getAsString());
    }
}
