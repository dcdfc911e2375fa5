package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.fullminus.FullMinusActivity;
import com.fenvitec.dwxc.commonlibrary.huangou.HuanGouActivity;
import com.fenvitec.dwxc.commonlibrary.widget.PayPsdInputView;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Cart, order and pay, each from the main screen's cart tab: the cart changes
 * the server's cart; its full-reduction and exchange rows open their picks; the order form takes an
 * invoice, a pickup store and time and a coupon into the order (a coupon is offered from its threshold); the pay screen asks for a method and
 * the order stays unpaid (a billing stand-in), and the stored-value card is refused for its balance.
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderPayTest {

    private Application app;
    private org.robolectric.android.controller.ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    /** A logged-in user with a delivery address and the SKUs (id, quantity) in the cart, on the main screen's cart tab. */
    private MainActivity cartTab(String phone, int... skus) throws Exception {
        TestUser.loginAs(phone);
        call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"" + phone + "\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路1号\",\"defaultStatus\":0}");
        for (int i = 0; i < skus.length; i += 2) {
            call("POST", "cart/add", "{\"productSkuId\":" + skus[i] + ",\"quantity\":" + skus[i + 1] + "}");
        }
        Router.startUri(app, "/create_main");
        shadowOf(Looper.getMainLooper()).idle();
        this.main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        this.main.get().findViewById(com.fenvitec.dwxc.android.R.id.rl_shopcar).performClick();
        return this.main.get();
    }

    /** A shown TextView holding the text. */
    private static TextView text(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    private static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    private static View row(View list, String text) {
        View v = text(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View inRow(Activity a, String text, int id) {
        return row(a, text).findViewById(id);
    }

    /** The view of that id that holds the view showing the text. */
    private static View around(Activity a, String text, int id) {
        View v = text(a.getWindow().getDecorView(), text);
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void toast(String expected) {
        BackEnd.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View popup(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /** The screen of that class the activity (or the app) started last. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        BackEnd.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent found = null;
        StringBuilder seen = new StringBuilder();
        for (org.robolectric.shadows.ShadowContextWrapper s : new org.robolectric.shadows.ShadowContextWrapper[]{
                shadowOf(from), shadowOf(app)}) {
            for (Intent i = s.getNextStartedActivity(); i != null; i = s.getNextStartedActivity()) {
                seen.append(i.getComponent()).append(' ');
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found = i;
                }
            }
        }
        assertNotNull(screen.getSimpleName() + " not started; started: " + seen, found);
        return Robolectric.buildActivity(screen, found).setup().get();
    }

    /** Taps 结算 until the cart, once its lines are in (it loads them more than once; between loads a tap only says so), opens the order form. */
    private static WriteOrderActivity checkout(MainActivity main) {
        Intent[] form = new Intent[1];
        BackEnd.waitFor(() -> {
            main.findViewById(R.id.btn_order).performClick();
            form[0] = shadowOf(main).getNextStartedActivity();
            return form[0] != null;
        });
        assertEquals(WriteOrderActivity.class.getName(), form[0].getComponent().getClassName());
        return Robolectric.buildActivity(WriteOrderActivity.class, form[0]).setup().get();
    }

    private static JsonObject lastOrder() throws Exception {
        return call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void theCartTabChangesTheServersCart() throws Exception {
        MainActivity main = cartTab("13800002411", 1031, 2, 1041, 1);
        String cart = Views.shown(main, "结算(2件)");
        assertTrue(cart, cart.contains("散养土鸡蛋") && cart.contains("¥115.80") && cart.contains("结算(2件)"));

        inRow(main, "散养土鸡蛋", R.id.iv_edit_add).performClick();
        assertTrue(Views.shown(main, "¥155.70").contains("结算(2件)"));
        inRow(main, "黑猪五花肉", R.id.iv_select).performClick();
        Views.shown(main, "¥119.70");
        String changed = Views.shown(main, "结算(1件)");
        assertTrue(changed, changed.contains("散养土鸡蛋|规格:30枚 |") && changed.contains("|39.9|-|3|+|"));

        // the harmless mistake: a line of one can't go below one
        inRow(main, "黑猪五花肉", R.id.iv_edit_subtract).performClick();
        toast("商品不能再减少了");
        JsonObject lines = call("GET", "cart/list", null).getAsJsonObject("data");
        assertEquals(0, new java.math.BigDecimal("119.70").compareTo(lines.get("totalAmount").getAsBigDecimal()));
    }

    /** 全选 on a cart whose lines are all selected unselects them all. */
    @Test
    public void selectAllOnAFullySelectedCartUnselectsIt() throws Exception {
        MainActivity main = cartTab("13800002417", 1031, 2, 1041, 1);
        Views.shown(main, "结算(2件)");
        MainScreen.click(main.findViewById(R.id.ll_select_all));
        BackEnd.waitFor(() -> "结算".equals(((TextView) main.findViewById(R.id.btn_order)).getText().toString()));
        assertEquals(0, BackEnd.lastRequest("/cart/select").getAsJsonObject("body").get("status").getAsInt());
    }

    @Test
    public void theCartsFullReductionAndExchangeRowsOpenTheirPicks() throws Exception {
        MainActivity main = cartTab("13800002412", 1011, 4, 1031, 1);
        String cart = Views.shown(main, "满50减10");
        assertTrue(cart, cart.contains("满50元可加价换购") && cart.contains("有机西兰花"));

        around(main, "满50减10", R.id.rl_manjian).performClick();
        FullMinusActivity goods = next(main, FullMinusActivity.class);
        String shown = Views.shown(goods, "古法酱油");
        assertTrue(shown, shown.contains("有机西兰花"));
        // its sort bar: the page asks for the cheapest first; a tap on 价格 lists the dearest first
        around(goods, "价格", R.id.price_rl).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("body").get("priceSort").getAsString().equals("1"));
        BackEnd.waitFor(() -> Views.shown(goods, "古法酱油").indexOf("古法酱油") < Views.shown(goods, "古法酱油").indexOf("有机西兰花"));
        // its 综合 menu: 新品优选 lists the last listed first (古法酱油 107, 智能电饭煲 106, 有机西兰花 101)
        goods.findViewById(R.id.all_rl).performClick();
        Views.shown(goods, "会员专享");
        MainScreen.click(row(popup(goods, R.id.pop_rv), "新品优选"));
        BackEnd.waitFor(() -> {
            String newest = Views.shown(goods, "古法酱油");
            return newest.indexOf("古法酱油") < newest.indexOf("智能电饭煲") && newest.indexOf("智能电饭煲") < newest.indexOf("有机西兰花");
        });
        assertEquals("2", BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("body").get("combinedSort").getAsString());
        // its 筛选 offers the brands and 规格 values of the activity's goods; 国产 picked alone (brandId 0: none) leaves out the imported 智能电饭煲
        BackEnd.waitForAnswer("/fullReduction/fullReductionListCondition/7");
        goods.findViewById(R.id.activity_rl).performClick();
        String filter = Views.shown(goods, "樱厨");
        assertTrue(filter, filter.contains("田园牌|老作坊|樱厨|") && filter.contains("规格|500g|500g×2|500ml|500ml×2|"));
        popup(goods, R.id.tv_time_start2).performClick();
        popup(goods, R.id.confirm).performClick();
        BackEnd.waitFor(() -> !Views.shown(goods, "古法酱油").contains("智能电饭煲") && Views.shows(goods.getWindow().getDecorView(), "有机西兰花"));
        assertEquals(0, BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("body").get("brandId").getAsLong());
        // its search lists the goods whose name holds the word
        EditText search = goods.findViewById(R.id.search_et);
        search.setText("酱油");
        search.onKeyDown(android.view.KeyEvent.KEYCODE_ENTER, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        BackEnd.waitFor(() -> !Views.shown(goods, "古法酱油").contains("有机西兰花"));
        assertEquals("酱油", BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("body").get("keyword").getAsString());
        // a brand picked lists its goods alone: 田园牌 has no 酱油
        goods.findViewById(R.id.activity_rl).performClick();
        row(popup(goods, R.id.rv_brand), "田园牌").performClick();
        popup(goods, R.id.confirm).performClick();
        BackEnd.waitFor(() -> goods.findViewById(R.id.no_reslut_rl).isShown());
        assertEquals(918101, BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("body").get("brandId").getAsLong());

        around(main, "去换购", R.id.rl_huangou).performClick();
        HuanGouActivity picks = next(main, HuanGouActivity.class);
        Views.shown(picks, "香辣牛肉酱");
        RecyclerView list = picks.findViewById(R.id.rv_huangou);
        MainScreen.click(list.getChildAt(1).findViewById(R.id.iv_select));
        MainScreen.click(picks.findViewById(R.id.btn_order));
        BackEnd.waitFor(picks::isFinishing);

        // back on the cart, which reads the server's cart again
        this.main.pause().resume();
        Views.shown(main, "重新换购");
        assertTrue(Views.shown(main, "香辣牛肉酱").contains("换购价 ¥|5.9"));
        // the pick counts in the cart's total and is a line of the order
        Views.shown(main, "¥95.80");
        WriteOrderActivity order = checkout(main);
        Views.shown(order, "香辣牛肉酱");
        order.findViewById(R.id.tv_ok_pay).performClick();
        next(order, PayActivity.class);
        assertTrue(lastOrder().toString().contains("香辣牛肉酱"));
    }

    @Test
    public void anOrderFromTheCartTakesTheInvoicePickupStoreAndCoupon() throws Exception {
        MainActivity main = cartTab("13800002413", 1031, 2, 1041, 1);
        call("GET", "smsCoupon/getCoupon?couponId=303", null);
        call("GET", "smsCoupon/getCoupon?couponId=301", null);
        Views.shown(main, "结算(2件)");
        WriteOrderActivity order = checkout(main);
        String form = Views.shown(order, "¥115.80 (2件)");
        // both coupons reach their thresholds (满99减20 from ¥99)
        assertEquals("可选2张", ((TextView) order.findViewById(R.id.tv_youhuijuan_count)).getText().toString());
        assertTrue(form, form.contains("文三路1号") && form.contains("散养土鸡蛋") && form.contains("黑猪五花肉") && form.contains("可选1张"));

        // an electronic invoice for a person
        MainScreen.click(order.findViewById(R.id.iv_open2));
        ((EditText) popup(order, R.id.et_cell)).setText("13800002413");
        popup(order, R.id.btn_ok_xpopu).performClick();
        Views.shown(order, "普票(商品明细-个人)");

        // self-pickup: a store without the goods can't be chosen, the store that has them can, with a time
        MainScreen.click(order.findViewById(R.id.tv_mendianziti));
        Views.shown(order, "中心厨房");
        row(popup(order, R.id.pop_rv), "城东体验店").performClick();
        toast("当前店铺没有库存");
        row(popup(order, R.id.pop_rv), "城西体验店").performClick();
        popup(order, R.id.pop_mothed_confirm).performClick();
        Views.shown(order, "选择取货时间");
        popup(order, R.id.sure_btn).performClick();
        String pickup = Views.shown(order, "取货时间：");
        assertTrue(pickup, pickup.contains("城西体验店|西湖路6号") && pickup.contains("门店自提"));
        // the form's coupons, asked again for the pickup, are in before one is picked
        BackEnd.waitForAnswer("/order/getOrderCoupon");

        // the coupon that fits takes its amount off
        MainScreen.click(order.findViewById(R.id.iv_open3));
        Views.shown(order, "2027-12-31到期");
        inRow(order, "10元现金券", R.id.card_left_ctl).performClick();
        popup(order, R.id.tv_ok).performClick();
        Views.shown(order, "¥105.80 (2件)");

        order.findViewById(R.id.tv_ok_pay).performClick();
        PayActivity pay = next(order, PayActivity.class);
        assertEquals("105.8", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        JsonObject sent = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals("1", sent.get("orderDeliveryType").getAsString());
        assertEquals("202", sent.get("offlineShopId").getAsString());
        assertTrue(sent.get("pickUpTime").getAsString().endsWith("09:00-12:00"));
        assertTrue(sent.get("invoiceId").getAsLong() > 0);
        assertEquals("105.8", lastOrder().get("payAmount").getAsString());
        assertEquals(0, call("GET", "cart/list", null).getAsJsonObject("data").getAsJsonArray("cartStoreDtoList").size());
    }

    @Test
    public void thePayScreenAsksForAMethodAndTheOrderStaysUnpaid() throws Exception {
        MainActivity main = cartTab("13800002414", 1031, 1, 1011, 2);
        call("POST", "member/address/add", "{\"name\":\"李小红\",\"phoneNumber\":\"13800002499\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路2号\",\"defaultStatus\":1}");
        call("GET", "smsCoupon/getCoupon?couponId=301", null);
        Views.shown(main, "结算(2件)");
        WriteOrderActivity order = checkout(main);
        Views.shown(order, "¥64.90 (2件)");
        // 满99减20 is not offered below its threshold
        assertEquals("可选0张", ((TextView) order.findViewById(R.id.tv_youhuijuan_count)).getText().toString());
        // the address picked on the form stays, and the order goes there
        Views.shown(order, "文三路1号");
        MainScreen.click(order.findViewById(R.id.tv_kuaidiyunshu));
        Views.shown(order, "文三路2号");
        row(popup(order, R.id.pop_rv), "文三路2号").performClick();
        Views.shown(order, "李小红 13800002499");
        BackEnd.waitForAnswer("/order/generateConfirmOrder");
        assertFalse(Views.shown(order, "文三路2号").contains("文三路1号"));
        order.findViewById(R.id.tv_ok_pay).performClick();
        PayActivity pay = next(order, PayActivity.class);
        String cashier = Views.shown(pay, "确认支付");
        assertTrue(cashier, cashier.contains("收银台|¥|64.9|支付剩余时间") && cashier.contains("微信支付|支付宝支付"));

        pay.findViewById(R.id.tv_pay_ok).performClick();
        toast("请选择支付方式！");

        MainScreen.click(pay.findViewById(R.id.iv_ali_select));
        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayAfterActivity result = next(pay, PayAfterActivity.class);
        String page = Views.shown(result, "古法酱油");
        assertTrue(page, page.contains("支付失败") && page.contains("查看待付款订单") && page.contains("为您推荐"));
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
        assertEquals("文三路2号", lastOrder().get("receiverDetailAddress").getAsString());
        // the advert opens the page its record links
        BackEnd.waitFor(() -> {
            result.findViewById(R.id.iv_advertisement).performClick();
            return shadowOf(result).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null;
        });
        H5Activity advert = next(result, H5Activity.class);
        assertEquals(BackEnd.baseUrl() + "H5/articleInfo.html?articleId=401", advert.getIntent().getStringExtra(H5Activity.PARAM_URL));
        // a user without a pay password is asked to set one
        Views.shown(result, "请先设置支付密码");
        popup(result, R.id.dialog_tv_confirm).performClick();
        Activity check = next(result, com.fenvitec.dwxc.mine.ui.PaySetTActivity.class);
        MainScreen.click(check.findViewById(R.id.tb_left_tv));
        assertTrue(check.isFinishing());
    }

    /** A long press on a cart line asks to delete it, and the cart stays: the press is not also a tap that opens the goods. */
    @Test
    public void aLongPressOnACartLineAsksToDeleteIt() throws Exception {
        MainActivity main = cartTab("13800002416", 1031, 1, 1041, 1);
        Views.shown(main, "结算(2件)");
        View line = row(main, "黑猪五花肉");
        shadowOf(app).clearNextStartedActivities();
        long t = android.os.SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        line.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertTrue(ask != null && ask.isShowing() && Views.shows(ask.getContentView(), "确定要删除这件商品吗？"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        MainScreen.click(ask.getContentView().findViewById(R.id.dialog_tv_confirm));
        Views.shown(main, "结算(1件)");
        assertFalse(call("GET", "cart/list", null).toString().contains("黑猪五花肉"));
    }

    /** The stored-value card pays only with the pay password, and the stand-in's card has no balance to pay with. */
    @Test
    public void theStoredValueCardIsRefusedForItsBalance() throws Exception {
        TestUser.loginAs("13800002415");
        call("GET", "personal/savePayPassword?password=135790", null);
        MainActivity main = cartTab("13800002415", 1031, 1);
        Views.shown(main, "结算(1件)");
        WriteOrderActivity order = checkout(main);
        Views.shown(order, "可选1张");
        MainScreen.click(order.findViewById(R.id.tv_chuzhika));
        Views.shown(order, "有效期：2026-01-01");
        inRow(order, "通用储值卡200元", R.id.iv_select).performClick();
        Views.shown(order, "-¥39.9");
        popup(order, R.id.tv_ok).performClick();
        order.findViewById(R.id.tv_ok_pay).performClick();
        PayPsdInputView password = (PayPsdInputView) popup(order, R.id.pay_psd);

        password.setText("111111");
        toast("支付密码错误");
        password.setText("135790");
        toast("储值卡余额不足");
        assertFalse(order.isFinishing());
        assertEquals(0, call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").size());
    }
}
