package com.fenvitec.dwxc.mine.ui;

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

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.product.AfterDetailsActivity;
import com.fenvitec.dwxc.mine.fragment.product.SaleAfterServerActivity;
import com.fenvitec.dwxc.mine.ui.ApplyRefundActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Refund and after-sale: the Mine tab's "退换售后" lists the user's requests; an accepted return's
 * detail takes the return parcel's company and waybill (填写物流单号) and then shows them. A paid order's
 * "申请退款" asks for a reason first, lists the reasons, sends the reason and the words, and the request is
 * then listed in 退换售后. A completed order's goods' "申请售后" offers the kinds the server allows; the return
 * form asks for a reason first, then sends the reason, the goods' condition and the words, and the application
 * is listed in 退换售后. A cancelled request's 再次申请 offers its goods' kinds again; the search lists the requests
 * whose goods it names.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProductTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void returnWaybillRefundAndAfterSaleApplication() {
        MainActivity main = MainScreen.mineTab("13800003301");
        Activity requests = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_after_sale));
        OrderScreens.shows(requests, "城东体验店 | 售后处理中 | 有机西兰花 | ¥12.5 | X1 | 服务单号：AS11051");

        AfterDetailsActivity detail = OrderScreens.openRow(requests, "有机西兰花");
        String shown = OrderScreens.shows(detail, "处理中 | 商家已同意，请按下方地址寄回商品 | 寄回地址");
        assertTrue(shown, shown.contains("填写物流单号"));
        detail.findViewById(R.id.fill_odd).performClick();
        idle();
        PopupWindow form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) form.getContentView().findViewById(R.id.ed_comp_name)).setText("顺丰速运");
        ((EditText) form.getContentView().findViewById(R.id.ed_comp_odd)).setText("SF9900011051");
        form.getContentView().findViewById(R.id.logs_confirm).performClick();
        shown = OrderScreens.shows(detail, "顺丰速运  SF9900011051");
        assertFalse(shown, shown.contains("填写物流单号"));
        JsonObject sent = BackEnd.lastRequest("/returnApply/uploadDeliverySn").getAsJsonObject("body");
        assertEquals("SF9900011051", sent.get("deliverySn").getAsString());
        // 取消申请: the request is cancelled (its row then offers 再次申请)
        detail.findViewById(R.id.cancel_apply).performClick();
        BackEnd.waitFor(detail::isFinishing);

        MainScreen.back();
        Activity orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_waiting_delivery));
        MineOrderDetailsActivity paid = OrderScreens.openRow(orders, "古法酱油");
        OrderScreens.shows(paid, "等待发货");
        ApplyRefundActivity refund = MainScreen.tapText(paid, "申请退款");
        refund.findViewById(R.id.tv_app_commit).performClick();
        idle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/order/refundApply"));
        refund.findViewById(R.id.relat_select).performClick();
        shown = OrderScreens.shows(refund, "我不想要了");
        assertTrue(shown, shown.contains("申请原因 | 关闭 | 订单信息拍错 | 我不想要了 | 地址/电话信息填写错误"));
        View reason = OrderScreens.find(refund.getWindow().getDecorView(), "我不想要了");
        ((View) reason.getParent()).performClick();
        idle();
        assertEquals("我不想要了", ((TextView) refund.findViewById(R.id.app_select_word)).getText().toString());
        ((EditText) refund.findViewById(R.id.input_et)).setText("买多了");
        refund.findViewById(R.id.tv_app_commit).performClick();
        BackEnd.waitFor(refund::isFinishing);
        sent = BackEnd.lastRequest("/order/refundApply").getAsJsonObject("body");
        assertEquals("我不想要了", sent.get("returnReason").getAsString());
        assertEquals("买多了", sent.get("returnDesc").getAsString());

        MainScreen.back();
        requests = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_after_sale));
        shown = OrderScreens.shows(requests, "城东体验店 | 售后待处理 | 古法酱油 | ¥16.8 | X2");
        assertTrue(shown, shown.contains("售后已取消 | 有机西兰花 | ¥12.5 | X1"));
        // the cancelled request's 再次申请: its order's goods may be returned again, and 退货 opens the form
        SaleAfterServerActivity again = OrderScreens.tapInRow(requests, "有机西兰花", "再次申请");
        int dark = again.getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333);
        BackEnd.waitFor(() -> ((TextView) again.findViewById(R.id.tv_huan2)).getCurrentTextColor() == dark);
        again.findViewById(R.id.rl_2).performClick();
        assertEquals(CustomerServiceActivity.class.getName(), MainScreen.started().getComponent().getClassName());
        // the title bar's 搜索 opens the after-sale search over the same requests, which lists those whose goods it names
        Activity search = MainScreen.tap(requests.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_right_tv));
        OrderScreens.shows(search, "古法酱油");
        EditText words = search.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.search_et);
        words.setText("酱油");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the rows of the words before go at once; the answer then lists the new ones
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
        BackEnd.waitFor(() -> !OrderScreens.shows(search, "古法酱油").contains("有机西兰花"));
        assertEquals("酱油", BackEnd.lastRequest("/returnApply/list").getAsJsonObject("body").get("keyword").getAsString());

        MainScreen.back();
        orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_comment));
        MineOrderDetailsActivity done = OrderScreens.openRow(orders, "本地小番茄");
        SaleAfterServerActivity kinds = MainScreen.tapText(done, "申请售后");
        OrderScreens.shows(kinds, "售后服务 | 本地小番茄 | ¥18.0 | x1 | 申请数量 | - | 1 | + | 服务类型 | 换货 | 退货 | 维修 | 保外维修");
        // the kinds the server allows for this goods turn dark; repair out of warranty stays grey
        BackEnd.waitFor(() -> ((TextView) kinds.findViewById(R.id.tv_huan2)).getCurrentTextColor() == dark);
        assertTrue(((TextView) kinds.findViewById(R.id.tv_huan4)).getCurrentTextColor() != dark);
        CustomerServiceActivity application = MainScreen.tap(kinds.findViewById(R.id.rl_2));
        OrderScreens.shows(application, "申请退货 | 本地小番茄 | ¥18.0 | x1 | 申请数量 | 1 | 申请退货 | 服务方式 | 自行寄件 | "
                + "包装是否完好 | 配件是否齐全 | 外观是否完好 | 票据是否齐全 | 问题描述 | 上传凭证 | 提交");
        application.findViewById(R.id.sure_tv).performClick();
        idle();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/returnApply/create"));
        application.findViewById(R.id.reason_rl).performClick();
        pick(application, "商品质量问题");
        for (int row : new int[]{R.id.pack_rl, R.id.parts_rl, R.id.look_rl, R.id.bill_rl}) {
            application.findViewById(row).performClick();
            pick(application, "是");
        }
        ((EditText) application.findViewById(R.id.feedback_edit)).setText("果子压坏了");
        OrderScreens.shows(application, "申请退货 | 商品质量问题 | 服务方式 | 自行寄件 | 包装是否完好 | 是 | 配件是否齐全 | 是 | 外观是否完好 | 是 | 票据是否齐全 | 是 | 问题描述 | 果子压坏了");
        application.findViewById(R.id.sure_tv).performClick();
        BackEnd.waitFor(application::isFinishing);
        sent = BackEnd.lastRequest("/returnApply/create").getAsJsonObject("body");
        assertEquals("商品质量问题 果子压坏了 0 102 1", sent.get("reason").getAsString() + " " + sent.get("description").getAsString()
                + " " + sent.get("isApply").getAsInt() + " " + sent.get("productId").getAsInt() + " " + sent.get("productCount").getAsInt());
        // the application opens 退换售后, which lists it waiting to be handled
        requests = MainScreen.next();
        OrderScreens.shows(requests, "城东体验店 | 售后待处理 | 本地小番茄 | ¥18.0 | X1");
    }

    /** Taps the row of the sheet shown last (the screen's own rows come before the sheets) that holds the text. */
    private static void pick(Activity on, String text) {
        OrderScreens.shows(on, text);
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        on.getWindow().getDecorView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        ((View) rows.get(rows.size() - 1).getParent()).performClick();
        idle();
    }
}
