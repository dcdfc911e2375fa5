package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.ui.ChangeOrderActivity;
import com.fenvitec.dwxc.unionmembers.ui.ChangeSuccessActivity;
import com.fenvitec.dwxc.unionmembers.ui.MineChangeActivity;
import com.fenvitec.dwxc.unionmembers.ui.PointGoodsDetailActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points goods and their exchange: a goods of the member union's points mall opens its
 * detail, with what it costs and the member's points; "立即兑换" goes on to the exchange order when
 * the points cover it; an exchange paid in points is done at once, spends them and is among my
 * exchanges; one with cash asks for a way to pay and stays unpaid; a dearer goods is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PointGoodsDetailActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The points mall's goods of that title, from the main screen's 会员联盟 icon. */
    private static PointGoodsDetailActivity detail(UnionMembersActivity union, String title) {
        union.findViewById(R.id.rd_points).performClick();
        // the points page's own row (another page of the screen may hold the same goods)
        BackEnd.waitFor(() -> Views.shown(union, title) != null && Views.shows(union.getWindow().getDecorView(), title));
        PointGoodsDetailActivity detail = MainScreen.tapText(union, title);
        BackEnd.waitFor(() -> title.contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_goods_name)).getText()));
        return detail;
    }

    private static UnionMembersActivity union(String phone) throws Exception {
        UnionMembersActivity union = Screens.union(phone);
        TestUser.call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"" + phone + "\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路1号\",\"defaultStatus\":0}");
        return union;
    }

    @Test
    public void aGoodsPaidInPointsIsExchangedAndListed() throws Exception {
        UnionMembersActivity union = union("13900027063");
        PointGoodsDetailActivity detail = detail(union, "散养土鸡蛋");
        String shown = Views.shown(detail, "800");
        assertTrue(shown, shown.contains("300积分") && shown.contains("我的积分|800"));
        Screens.noIdNames(shown);

        ChangeOrderActivity order = MainScreen.tap(detail.findViewById(R.id.tv_change_once));
        String form = Views.shown(order, "文三路1号");
        assertTrue(form, form.contains("兑换订单"));
        assertTrue(form, form.contains("散养土鸡蛋|x1") && form.contains("积分|-300") && form.contains("300积分|确认兑换"));
        Screens.noIdNames(form);
        MainScreen.click(order.findViewById(R.id.tv_change_ok));
        ChangeSuccessActivity done = Screens.nextScreen();
        assertTrue(Views.shown(done, "兑换成功").contains("300积分"));

        MineChangeActivity mine = MainScreen.tap(done.findViewById(R.id.btn_mine_change));
        // (a whole amount may show as 1 or 1.0)
        String list = Views.shown(mine, "智能电饭煲").replace(".0|", "|").replace(".0积分", "积分");
        // under the title, the user's exchange first, then those the account held
        assertTrue(list, list.startsWith("返回|我的兑换||" + java.time.LocalDate.now() + " ") && list.indexOf("|散养土鸡蛋|x1|-300积分|") < list.indexOf("2026-11-20"));
        assertEquals(500, TestUser.call("GET", "memberUnion/memberShipCardInfo", null).getAsJsonObject("data").get("integration").getAsInt());
        // the points detail holds what the exchange spent
        assertEquals(300, TestUser.call("GET", "personal/integrationTotal", null).getAsJsonObject("data").get("expenseIntegraion").getAsInt());
    }

    /** Points and cash need a way to pay, and the order stays unpaid; a goods dearer than the points is refused. */
    @Test
    public void cashNeedsAWayToPayAndADearerGoodsIsRefused() throws Exception {
        UnionMembersActivity union = union("13900027064");
        PointGoodsDetailActivity detail = detail(union, "智能电饭煲");
        assertTrue(Views.shown(detail, "500积分+9.9元").contains("会员可兑"));
        ChangeOrderActivity order = MainScreen.tap(detail.findViewById(R.id.tv_change_once));
        assertTrue(Views.shown(order, "500积分+¥9.9").contains("现金|¥9.9"));
        order.findViewById(R.id.tv_change_ok).performClick();
        Screens.toast("请选择支付方式！");
        assertNull(LoggedIn.lastRequest("/memberexchange/payExchange"));
        order.findViewById(R.id.zfb).performClick();
        order.findViewById(R.id.tv_change_ok).performClick();
        Screens.toast("支付失败");
        JsonObject sent = LoggedIn.lastRequest("/memberexchange/payExchange").getAsJsonObject("query");
        assertEquals("2", sent.get("type").getAsString());
        assertEquals(800, TestUser.call("GET", "memberUnion/memberShipCardInfo", null).getAsJsonObject("data").get("integration").getAsInt());

        MainScreen.back();
        PointGoodsDetailActivity dear = detail(union, "精选香菇干");
        Views.shown(dear, "1200积分");
        dear.findViewById(R.id.tv_change_once).performClick();
        Screens.toast("当前积分不足");
        assertNull(MainScreen.started());
        // the page's back arrow closes it
        MainScreen.click(dear.findViewById(R.id.iv_back));
        assertTrue(dear.isFinishing());
    }

    /** Shown again (as back from the exchange order), the detail shows each of its pictures once. */
    @Test
    public void theDetailShowsItsPicturesOnceWhenShownAgain() throws Exception {
        PointGoodsDetailActivity detail = detail(Screens.union("13900027071"), "散养土鸡蛋");
        BGABanner pictures = detail.findViewById(R.id.scroll_banner);
        assertEquals(1, pictures.getItemCount());
        String path = "/pointProduct/detail/" + detail.getIntent().getExtras().get("goodsId");
        BackEnd.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        BackEnd.waitForAnswer(path);
        assertEquals(1, pictures.getItemCount());
    }
}
