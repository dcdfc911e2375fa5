package com.calravia.overdiscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravia.overdiscount.ui.EventsActivity;
import com.example.kitchen.KitchenSteps;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.GoodsScreens;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.mine.ui.CollageMineOrderDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * From the main screen's 限时秒杀 icon: the flash sale's slots and goods (a goods on
 * sale opens its page at its flash-sale price, ordered at it there and from the cart; a reminder of a goods to come is kept and
 * cancelled, the ingredients' flash sale on its tab); a group buy's goods page (its sheet with the spec's
 * own struck price) joins a group at the group price up to the pay screen,
 * and only once, and my orders open the group order's detail with its own state's actions; a
 * pre-sale goods' deposit (the spec picked showing its bookings) is ordered up to the pay screen. Orders stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The promotions from the main screen's 限时秒杀 icon, for a user with a delivery address. */
    private static EventsActivity events(String phone) throws Exception {
        TestUser.loginAs(phone);
        TestUser.call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"" + phone + "\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路1号\",\"defaultStatus\":0}");
        MainActivity main = MainScreen.open();
        return MainScreen.tapIcon(main, "限时秒杀");
    }

    /** The spec sheet's 确认 opens the order form; its 提交订单 makes the order and opens the pay screen. */
    private static PayActivity orderAndPay(CommodityDetailsActivity goods, String amount) {
        View decor = goods.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            Views.shown(goods, "确认");
            return decor.findViewById(R.id.btn_ok_xpopu) != null && decor.findViewById(R.id.btn_ok_xpopu).isShown();
        });
        WriteOrderActivity order = MainScreen.tap(decor.findViewById(R.id.btn_ok_xpopu));
        Views.shown(order, "实付款：|" + amount);
        order.findViewById(R.id.tv_ok_pay).performClick();
        PayActivity pay = Screens.nextScreen();
        Views.shown(pay, "确认支付");
        return pay;
    }

    /** The slots, a goods on sale opens its page, a reminder of a goods to come is kept and cancelled. */
    @Test
    public void theFlashSaleItsGoodsAndReminders() throws Exception {
        EventsActivity screen = events("13900027065");
        String shown = Views.shown(screen, "散养土鸡蛋");
        assertTrue(shown, shown.contains("抢购中") && shown.contains("距离结束"));
        assertTrue(shown, shown.contains("有机西兰花|有机西兰花 限时特惠|秒杀价|¥9.9|¥15.0|立即抢购|35%") && shown.contains("散养土鸡蛋 限时特惠|秒杀价|¥19.9|¥45.0|"));
        Screens.noIdNames(shown);
        RecyclerView goods = screen.findViewById(R.id.rv_cheap_goods);
        assertEquals(View.VISIBLE, goods.getChildAt(1).findViewById(R.id.rl_yqg).getVisibility());
        // the row (立即抢购) opens the goods page at its flash-sale price, counting down; the order goes at that price
        CommodityDetailsActivity page = Screens.goodsPage(goods.getChildAt(0));
        assertEquals(101, page.getIntent().getExtras().get("commodity_id"));
        String sale = Views.shown(page, "距离结束还剩:");
        assertTrue(sale, sale.contains("|秒杀|9.9|15.0|"));
        page.findViewById(R.id.buy_now_btn).performClick();
        orderAndPay(page, "¥9.90");
        assertEquals("910001", BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body").get("activityId").getAsString());
        // added to the cart there, it stands in the sale's group at its flash-sale price, counting down (天, then h:m:s),
        // and the cart's order goes at it
        View decor = page.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            page.findViewById(R.id.add_cart_btn).performClick();
            return decor.findViewById(R.id.btn_ok_xpopu) != null && decor.findViewById(R.id.btn_ok_xpopu).isShown();
        });
        decor.findViewById(R.id.btn_ok_xpopu).performClick();
        Screens.toast("加入购物车成功");
        ShopCarActivity cart = MainScreen.tap(page.findViewById(R.id.cart_tv));
        String line = Views.shown(cart, "¥9.90");
        assertTrue(line, Views.shows(cart.getWindow().getDecorView(), "距离结束还剩：") && line.matches(".*\\|秒杀\\|距离结束还剩：\\|\\d+天\\|\\d+\\|:\\|\\d+\\|:\\|\\d+\\|.*") && line.contains("|有机西兰花|规格:500g |") && line.contains("|¥|9.9|-|1|+|"));
        // the 全选/合计/结算 bar stays at the bottom of the window, under the lines that scroll
        View settle = cart.findViewById(R.id.btn_order);
        int[] at = new int[2];
        settle.getLocationInWindow(at);
        assertEquals(cart.getWindow().getDecorView().getHeight(), at[1] + settle.getHeight());
        Intent[] form = new Intent[1];
        BackEnd.waitFor(() -> {
            MainScreen.click(settle);
            form[0] = MainScreen.started();
            return form[0] != null;
        });
        WriteOrderActivity order = org.robolectric.Robolectric.buildActivity(WriteOrderActivity.class, form[0]).setup().get();
        Views.shown(order, "实付款：|¥9.90");
        order.findViewById(R.id.tv_ok_pay).performClick();
        PayActivity pay = Screens.nextScreen();
        assertEquals("9.9", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        JsonObject fromCart = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals(1, fromCart.get("orderType").getAsInt());
        assertEquals(910001, fromCart.get("activityId").getAsInt());

        RecyclerView slots = screen.findViewById(R.id.rv_time);
        slots.getChildAt(1).performClick();
        Views.shown(screen, "古法酱油");
        View warn = goods.getChildAt(0).findViewById(R.id.rl_warn);
        assertEquals(View.VISIBLE, warn.getVisibility());
        warn.performClick();
        BackEnd.waitFor(() -> {
            Views.shown(screen, "已设提醒");
            return goods.getChildAt(0).findViewById(R.id.rl_already_set_warn).getVisibility() == View.VISIBLE;
        });
        JsonObject sent = BackEnd.lastRequest("/seckill/setReminders").getAsJsonObject("query");
        assertEquals("910002", sent.get("id").getAsString());
        assertEquals("104", sent.get("productId").getAsString());
        // tapped again, the reminder is cancelled
        goods.getChildAt(0).findViewById(R.id.rl_already_set_warn).performClick();
        BackEnd.waitFor(() -> {
            Views.shown(screen, "提醒我");
            return goods.getChildAt(0).findViewById(R.id.rl_warn).getVisibility() == View.VISIBLE;
        });

        screen.findViewById(R.id.rd_presell).performClick();
        Views.shown(screen, "本地小番茄");
        assertEquals("1", BackEnd.lastRequest("/seckill/seckillActivitys").getAsJsonObject("query").get("mainCategory").getAsString());
        assertEquals("910003", BackEnd.lastRequest("/seckill/seckillProducts").getAsJsonObject("query").get("id").getAsString());
    }

    /** 去拼团 opens the goods in group mode; joining a group orders it at the group price, once. */
    @Test
    public void aGroupIsJoinedAtTheGroupPrice() throws Exception {
        EventsActivity screen = events("13900027066");
        screen.findViewById(R.id.rd_group).performClick();
        // the tab's count and its list come by calls of their own
        Views.shown(screen, "已团12件|去拼团");
        String shown = Views.shown(screen, "12人正在参与");
        assertTrue(shown, shown.contains("多功能料理锅|3人团|包邮|¥499.0||¥599.0|") && shown.contains("已团12件|去拼团"));
        Screens.noIdNames(shown);

        CommodityDetailsActivity goods = Screens.goodsPage(screen.findViewById(R.id.bg_rl));
        Views.shown(goods, "还差1人成团");
        RecyclerView groups = goods.findViewById(R.id.rv_jigsawPuzzle);
        groups.getChildAt(0).findViewById(R.id.textView15).performClick();
        // the sheet strikes the spec's own original price
        Views.shown(goods, "¥699.0|多功能料理锅|编号:SKU105A");
        PayActivity pay = orderAndPay(goods, "¥499.00");
        assertEquals("499.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        JsonObject order = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals(5, order.get("orderType").getAsInt());
        assertEquals(950001, order.get("parentOrderId").getAsInt());
        JsonObject kept = TestUser.call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, kept.get("orderStatus").getAsInt());

        // the same group again: the user has joined it
        groups.getChildAt(0).findViewById(R.id.textView15).performClick();
        Screens.toast("你已参团");
        // the 拼团 tab closes the promotions by its title bar's 返回
        MainScreen.click(back(screen));
        assertTrue(screen.isFinishing());

        // my orders on the Mine tab: the group order's detail shows the unpaid state's panel and actions alone
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity orders = MainScreen.tap(main.findViewById(R.id.lin_my_order));
        KitchenSteps.tap(orders, "多功能料理锅");
        CollageMineOrderDetailsActivity detail = KitchenSteps.next(CollageMineOrderDetailsActivity.class);
        shown = KitchenSteps.shows(detail, "去支付");
        assertTrue(shown, shown.contains("|等待付款|剩余 |") && shown.endsWith("|取消订单|去支付|"));
        assertTrue(shown, shown.contains("实付款：|¥499.0") && shown.contains("杭州市西湖区文三路1号"));
        Screens.noIdNames(shown);
        // cancelled, it reads back as cancelled, with that state's actions
        KitchenSteps.tap(detail, "取消订单");
        KitchenSteps.tap(detail, "确认");
        shown = KitchenSteps.shows(detail, "订单已取消");
        assertTrue(shown, shown.endsWith("|删除订单|再来一单|") && !shown.contains("等待付款"));
    }

    /** A pre-sale row opens its goods in pre-sale mode; 定金预定 orders the deposit. */
    @Test
    public void aPreSaleDepositIsOrdered() throws Exception {
        EventsActivity screen = events("13900027067");
        screen.findViewById(R.id.rd_crowdl).performClick();
        Views.shown(screen, "8人正在参与");
        String shown = Views.shown(screen, "已预订8件");
        assertTrue(shown, shown.contains("8人正在参与") && shown.contains("精选香菇干|预售价 |¥28.0|已预订8件"));
        Screens.noIdNames(shown);

        CommodityDetailsActivity goods = Screens.goodsPage(findText(screen.getWindow().getDecorView(), "预定"));
        Views.shown(goods, "支付尾款");
        goods.findViewById(R.id.litter_pre_tv).performClick();
        // the spec picked on the sheet shows how many of it are booked
        Views.shown(goods, "250g×2");
        GoodsScreens.in(goods.getWindow().getDecorView(), "250g", R.id.tv_size_child).performClick();
        String picked = Views.shown(goods, "已定5份");
        assertTrue(picked, picked.contains("|预售|¥10.0|已定5份|") && goods.findViewById(R.id.all_pre_tv).isEnabled());
        PayActivity pay = orderAndPay(goods, "¥10.00");
        assertEquals("10.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        JsonObject order = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals(8, order.get("orderType").getAsInt());
        assertEquals(0, order.get("priceType").getAsInt());
        MainScreen.click(back(screen));
        assertTrue(screen.isFinishing());
    }

    /** The pre-sale tab, picked and the screen then recreated (as on a rotation), comes back with its goods. */
    @Test
    public void thePreSaleTabComesBackAfterARecreation() throws Exception {
        TestUser.loginAs("13900027167");
        MainActivity main = MainScreen.open();
        MainScreen.icon(main, "限时秒杀");
        ActivityController<EventsActivity> events = Robolectric.buildActivity(EventsActivity.class, MainScreen.started()).setup();
        events.get().findViewById(R.id.rd_crowdl).performClick();
        Views.shown(events.get(), "已预订8件");
        events.recreate();
        String shown = Views.shown(events.get(), "已预订8件");
        assertTrue(shown, shown.contains("精选香菇干|预售价 |¥28.0|已预订8件"));
    }

    /** Opened at the pre-sale (2) or the crowd-funding (4) promotion, the screen shows that promotion's page alone. */
    @Test
    public void openedAtAPromotionItShowsThatPromotionsPage() throws Exception {
        TestUser.loginAs("13900027168");
        for (int position : new int[] {2, 4}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), EventsActivity.class).putExtra("over_discount_str", position);
            EventsActivity screen = Robolectric.buildActivity(EventsActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder shown = new StringBuilder();
            for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
                shown.append(tab.isVisible() ? tab.getTag() : "");
            }
            assertEquals(position == 2 ? "mPresellFragment" : "mCrowdFragment", shown.toString());
            assertEquals(position == 2, ((RadioButton) screen.findViewById(R.id.rd_crowdl)).isChecked());
        }
    }

    /** The 返回 on the title bar of the tab shown (each tab's page has a bar of its own). */
    private static View back(EventsActivity screen) {
        for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.getView().findViewById(R.id.tb_left_tv);
            }
        }
        throw new AssertionError("no tab is shown");
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
