package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.VipOnlyEnjoyActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 62 (member-only flash deals): the pop's route "/over_viponlyenjoy" shows the running slot and
 * its goods; reminders are for members only: a member level of 0 sends none, a member's "提醒我" asks
 * the back end for a reminder of that good in that slot.
 */
@RunWith(RobolectricTestRunner.class)
public class VipOnlyEnjoyActivity2Test {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000062");
    }

    @Test
    public void theSlotsGoodsAndNoReminderForANonMember() {
        VipOnlyEnjoyActivity2 screen = Screens.open(Screens.route("/over_viponlyenjoy"));
        Screens.waitForText(screen, "黑猪五花肉");
        // the slots and the goods come by calls of their own
        Screens.waitForText(screen, "会员专享中");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("会员专享中"));
        assertTrue(shown, shown.contains("¥39.0"));

        assertEquals("912001", BackEnd.lastRequest("/timeLimitedExclusive/timeLimitProducts").getAsJsonObject("query")
                .get("id").getAsString());

        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/getMemberLevel") != null);
        // the screen tells a non-member once the level has come (before that every tap is a non-member's)
        BackEnd.waitFor(() -> vipLogged(false));
        RecyclerView goods = screen.findViewById(R.id.rv_cheap_goods);
        goods.getChildAt(0).findViewById(R.id.rl_warn).performClick();
        Screens.texts(screen);
        assertNull(LoggedIn.lastRequest("/timeLimitedExclusive/setReminders"));
    }

    @Test
    public void aMemberAsksForAReminder() throws Exception {
        LoggedIn.as("13900000162");
        // the member activated a card (the activation screen's call, job 60)
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackEnd.baseUrl()
                + "membershipcard/updateCardIsLive?id=924005&code=975310").openConnection();
        com.fenvitec.dwxc.commonlibrary.bean.TokenBean token = com.fenvitec.dwxc.commonlibrary.data.CacheManager.getToken();
        c.setRequestProperty("Authorization", token.getTokenHead() + " " + token.getToken());
        assertEquals(200, c.getResponseCode());

        VipOnlyEnjoyActivity2 screen = Screens.open(Screens.route("/over_viponlyenjoy"));
        Screens.waitForText(screen, "黑猪五花肉");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/getMemberLevel") != null);
        BackEnd.waitFor(() -> vipLogged(true));
        Screens.texts(screen);
        RecyclerView goods = screen.findViewById(R.id.rv_cheap_goods);
        goods.getChildAt(0).findViewById(R.id.rl_warn).performClick();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/timeLimitedExclusive/setReminders") != null);
        com.google.gson.JsonObject query = BackEnd.lastRequest("/timeLimitedExclusive/setReminders").getAsJsonObject("query");
        assertEquals("912001", query.get("id").getAsString());
        assertEquals("104", query.get("productId").getAsString());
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
