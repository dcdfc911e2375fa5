package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.search.SearchVipGoodstFragment;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.SearchVipGoodsAdapter;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.fragment.PointsMallFragment;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Member union home: the main screen's 会员联盟 icon opens the VIP home with the member
 * cards, the member coupon (its amount and threshold) and the member-only goods; the points mall
 * lists what points buy, sorted by points from its sort row; 我的会员 shows the user without a card. The coupon is for members: refused
 * before, received into the user's coupons once the user is one, and 我的会员 then shows the card.
 * 会员商品's sort bar orders the member goods by price (up, then down), sales or newness; its 筛选 keeps a price range.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionMembersActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theVipHomeThePointsMallAndMyVip() throws Exception {
        UnionMembersActivity union = Screens.union("13900027058");
        String home = Views.shown(union, "会员专享券");
        Views.shown(union, "智能电饭煲");
        home = Views.shown(union, "年卡仅19.9元/100积分");
        assertTrue(home, home.contains("黄金会员卡|VIP1|年卡仅19.9元/100积分|成长值 |120|/500|立即开通"));
        assertTrue(home, home.contains("¥10.0|满99.0元可用|会员专享券|全场通用，特例商品除外"));
        assertTrue(home, home.contains("黑猪五花肉|会员专享|¥34.2|¥36.0"));
        Screens.noIdNames(home);

        // not a member yet: the member coupon is refused
        RecyclerView coupons = union.findViewById(R.id.rl_free_ticket);
        coupons.getChildAt(0).findViewById(R.id.card_right_rl).performClick();
        Screens.toast("您还不是会员,请先开通会员再领取优惠券!");

        // 会员商品: its sort bar orders the member goods by the tab tapped (价格 up, then down; 销量; 新品)
        union.findViewById(R.id.rd_vip_goods).performClick();
        BackEnd.waitFor(() -> vipGoods(union).startsWith("有机西兰花|本地小番茄|"));
        View bar = union.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchVipGoodstFragment)
                .findFirst().get().getView();
        int[] tabs = {R.id.price_rl, R.id.price_rl, R.id.sales_rl, R.id.new_rl};
        String[] orders = {"有机西兰花|古法酱油|本地小番茄|精选香菇干|黑猪五花肉|散养土鸡蛋|智能电饭煲|多功能料理锅|",
                "多功能料理锅|智能电饭煲|散养土鸡蛋|黑猪五花肉|精选香菇干|本地小番茄|古法酱油|有机西兰花|", "黑猪五花肉|散养土鸡蛋|", "精选香菇干|古法酱油|"};
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            String order = orders[i];
            BackEnd.waitFor(() -> vipGoods(union).startsWith(order));
        }
        // its 筛选's price range: the goods from ¥10 to ¥20, as listed
        bar.findViewById(R.id.select_rl).performClick();
        View drawer = union.getWindow().getDecorView();
        Views.shown(union, "确定");
        ((EditText) drawer.findViewById(R.id.low_price_et)).setText("10");
        ((EditText) drawer.findViewById(R.id.high_price_et)).setText("20");
        com.fenvitec.dwxc.testing.MainScreen.click(Views.shown(drawer, R.id.sure_btn));
        BackEnd.waitFor(() -> vipGoods(union).equals("有机西兰花|本地小番茄|古法酱油|"));

        union.findViewById(R.id.rd_points).performClick();
        String mall = Views.shown(union, "500积分+9.9元");
        assertTrue(mall, mall.contains("兑换热度|积分数量|金额数量") && mall.contains("散养土鸡蛋|散养土鸡蛋，积分兑换|300积分"));
        Screens.noIdNames(mall);
        // the sorts stand in a row, each word with its arrow: 积分数量's arrow asks for the goods by points
        com.fenvitec.dwxc.testing.MainScreen.click(union.findViewById(R.id.iv_code_num));
        BackEnd.waitFor(() -> "exchangePrice".equals(BackEnd.lastRequest("/pointProduct/list").getAsJsonObject("query").get("sort").getAsString()));

        union.findViewById(R.id.rd_me_vip).performClick();
        String mine = Views.shown(union, "会员小厨");
        assertTrue(mine, mine.contains("会员小厨") && mine.contains("会员激活|客服和问题中心|VIP等级记录|VIP会员规则"));
        assertEquals(View.VISIBLE, union.findViewById(R.id.rl_no_vip).getVisibility());
        assertEquals(View.GONE, union.findViewById(R.id.rl_yes_vip).getVisibility());
        Screens.noIdNames(mine);

        // a member (a month card bought with points) receives the coupon into the user's coupons
        TestUser.call("GET", "buyMembers/pointExchange?id=921001", null);
        union.findViewById(R.id.rd_union).performClick();
        coupons.getChildAt(0).findViewById(R.id.card_right_rl).performClick();
        Screens.toast("您已成功领取一张优惠券");
        assertEquals("会员专享券", TestUser.call("GET", "member/coupon/list?useStatus=0", null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("name").getAsString());

        union.findViewById(R.id.rd_me_vip).performClick();
        // the hidden VIP home holds the same card texts: wait for my VIP's own card to show
        BackEnd.waitFor(() -> union.findViewById(R.id.rl_yes_vip).isShown());
        String card = Views.shown(union, "开通日期：" + java.time.LocalDate.now());
        assertTrue(card, card.contains("黄金会员卡|VIP1"));
        assertEquals(View.GONE, union.findViewById(R.id.rl_no_vip).getVisibility());
        // the VIP home's title bar's 返回 closes the member union (HomeVipFragment.onLeftViewClick)
        union.findViewById(R.id.rd_union).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.fenvitec.dwxc.testing.MainScreen.click(Views.shown(union.getWindow().getDecorView(), R.id.tb_left_tv));
        assertTrue(union.isFinishing());
    }

    /** The names of the goods the first 会员商品 tab lists, in its order. */
    private static String vipGoods(UnionMembersActivity union) {
        StringBuilder names = new StringBuilder();
        union.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchVipGoodstFragment).findFirst()
                .ifPresent(f -> ((SearchVipGoodsAdapter) ((RecyclerView) f.getView().findViewById(R.id.product_rv)).getAdapter())
                        .getData().forEach(g -> names.append(g.getName()).append('|')));
        return names.toString();
    }

    /** The points mall's search, sent by the keyboard's search key, asks for the goods of the word. */
    @Test
    public void thePointsMallSearchesFromTheKeyboard() throws Exception {
        UnionMembersActivity union = Screens.union("13900027068");
        union.findViewById(R.id.rd_points).performClick();
        Views.shown(union, "500积分+9.9元");
        View mall = union.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PointsMallFragment)
                .findFirst().get().getView();
        EditText search = mall.findViewById(R.id.search_et);
        search.setText("鸡蛋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/pointProduct/list").getAsJsonObject("query").has("keyword"));
        assertEquals("鸡蛋", BackEnd.lastRequest("/pointProduct/list").getAsJsonObject("query").get("keyword").getAsString());
    }
}
