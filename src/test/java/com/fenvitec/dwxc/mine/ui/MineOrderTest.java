package com.fenvitec.dwxc.mine.ui;

import static com.fenvitec.dwxc.testing.TestUser.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderSearchActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My orders: the Mine tab's "我的订单" lists the user's orders on 全部, each row with the actions
 * of its own status, and its 待付款 the unpaid one alone: an unpaid one is cancelled (after a cancelled first try) and then deleted, a shipped one
 * confirmed as received and then listed as 已完成 to review; 再次购买 puts its goods in the cart. The title
 * bar's 搜索 opens the order search, which lists the orders of the goods named.
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** Logs in through the app's own login call, as the login screen does, and keeps the token. */
    static void login(String phone) {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername(phone);
        request.setPassword("pw" + phone);
        LoginBean bean = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(bean.getToken());
        token.setTokenHead(bean.getTokenHead());
        CacheManager.setToken(token);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the dialog shown last (a popup window over the screen). */
    private static void answer(int button) {
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainScreen.click(dialog.getContentView().findViewById(button));
        idle();
    }

    @Test
    public void eachOrderShowsAndDoesItsStatussActions() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002701");
        call("POST", "cart/add", "{\"productSkuId\":1041,\"quantity\":1}");
        call("POST", "order/generateOrder", "{\"payMode\":1,\"orderDeliveryType\":\"0\"}");
        Activity orders = MainScreen.tap(main.findViewById(R.id.lin_my_order));
        String shown = OrderScreens.shows(orders, "有机西兰花");
        assertTrue(shown, shown.contains("城西体验店 | 待付款 | "));
        assertTrue(shown, shown.contains("黑猪五花肉 | ¥36.0 | x1 | 支付剩余:  | "));
        assertTrue(shown, shown.contains(" | 取消订单 | 去支付 | "));
        assertTrue(shown, shown.contains("城东体验店 | 待收货 | 2026-12-10 10:00:00 | 有机西兰花 | ¥25.0 | x2 | 查看物流 | 确认收货"));

        // 全部 (sent as orderStatus 0) listed both; the Mine tab's 待付款 (sent as 1) lists the unpaid order alone
        MainScreen.back();
        FragmentActivity unpaid = MainScreen.tap(main.findViewById(R.id.ll_payment));
        StringBuilder names = new StringBuilder();
        BackEnd.waitFor(() -> {
            idle();
            names.setLength(0);
            for (Fragment f : unpaid.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == 1) {
                    RecyclerView rv = f.getView().findViewById(com.fenvitec.dwxc.mine.R.id.rv);
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1080, 5000);
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        names.append(((TextView) rv.getChildAt(i).findViewById(com.fenvitec.dwxc.mine.R.id.tv_des)).getText()).append('|');
                    }
                }
            }
            return names.length() > 0;
        });
        assertEquals("黑猪五花肉|", names.toString());

        // 取消订单, not confirmed: nothing is sent; confirmed: the row reads 已取消
        OrderScreens.clickInRow(orders, "黑猪五花肉", "取消订单");
        OrderScreens.shows(orders, "是否确认取消订单？");
        OrderScreens.find(orders.getWindow().getDecorView(), "取消").performClick();
        idle();
        assertNull(BackEnd.lastRequest("/order/cancel"));
        OrderScreens.clickInRow(orders, "黑猪五花肉", "取消订单");
        OrderScreens.find(orders.getWindow().getDecorView(), "确认").performClick();
        shown = OrderScreens.shows(orders, "重新购买");
        assertTrue(shown, shown.contains("城西体验店 | 已取消 | ") && shown.contains("黑猪五花肉 | ¥36.0 | x1 | 删除订单 | 重新购买"));

        // the title bar's 搜索: the orders whose goods' name holds the words typed
        MineOrderSearchActivity search = MainScreen.tap(orders.findViewById(R.id.tb_right2_tv));
        OrderScreens.shows(search, "有机西兰花");
        EditText words = search.findViewById(com.fenvitec.dwxc.mine.R.id.search_et);
        words.setText("五花");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the rows shown before go once the answer to the words is in
        BackEnd.waitFor(() -> !OrderScreens.shows(search, "黑猪五花肉").contains("有机西兰花"));
        assertEquals("五花", BackEnd.lastRequest("/order/list").getAsJsonObject("body").get("keyword").getAsString());

        OrderScreens.clickInRow(orders, "有机西兰花", "确认收货");
        answer(R.id.dialog_tv_confirm);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/confirm") != null);

        OrderScreens.clickInRow(orders, "黑猪五花肉", "删除订单");
        answer(R.id.dialog_tv_confirm);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/delete") != null);

        MainScreen.back();
        orders = MainScreen.tap(main.findViewById(R.id.ll_comment));
        shown = OrderScreens.shows(orders, "有机西兰花");
        assertTrue(shown, shown.contains("有机西兰花 | ¥25.0 | x2 | 删除订单 | 再次购买 | 评价"));
        assertFalse(shown, shown.contains("黑猪五花肉"));
        ShopCarActivity cart = OrderScreens.tapInRow(orders, "有机西兰花", "再次购买");
        OrderScreens.shows(cart, "有机西兰花");
    }

    /** A received order of two goods whose last one is already reviewed still offers 评价, for the other one. */
    @Test
    public void anOrderHalfReviewedStillOffersItsReview() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002702");
        call("POST", "cart/add", "{\"productSkuId\":1031,\"quantity\":1}");
        call("POST", "cart/add", "{\"productSkuId\":1041,\"quantity\":1}");
        long id = call("POST", "order/generateOrder", "{\"payMode\":1,\"orderDeliveryType\":\"0\"}").getAsJsonObject("data").get("orderId").getAsLong();
        call("GET", "order/confirm?id=" + id, null);
        JsonArray goods = call("GET", "order/orderInfo/" + id, null).getAsJsonObject("data").getAsJsonArray("list");
        long last = goods.get(goods.size() - 1).getAsJsonObject().get("productId").getAsLong();
        call("POST", "productComment/addProductComment", "{\"orderid\":" + id + ",\"productId\":" + last + ",\"content\":\"新鲜\"}");

        Activity orders = MainScreen.tap(main.findViewById(R.id.ll_comment));
        String shown = OrderScreens.shows(orders, "共2件");
        assertTrue(shown, shown.contains("共2件 | 删除订单 | 再次购买 | 评价"));
    }
}
