package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.BugVipActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 59 (buy a VIP card): "/bug_vip" shows the four member cards and the ways to open the first;
 * paying by Alipay asks the back end for the order of the chosen way (the Alipay stand-in answers
 * unpaid, so the screen says the payment failed).
 */
@RunWith(RobolectricTestRunner.class)
public class BugVipActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000059");
    }

    private BugVipActivity open() {
        BugVipActivity screen = Screens.open(Screens.route("/bug_vip"));
        Screens.waitForText(screen, "至尊会员卡");
        return screen;
    }

    @Test
    public void payingForTheChosenCardByAlipay() {
        BugVipActivity screen = open();
        assertTrue(Screens.texts(screen).contains("¥19.9"));
        RecyclerView types = screen.findViewById(R.id.rv_vip_card_price);
        types.getChildAt(1).performClick();
        screen.findViewById(R.id.zfb).performClick();
        screen.findViewById(R.id.tv_pay_once).performClick();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/buyMembers/buyMember") != null);
        JsonObject query = BackEnd.lastRequest("/buyMembers/buyMember").getAsJsonObject("query");
        assertEquals("921002", query.get("id").getAsString());
        assertEquals("2", query.get("payType").getAsString());
        BackEnd.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Paying before a way of opening the card is chosen is refused on the screen. */
    @Test
    public void payingNeedsAChosenCardType() {
        BugVipActivity screen = open();
        screen.findViewById(R.id.tv_pay_once).performClick();
        assertEquals("请选择开通卡片类型！", ShadowToast.getTextOfLatestToast());
        assertNull(LoggedIn.lastRequest("/buyMembers/buyMember"));
    }
}
