package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.adapter.AlreadyActivateAdapter;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.fenvitec.dwxc.unionmembers.ui.VipActivateActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Activate a VIP card / give it away: from the main screen's 会员联盟 icon, 我的会员's "会员激活" opens
 * the member's cards; a card is activated with the code sent to the member's phone (its 已激活 tab then lists it), or
 * given to another phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivateActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** 我的会员's 会员激活, from the main screen's 会员联盟 icon. */
    private VipActivateActivity openFromMyVip(String phone, String card) throws Exception {
        UnionMembersActivity union = Screens.union(phone);
        union.findViewById(R.id.rd_me_vip).performClick();
        Views.shown(union, "会员激活");
        VipActivateActivity screen = MainScreen.tap(union.findViewById(R.id.vip_save));
        Screens.noIdNames(Views.shown(screen, card));
        return screen;
    }

    /** The row of the not-activated list that shows the card number. */
    private static View row(VipActivateActivity screen, String sn) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView code = rv.getChildAt(i).findViewById(R.id.tv_code);
            if (code != null && sn.contentEquals(code.getText())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + sn);
    }

    @Test
    public void aCardIsActivatedWithTheCodeSentToThePhone() throws Exception {
        VipActivateActivity screen = openFromMyVip("13900027060", "CARD20260001");
        Screens.waitForText(screen, "已激活(1)");
        row(screen, "CARD20260001").findViewById(R.id.tv_activate).performClick();
        View decor = screen.getWindow().getDecorView();
        BackEnd.waitFor(() -> decor.findViewById(R.id.pwdInput) != null);
        assertEquals("激活码已发送至139****5678", ((TextView) decor.findViewById(R.id.tv_phone_send)).getText().toString());

        ((EditText) decor.findViewById(R.id.pwdInput)).setText("246810");
        MainScreen.click(decor.findViewById(R.id.tv_ok));

        BackEnd.waitFor(() -> LoggedIn.lastRequest("/membershipcard/updateCardIsLive") != null);
        JsonObject call = LoggedIn.lastRequest("/membershipcard/updateCardIsLive");
        assertEquals("246810", call.getAsJsonObject("query").get("code").getAsString());
        BackEnd.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitForText(screen, "已激活(2)");
        // the 未激活 list's reload is in too (its answer, coming after the 已激活 tap, would set its rows back)
        BackEnd.waitFor(() -> !Screens.texts(screen).contains("CARD20260001"));
        // its 已激活 tab lists it
        MainScreen.click(screen.findViewById(R.id.ll_activate_yes));
        Views.shown(screen, "激活时间:");
        assertTrue(((RecyclerView) screen.findViewById(R.id.rv)).getAdapter() instanceof AlreadyActivateAdapter);
        Views.shown(screen, "CARD20260001");
        // the user is now a member of the card's level
        assertEquals(0, TestUser.call("GET", "memberUnion/memberShipCardInfo", null).getAsJsonObject("data").get("vipFlag").getAsInt());
        // the title bar's 返回 closes the screen
        MainScreen.click(screen.findViewById(R.id.tb_left_tv));
        assertTrue(screen.isFinishing());
    }

    /** Giving a card away without a phone number is refused on the screen; nothing is sent. */
    @Test
    public void givingACardNeedsAPhoneNumber() throws Exception {
        VipActivateActivity screen = openFromMyVip("13900027160", "CARD20260004");
        row(screen, "CARD20260004").findViewById(R.id.tv_give).performClick();
        View decor = screen.getWindow().getDecorView();
        BackEnd.waitFor(() -> decor.findViewById(R.id.ed_code) != null);

        decor.findViewById(R.id.tv_ok).performClick();

        assertEquals("转赠手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(LoggedIn.lastRequest("/membershipcard/sendCard"));
        assertTrue(Screens.texts(screen).contains("CARD20260004"));
    }
}
