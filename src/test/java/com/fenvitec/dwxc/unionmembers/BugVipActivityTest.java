package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.ui.BugVipActivity;
import com.fenvitec.dwxc.unionmembers.ui.ChangeSuccessActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buy a VIP card: 我的会员's 开通VIP shows the four member cards and the ways to open the
 * first; paying asks for a way, then a way to pay, then asks the back end for the order (the Alipay
 * stand-in answers unpaid, so the screen says the payment failed and the user stays no member).
 */
@RunWith(RobolectricTestRunner.class)
public class BugVipActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static BugVipActivity open(String phone) throws Exception {
        UnionMembersActivity union = Screens.union(phone);
        union.findViewById(R.id.rd_me_vip).performClick();
        Views.shown(union, "开通VIP");
        return MainScreen.tap(union.findViewById(R.id.tv_kt_vip));
    }

    @Test
    public void payingForTheChosenCardByAlipayLeavesItUnpaid() throws Exception {
        BugVipActivity screen = open("13900027159");
        String shown = Views.shown(screen, "至尊会员卡");
        // the picked card's tab reads on the white page (the library's own colour is white)
        CommonTabLayout cards = screen.findViewById(R.id.product_mall_tab_sliding);
        assertNotEquals(Color.WHITE, cards.getTitleView(cards.getCurrentTab()).getCurrentTextColor());
        shown = Views.shown(screen, "首月特惠");
        assertTrue(shown, shown.contains("您还不是会员") && shown.contains("月卡|首月特惠|¥19.9") && shown.contains("年卡||¥199"));
        Screens.noIdNames(shown);

        // 立即支付 stays at the bottom of the screen, under the page that scrolls
        MainScreen.click(screen.findViewById(R.id.tv_pay_once));
        Screens.toast("请选择开通卡片类型！");
        RecyclerView types = screen.findViewById(R.id.rv_vip_card_price);
        types.getChildAt(1).performClick();
        assertEquals("¥199.0", ((TextView) screen.findViewById(R.id.tv_price_end)).getText().toString());
        screen.findViewById(R.id.tv_pay_once).performClick();
        Screens.toast("请选择支付方式！");

        MainScreen.click(screen.findViewById(R.id.zfb));
        screen.findViewById(R.id.tv_pay_once).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/buyMembers/buyMember") != null);
        JsonObject query = BackEnd.lastRequest("/buyMembers/buyMember").getAsJsonObject("query");
        assertEquals("921002", query.get("id").getAsString());
        assertEquals("2", query.get("payType").getAsString());
        Screens.toast("支付失败");
        assertEquals(1, TestUser.call("GET", "memberUnion/memberShipCardInfo", null).getAsJsonObject("data").get("vipFlag").getAsInt());
        // its title bar's 返回 closes it
        MainScreen.click(screen.findViewById(R.id.tb_left_tv));
        assertTrue(screen.isFinishing());
    }

    /** Points open a card when they cover the chosen way: the points are spent and the user is a member of its level. */
    @Test
    public void pointsOpenACardWhenTheyCoverIt() throws Exception {
        BugVipActivity screen = open("13900027059");
        Views.shown(screen, "首月特惠");
        assertTrue(Views.shown(screen, "800").contains("当前积分 |800"));
        RecyclerView types = screen.findViewById(R.id.rv_vip_card_price);
        types.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_ok_exchange).performClick();
        Screens.toast("积分不够");

        types.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_ok_exchange).performClick();
        ChangeSuccessActivity done = Screens.nextScreen();
        assertTrue(Views.shown(done, "兑换成功").contains("100个积分"));
        JsonObject card = TestUser.call("GET", "memberUnion/memberShipCardInfo", null).getAsJsonObject("data");
        assertEquals(0, card.get("vipFlag").getAsInt());
        assertEquals(1, card.get("memberLevelId").getAsInt());
        assertEquals(700, card.get("integration").getAsInt());
    }

    /** A way picked before the screen was left and shown again is shown unpicked, and paying asks for one: nothing is bought. */
    @Test
    public void aWayPickedBeforeLeavingIsAskedForAgain() throws Exception {
        BugVipActivity screen = open("13900027069");
        Views.shown(screen, "首月特惠");
        RecyclerView types = screen.findViewById(R.id.rv_vip_card_price);
        types.getChildAt(1).performClick();
        MainScreen.click(screen.findViewById(R.id.zfb));
        BackEnd.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        BackEnd.waitForAnswer("/memberUnion/memberShipCardInfo");
        screen.findViewById(R.id.tv_pay_once).performClick();
        Screens.toast("请选择开通卡片类型！");
        assertNull(LoggedIn.lastRequest("/buyMembers/buyMember"));
    }
}
