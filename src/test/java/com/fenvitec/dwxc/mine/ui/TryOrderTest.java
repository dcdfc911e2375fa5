package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.allorders.tryy.TryOrderActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 34 (promotion order lists): the trial orders ("/mine_try_order_list", as the Mine tools' 我的试用 opens
 * it; the first commit's Mine tab lists no such tool) list the user's trial orders on 全部, each row with the
 * actions of its own status; 代付押金 lists the unpaid one alone, 待收货 the shipped one alone, whose 确认收货
 * (asked first) receives it: it leaves that tab and is listed under 已完成. The crowdfunding and pre-sale lists
 * open with their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TryOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void trialOrdersByStatusAndReceipt() {
        MainActivity main = MainScreen.mineTab("13800000307");
        new DefaultUriRequest(main, "/mine_try_order_list").putExtra("pass_type", 0).start();
        TryOrderActivity trials = MainScreen.next();
        String shown = OrderScreens.shows(trials, "2026-12-10 10:00:00 | 待付款 | 智能电饭煲 | ¥0.0 | 待付押金 | 去支付");
        assertTrue(shown, shown.contains("我的试用 | 消息 | 全部 | 待审核 | 申请失败 | 代付押金 | 待发货 | 待收货 | "));
        assertTrue(shown, shown.contains("2026-12-12 15:30:00 | 待收货 | 散养土鸡蛋 | ¥0.0 | 确认收货"));
        // 全部 sends no status; 代付押金 sends its own and lists the unpaid one alone
        shown = OrderScreens.shows(tab(trials, "代付押金", 0), "2026-12-10 10:00:00 | 待付款 | 智能电饭煲");
        assertFalse(shown, shown.contains("散养土鸡蛋"));

        View received = tab(trials, "待收货", 2);
        shown = OrderScreens.shows(received, "2026-12-12 15:30:00 | 待收货 | 散养土鸡蛋 | ¥0.0 | 收货后请按时提交试用报告 | 确认收货");
        assertFalse(shown, shown.contains("智能电饭煲"));
        OrderScreens.clickInRow(received, "散养土鸡蛋", "确认收货");
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OrderScreens.find(ask.getContentView(), "确定").performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/confirm") != null);
        BackEnd.waitFor(() -> !OrderScreens.shows(received, "").contains("散养土鸡蛋"));

        OrderScreens.shows(tab(trials, "已完成", 3), "2026-12-12 15:30:00 | 已完成 | 散养土鸡蛋 | ¥0.0");

        // the crowdfunding and pre-sale lists: their refresh layouts hold the lists
        for (String list : new String[] {"/mine_crowd_order_list", "/mine_preview_order_list"}) {
            new DefaultUriRequest(main, list).putExtra("pass_type", 0).start();
            shown = OrderScreens.shows(MainScreen.next(), "已完成");
            assertFalse(shown, shown.contains("content view in SmartRefreshLayout is empty"));
        }
    }

    /** Taps the tab of that title: its page, the list of the status it sends (the pager keeps the pages beside it). */
    private static View tab(TryOrderActivity on, String title, int status) {
        View t = OrderScreens.find(on.findViewById(com.fenvitec.dwxc.mine.R.id.tab_layout), title);
        ((View) t.getParent()).performClick();
        View[] page = new View[1];
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : on.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == status) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
