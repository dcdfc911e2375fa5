package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.mine.allorders.AllOrdersDetailActivity;
import com.fenvitec.dwxc.mine.allorders.preview.PreviewOrderActivity;
import com.fenvitec.dwxc.mine.allorders.tryy.TryOrderActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Promotion order lists: the trial orders ("/mine_try_order_list", as the Mine tools' 我的试用 opens
 * it; the first commit's Mine tab lists no such tool) list the user's trial orders on 全部, each row with the
 * actions of its own status; 代付押金 lists the unpaid one alone, 待收货 the shipped one alone, whose 确认收货
 * (asked first) receives it: it leaves that tab and is listed under 已完成; the unpaid one's 去支付 opens the
 * order form at the trial's deposit, and the order goes at it. The crowdfunding list opens with its list; 我的预售
 * lists a pre-sale deposit order under 全部 and 待付定款 (its 去支付 opens its payment), not under 待发货; its detail shows the unpaid state's time left,
 * goods, amounts and 去支付 alone.
 */
@RunWith(RobolectricTestRunner.class)
public class TryOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void trialOrdersByStatusAndReceipt() throws Exception {
        MainActivity main = MainScreen.mineTab("13800000307");
        TestUser.call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"13800000307\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路1号\",\"defaultStatus\":0}");
        new DefaultUriRequest(main, "/mine_try_order_list").putExtra("pass_type", 0).start();
        TryOrderActivity trials = MainScreen.next();
        String shown = OrderScreens.shows(trials, "2026-12-10 10:00:00 | 待付款 | 智能电饭煲 | ¥0.0 | 待付押金 | 去支付");
        assertTrue(shown, shown.contains("返回 | 我的试用 | 全部 | 待审核 | 申请失败 | 代付押金 | 待发货 | 待收货 | "));
        assertTrue(shown, shown.contains("2026-12-12 15:30:00 | 待收货 | 散养土鸡蛋 | ¥0.0 | 确认收货"));
        // 全部 sends no status; 代付押金 sends its own and lists the unpaid one alone
        shown = OrderScreens.shows(tab(trials, "代付押金", 0), "2026-12-10 10:00:00 | 待付款 | 智能电饭煲");
        assertFalse(shown, shown.contains("散养土鸡蛋"));

        View received = tab(trials, "待收货", 2);
        shown = OrderScreens.shows(received, "2026-12-12 15:30:00 | 待收货 | 散养土鸡蛋 | ¥0.0 | 收货后请按时提交试用报告 | 确认收货");
        assertFalse(shown, shown.contains("智能电饭煲"));
        OrderScreens.clickInRow(received, "散养土鸡蛋", "确认收货");
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainScreen.click(OrderScreens.find(ask.getContentView(), "确定"));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/confirm") != null);
        BackEnd.waitFor(() -> !OrderScreens.shows(received, "").contains("散养土鸡蛋"));

        OrderScreens.shows(tab(trials, "已完成", 3), "2026-12-12 15:30:00 | 已完成 | 散养土鸡蛋 | ¥0.0");

        // 去支付 on the unpaid trial: the form and the order go at the trial's deposit (OnTrial/list: ¥9.90)
        OrderScreens.clickInRow(tab(trials, "代付押金", 0), "智能电饭煲", "去支付");
        WriteOrderActivity form = MainScreen.next();
        shown = OrderScreens.shows(form, "实付款： | ¥9.90");
        assertTrue(shown, shown.contains("智能电饭煲") && !shown.contains("399"));
        form.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_ok_pay).performClick();
        PayActivity pay = Screens.nextScreen();
        assertEquals("9.9", ((TextView) pay.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price)).getText().toString());
        JsonObject order = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals(917002, order.get("activityId").getAsInt());
        assertTrue(order.toString(), order.get("ontrailOrderId").getAsInt() > 0);
        // the list closes by its title bar's 返回
        MainScreen.click(trials.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(trials.isFinishing());

        // the crowdfunding list: its refresh layout holds the list
        new DefaultUriRequest(main, "/mine_crowd_order_list").putExtra("pass_type", 0).start();
        Activity crowd = MainScreen.next();
        shown = OrderScreens.shows(crowd, "已完成");
        assertFalse(shown, shown.contains("content view in SmartRefreshLayout is empty"));
        assertTrue(shown, shown.startsWith("返回 | 我的众筹 | 全部 | "));
        MainScreen.click(crowd.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(crowd.isFinishing());

        // 我的预售 after a pre-sale deposit order (精选香菇干, orderType 8): 全部 and 待付定款 list it, 待发货 does not
        JsonObject presale = TestUser.call("POST", "order/generateOrder", "{\"payMode\":1,\"orderType\":8,\"priceType\":0,\"list\":[{\"productSkuId\":1081,\"productCount\":1}]}");
        new DefaultUriRequest(main, "/mine_preview_order_list").putExtra("pass_type", 0).start();
        PreviewOrderActivity presales = MainScreen.next();
        shown = OrderScreens.shows(presales, "待付定金 | ¥10.0 | 精选香菇干 | 定款 | ¥10.0");
        assertTrue(shown, shown.contains("全部 | 待付定款 | 待付尾款 | 待发货 | "));
        View unpaid = tab(presales, "待付定款", 0);
        shown = OrderScreens.shows(unpaid, "待付定金 | ¥10.0 | 精选香菇干 | 定款 | ¥10.0 | 支付剩余: ");
        assertTrue(shown, shown.contains("秒 | 去支付 | ") && !shown.contains("确认收货"));
        // its 去支付, beside the goods' picture and name, opens the payment of the deposit order
        MainScreen.click(OrderScreens.find(unpaid, "去支付"));
        PayActivity deposit = MainScreen.next();
        assertEquals("10.0", ((TextView) deposit.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price)).getText().toString());
        // its detail shows the unpaid state alone: the time left, the goods, the amounts and 去支付, which opens the payment
        Activity detail = OrderScreens.openRow(presales, "精选香菇干");
        shown = OrderScreens.shows(detail, "等待付款 | 剩余 ");
        assertTrue(shown, shown.contains("精选香菇干") && shown.contains("实付款： | ¥10.0") && !shown.contains("确认收货") && !shown.contains("删除订单"));
        MainScreen.click(detail.findViewById(com.fenvitec.dwxc.mine.R.id.tv_go_pay));
        assertEquals("10.0", ((TextView) Screens.<PayActivity>nextScreen().findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price)).getText().toString());
        MainScreen.click(detail.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(detail.isFinishing());
        View toShip = tab(presales, "待发货", 2);
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/VmsPreSale/orderList")
                && r.getAsJsonObject("body").has("orderStatus") && r.getAsJsonObject("body").get("orderStatus").getAsInt() == 2));
        shown = OrderScreens.shows(toShip, "");
        assertFalse(shown, shown.contains("精选香菇干") || shown.contains("content view in SmartRefreshLayout is empty"));

        // cancelled, it is listed under 已取消 (status 5, as its row reads), not under 已完成 (4)
        TestUser.call("GET", "order/cancel?id=" + presale.getAsJsonObject("data").get("orderId").getAsLong(), null);
        new DefaultUriRequest(main, "/mine_preview_order_list").putExtra("pass_type", 0).start();
        presales = MainScreen.next();
        shown = OrderScreens.shows(tab(presales, "已取消", 5), "已取消 | ¥10.0 | 精选香菇干");
        assertFalse(shown, shown.contains("去支付"));
        MainScreen.click(presales.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(presales.isFinishing());
    }

    /** A pre-sale order's detail, its order cancelled while it was open, shows the cancel on return: no time left to pay, no 去支付. */
    @Test
    public void presaleDetailFollowsItsOrderOnReturn() throws Exception {
        MainActivity main = MainScreen.mineTab("13800000308");
        JsonObject presale = TestUser.call("POST", "order/generateOrder", "{\"payMode\":1,\"orderType\":8,\"priceType\":0,\"list\":[{\"productSkuId\":1081,\"productCount\":1}]}");
        new DefaultUriRequest(main, "/mine_preview_order_list").putExtra("pass_type", 0).start();
        PreviewOrderActivity presales = MainScreen.next();
        OrderScreens.tapRow(presales, "精选香菇干");
        ActivityController<AllOrdersDetailActivity> detail = Robolectric.buildActivity(AllOrdersDetailActivity.class, MainScreen.started()).setup();
        assertTrue(OrderScreens.shows(detail.get(), "等待付款 | 剩余 ").contains("去支付"));
        BackEnd.waitForAnswer("/order/orderInfo/" + presale.getAsJsonObject("data").get("orderId").getAsLong());

        TestUser.call("GET", "order/cancel?id=" + presale.getAsJsonObject("data").get("orderId").getAsLong(), null);
        detail.pause().resume();
        String shown = OrderScreens.shows(detail.get(), "订单已取消");
        assertFalse(shown, shown.contains("等待付款") || shown.contains("去支付"));
    }

    /** Taps the tab of that title: its page, the list of the status it sends (the page shown, not one the pager keeps beside it). */
    private static View tab(FragmentActivity on, String title, int status) {
        View t = OrderScreens.find(on.findViewById(com.fenvitec.dwxc.mine.R.id.tab_layout), title);
        ((View) t.getParent()).performClick();
        View[] page = new View[1];
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : on.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getUserVisibleHint() && f.getArguments() != null && f.getArguments().getInt("type") == status) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
