package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Member-only flash deals: the member union home's 更多 (仅会员可享买+送) opens the member
 * deals with the running slot and its goods (at their member price, struck at their price); reminders are for members only: a non-member is asked
 * to become one and sends none, a member's "提醒我" on a goods of the coming slot is kept and the
 * reloaded list shows it set.
 */
@RunWith(RobolectricTestRunner.class)
public class VipOnlyEnjoyActivity2Test {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static Activity deals(String phone, boolean member) throws Exception {
        UnionMembersActivity union = Screens.union(phone);
        if (member) {
            // a month card bought with points
            TestUser.call("GET", "buyMembers/pointExchange?id=921001", null);
        }
        Views.shown(union, "仅会员可享买+送");
        Activity deals = MainScreen.tap(union.findViewById(R.id.tv_more_only_vip));
        BackEnd.waitFor(() -> vipLogged(member));
        return deals;
    }

    @Test
    public void aMembersReminderOfAComingDealIsKept() throws Exception {
        Activity deals = deals("13900027062", true);
        String shown = Views.shown(deals, "黑猪五花肉");
        assertTrue(shown, shown.contains("会员专享中") && shown.contains("黑猪五花肉|黑猪五花肉 限时特惠|会员价|¥34.2|¥36.0|立即抢购"));
        Screens.noIdNames(shown);

        RecyclerView slots = deals.findViewById(R.id.rv_time);
        slots.getChildAt(1).performClick();
        RecyclerView goods = deals.findViewById(R.id.rv_cheap_goods);
        // the coming slot's goods are not on sale yet
        BackEnd.waitFor(() -> {
            Views.shown(deals, "提醒我");
            return goods.getChildAt(0).findViewById(R.id.rl_warn).getVisibility() == View.VISIBLE;
        });
        goods.getChildAt(0).findViewById(R.id.rl_warn).performClick();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/timeLimitedExclusive/setReminders") != null);
        JsonObject query = BackEnd.lastRequest("/timeLimitedExclusive/setReminders").getAsJsonObject("query");
        assertEquals("912002", query.get("id").getAsString());
        assertEquals("104", query.get("productId").getAsString());
        BackEnd.waitFor(() -> {
            Views.shown(deals, "已设提醒");
            return goods.getChildAt(0).findViewById(R.id.rl_already_set_warn).getVisibility() == View.VISIBLE;
        });
        // the title bar's 返回 closes the deals
        MainScreen.click(Views.shown(deals.getWindow().getDecorView(), R.id.tb_left_tv));
        assertTrue(deals.isFinishing());
    }

    /** A non-member's reminder is refused on the screen: nothing is sent. */
    @Test
    public void aNonMemberSetsNoReminder() throws Exception {
        Activity deals = deals("13900027162", false);
        RecyclerView slots = deals.findViewById(R.id.rv_time);
        // the running slot's goods first (their answer would else replace the coming slot's)
        Views.shown(deals, "20%");
        slots.getChildAt(1).performClick();
        RecyclerView goods = deals.findViewById(R.id.rv_cheap_goods);
        BackEnd.waitFor(() -> {
            Views.shown(deals, "提醒我");
            return goods.getChildAt(0).findViewById(R.id.rl_warn).getVisibility() == View.VISIBLE;
        });
        goods.getChildAt(0).findViewById(R.id.rl_warn).performClick();
        Views.shown(deals, "提醒我");
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.rl_already_set_warn).getVisibility());
        assertNull(LoggedIn.lastRequest("/timeLimitedExclusive/setReminders"));
    }

    /** Whether the screen has logged the member level's answer (a member, or not). */
    private static boolean vipLogged(boolean vip) {
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("TAG")) {
            if (("是否是vip：" + vip).equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
