/*
 * Robolectric tests walk the offline shop screens against the test back end, which is started
 * before each test, each under its own logged-in number. Helpers open a shop from the mall icon,
 * and open the spec popup from a tap and return its root view. Another helper waits for the cart
 * bar's piece count and returns its price. Most checks read the shown text, where rows are joined
 * by "|", or the last request the back end received. Some then query the back end directly to see
 * what was stored.
 */
package com.fenvitec.dwxc.xianxiadian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.productmall.MallScreens;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.xianxiadian.destail.XianXiaDetailActivity;
import com.fenvitec.dwxc.xianxiadian.entrance.XianXiaAddedListActivity;
import com.fenvitec.dwxc.xianxiadian.home.XianXiaDianActivity;
import com.fenvitec.dwxc.xianxiadian.search.XianXiaSearchActivity;
import com.fenvitec.dwxc.xianxiadian.search.XianXiaSearchMoreActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Offline shops, from the main screen's 线下门店 icon: the shop list, each shop with its own
 * goods; a spec picked in the shop's popup goes to that shop's cart, 去结算 previews that cart under the
 * shop's name and the order is placed unpaid; a goods' detail page adds the spec picked; the search inside a shop offers
 * hot words and the shop's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class XianXiaShopTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The shop the list's row of this name opens. */
    private static XianXiaDianActivity shop(String name) {
        // A fresh list is opened on each call, so every test starts from the mall icon and not
        // from a screen left over from an earlier one.
        XianXiaAddedListActivity list = MallScreens.icon("线下门店");
        return MainScreen.tapText(list, name);
    }

    /**
     * The spec popup the tap opened. A goods row's tap asks for the SKUs and opens the popup when they come;
     * the detail page has asked for them as it opened, and a tap before they came does nothing (tapped again).
     * The first tap is a user's: on a button that is shown, has a size and a picture.
     */
    private static View popup(Activity screen, View tap, boolean again) {
        // The popup is looked for in the window's decor view and not in the activity content,
        // because that is where its OK button is found.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        MainScreen.click(tap);
        // Each pass idles the main looper 100 ms so that posted work advances. With again set, the
        // tap is repeated while no OK button exists, which covers a detail page whose SKUs had not
        // yet come when it was first tapped.
        BackEnd.waitFor(() -> {
            if (again && decor.findViewById(R.id.btn_ok_xpopu) == null) {
                tap.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The button must be non-null and also isShown, meaning visible through all its
            // ancestors, before the popup counts as open.
            return decor.findViewById(R.id.btn_ok_xpopu) != null && decor.findViewById(R.id.btn_ok_xpopu).isShown();
        });
        // The decor's last child is returned as the popup's root, being the view added most
        // recently.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Waits until the cart bar shows the pieces and answers what it shows. */
    private static String cart(Activity screen, String pieces) {
        View bar = screen.findViewById(R.id.include_xianxiadian_gouwuche);
        TextView count = bar.findViewById(R.id.msg_num_tv);
        // The count must equal pieces exactly (for example "1"), and the price is read only once
        // it does, so a price from the cart's earlier state is never returned.
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pieces.equals(count.getText().toString());
        });
        return ((TextView) bar.findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void shopListOpensEachShopWithItsGoods() throws Exception {
        TestUser.loginAs("13800007901");
        XianXiaAddedListActivity list = MallScreens.icon("线下门店");
        String text = shown(list, "鲜厨便利店（城东店）");
        // A row's text holds the name, address and distance in that order.
        assertTrue(text, text.contains("鲜厨便利店（文三路店）|浙江省杭州市西湖区文三路88号|1.2千米|"));

        XianXiaDianActivity shop = MainScreen.tapText(list, "鲜厨便利店（文三路店）");
        shown(shop, "散养土鸡蛋");
        // the categories are a call of their own
        text = shown(shop, "禽蛋肉类");
        assertTrue(text, text.contains("鲜厨便利店（文三路店）|") && text.contains("推荐|新鲜蔬菜|禽蛋肉类|") && text.contains("有机西兰花|¥12.5|"));
        // The list activity is still usable, so the second shop is opened from it without going
        // back.
        shop = MainScreen.tapText(list, "鲜厨便利店（城东店）");
        text = shown(shop, "精选香菇干");
        // 散养土鸡蛋 appears in the first shop but not here, which shows that each shop lists its own
        // goods.
        assertTrue(text, text.contains("鲜厨便利店（城东店）|") && text.contains("黑猪五花肉|¥36.0|") && !text.contains("散养土鸡蛋"));
    }

    @Test
    public void theShopsCartIsPreviewedAndOrderedUnpaid() throws Exception {
        TestUser.loginAs("13800008001");
        // A default address is added through the API first, so that the order preview has one to
        // show; its name and phone are checked on the write-order screen.
        JsonObject address = new JsonObject();
        address.addProperty("name", "王小明");
        address.addProperty("phoneNumber", "13800008001");
        address.addProperty("province", "浙江省");
        address.addProperty("city", "杭州市");
        address.addProperty("region", "西湖区");
        address.addProperty("detailAddress", "文三路1号");
        address.addProperty("defaultStatus", 1);
        TestUser.call("POST", "member/address/add", address.toString());
        XianXiaDianActivity shop = shop("鲜厨便利店（城东店）");
        shown(shop, "精选香菇干");

        // an empty cart goes nowhere
        shop.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(MainScreen.started());

        RecyclerView goods = shop.findViewById(R.id.rv_two);
        // Row 1's spec icon opens the popup. Picking 500g×2 shows that spec's price, ¥64.8, in the
        // popup before OK is tapped.
        View sheet = popup(shop, goods.getChildAt(1).findViewById(R.id.iv_guige), false);
        MallScreens.click(shop, "500g×2");
        assertEquals("¥64.8", ((TextView) sheet.findViewById(R.id.tv_goods_price_xpopu)).getText().toString());
        sheet.findViewById(R.id.btn_ok_xpopu).performClick();
        // Worked example: one piece is ¥64.8. Adding 2 of row 2 brings the bar to ¥120.8 for 3
        // pieces, so that goods is (120.8 − 64.8) / 2 = ¥28.0 each.
        assertEquals("¥64.8", cart(shop, "1"));
        sheet = popup(shop, goods.getChildAt(2).findViewById(R.id.iv_guige), false);
        ((EditText) sheet.findViewById(R.id.tv_price_item)).setText("2");
        sheet.findViewById(R.id.btn_ok_xpopu).performClick();
        assertEquals("¥120.8", cart(shop, "3"));

        // the cart's lines step their quantity with their +/- (after_jia/after_jian at a line's size)
        MainScreen.click(shop.findViewById(R.id.rl_gouwuche));
        RecyclerView lines = shop.findViewById(R.id.rv_shop_car);
        // 清空 is waited for so that the cart sheet is drawn before its rows are clicked.
        shown(shop, "清空");
        MainScreen.click(lines.getChildAt(0).findViewById(R.id.iv_add));
        assertEquals("¥148.8", cart(shop, "4"));
        shown(shop, "清空");
        MainScreen.click(lines.getChildAt(0).findViewById(R.id.iv_jian));
        assertEquals("¥120.8", cart(shop, "3"));

        WriteOrderActivity order = MainScreen.tap(shop.findViewById(R.id.tv_jiesuan));
        String text = shown(order, "文三路1号");
        // The preview reads (2件) while the bar counted 3 pieces. The placed order later holds 2
        // list entries.
        text = shown(order, "¥120.80 (2件)");
        assertTrue(text, !text.contains("体验店") && text.contains("王小明 13800008001|"));
        // the lines stand under the shop they were put in the cart from, not the goods' own store
        assertEquals("鲜厨便利店（城东店）", ((TextView) ((RecyclerView) order.findViewById(R.id.rv_write)).getChildAt(0).findViewById(R.id.tv_store_name)).getText().toString());
        // 7302 is the shop's id in the confirm-order body. The same id keys the cart that is
        // queried at the end.
        assertEquals("7302", BackEnd.lastRequest("/order/generateConfirmOrder").getAsJsonObject("body").get("offlineShopId").getAsString());

        order.findViewById(R.id.tv_ok_pay).performClick();
        // The pay screen is started asynchronously, so the looper is idled until an activity is
        // queued.
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        PayActivity pay = MainScreen.next();
        assertEquals("120.8", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // The order is read straight from the back end, apart from the screens, and its first
        // entry is taken as the order just placed.
        JsonObject placed = TestUser.call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, placed.get("orderStatus").getAsInt());
        assertEquals(16, placed.get("orderType").getAsInt());
        assertEquals(2, placed.getAsJsonArray("list").size());
        // After the order is placed, the back end reports productCount 0 for shop 7302's cart.
        assertEquals("0", TestUser.call("GET", "cartShop/list/7302", null).getAsJsonObject("data").get("productCount").getAsString());
    }

    @Test
    public void theDetailPageAddsTheSpecPicked() throws Exception {
        TestUser.loginAs("13800008101");
        XianXiaDianActivity shop = shop("鲜厨便利店（文三路店）");
        XianXiaDetailActivity detail = MainScreen.tap(((RecyclerView) MallScreens.in(shop, "本地小番茄", R.id.rv_two)).getChildAt(1));
        String text = shown(detail, "本地小番茄 1kg");
        assertTrue(text, text.contains("本地小番茄|") && text.contains("¥18.0|¥22.0|"));
        // The detail request carries the tapped row's SKU code. The popup then shows that code,
        // and the cart save uses it.
        assertEquals("SKU102A", BackEnd.lastRequest("/product/shopProductDetail").getAsJsonObject("query").get("skuCode").getAsString());

        // again is true because the detail page asks for its SKUs as it opens, and a tap made
        // before they come does nothing.
        View sheet = popup(detail, detail.findViewById(R.id.tv_guige), true);
        assertEquals("编号：SKU102A", ((TextView) sheet.findViewById(R.id.tv_goods_number_xpopu)).getText().toString());
        ((EditText) sheet.findViewById(R.id.tv_price_item)).setText("0");
        // With quantity 0 the OK is refused with a toast, and the later cart total shows that
        // nothing was added.
        sheet.findViewById(R.id.btn_ok_xpopu).performClick();
        assertEquals("请选择购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.tv_price_item)).setText("2");
        sheet.findViewById(R.id.btn_ok_xpopu).performClick();
        // Worked example: 2 × ¥18.0, the detail price, gives ¥36.0 on the bar.
        assertEquals("¥36.0", cart(detail, "2"));
        // The save path carries the SKU code, the quantity 2 and the shop id 7301, in that order.
        assertTrue(BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/cartShop/save/SKU102A/2/7301")));
    }

    @Test
    public void searchInAShopOffersHotWordsAndTheShopsGoods() throws Exception {
        TestUser.loginAs("13800008201");
        XianXiaDianActivity shop = shop("鲜厨便利店（文三路店）");
        shown(shop, "本地小番茄");
        XianXiaSearchActivity search = MainScreen.tap(shop.findViewById(R.id.et_searchn));
        String text = shown(search, "西兰花");
        assertTrue(text, text.contains("热门搜索|西兰花|番茄|土鸡蛋|"));

        search.findViewById(R.id.search_iv).performClick();
        // With the box still empty, the search icon only shows a toast and starts no screen.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(MainScreen.started());

        ((EditText) search.findViewById(R.id.search_et)).setText("番茄");
        // Tapping a suggestion searches for the tapped name, not for the typed 番茄, as the
        // request's keyword below shows.
        XianXiaSearchMoreActivity results = MainScreen.tapText(search, "本地小番茄");
        text = shown(results, "¥18.0");
        assertTrue(text, text.contains("本地小番茄|") && !text.contains("有机西兰花"));
        JsonObject query = BackEnd.lastRequest("/appIndexShop/search").getAsJsonObject("query");
        assertEquals("本地小番茄", query.get("keyword").getAsString());
        // The shop id limits the search to the shop it was opened from, so 有机西兰花 stays out of the
        // results.
        assertEquals("7301", query.get("offlineShopId").getAsString());

        // The search screen is reused: tapping another suggestion starts new results, which must
        // not carry the earlier tomato.
        results = MainScreen.tapText(search, "土鸡蛋");
        text = shown(results, "散养土鸡蛋");
        assertFalse(text, text.contains("本地小番茄"));
    }

    @Test
    public void aSearchWithNoHitsLeavesNoEarlierResults() throws Exception {
        TestUser.loginAs("13800008202");
        XianXiaDianActivity shop = shop("鲜厨便利店（文三路店）");
        shown(shop, "本地小番茄");
        XianXiaSearchActivity search = MainScreen.tap(shop.findViewById(R.id.et_searchn));
        shown(search, "西兰花");
        ((EditText) search.findViewById(R.id.search_et)).setText("番茄");
        XianXiaSearchMoreActivity results = MainScreen.tapText(search, "本地小番茄");
        shown(results, "¥18.0");

        // a word none of the shop's goods holds, searched with the keyboard's search key
        EditText word = results.findViewById(R.id.search_et);
        word.setText("榴莲");
        // onEditorAction sends the search action the way the keyboard's search key does, with no
        // key event.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test waits first for the request with the new keyword and then for its answer, so
        // the check sees the list after the empty reply and not the earlier results.
        BackEnd.waitFor(() -> "榴莲".equals(BackEnd.lastRequest("/appIndexShop/search").getAsJsonObject("query").get("keyword").getAsString()));
        BackEnd.waitForAnswer("/appIndexShop/search");
        String text = shown(results, "榴莲");
        assertFalse(text, text.contains("本地小番茄") || text.contains("¥18.0"));
    }
}
