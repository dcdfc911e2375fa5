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
 * its goods; reminders are for members only, so a member level of 0 sends none.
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
        Screens.waitForText(screen, "黑猪肉");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("会员专享中"));
        assertTrue(shown, shown.contains("¥39.0"));

        assertEquals("912001", BackEnd.lastRequest("/timeLimitedExclusive/timeLimitProducts").getAsJsonObject("query")
                .get("id").getAsString());

        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/getMemberLevel") != null);
        RecyclerView goods = screen.findViewById(R.id.rv_cheap_goods);
        goods.getChildAt(0).findViewById(R.id.rl_warn).performClick();
        Screens.texts(screen);
        assertNull(BackEnd.lastRequest("/timeLimitedExclusive/setReminders"));
    }
}
