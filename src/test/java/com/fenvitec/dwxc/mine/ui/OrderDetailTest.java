/*
 * Opens a completed order's detail from the Mine tab, checks each section as joined screen text,
 * and then opens its invoice. On the invoice it tries the e-mail form with a malformed address and
 * then a well-formed one. It then opens a paid order's detail and its invoice-title form, which
 * must refuse a missing company name and a short tax number before the title is sent. The title
 * must show again when the order is reopened. A second test turns an invoice into a VAT invoice
 * through a direct back-end call and checks the address line. Every read waits in
 * OrderScreens.shows until the expected text appears.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.mine.fragment.order.InvoiceActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Order detail and its invoice: an order of the Mine tab's lists opens its detail, which shows the
 * panel, delivery, goods, facts, amounts and actions of its own status; a completed order's 查看发票 opens its
 * invoice, which is sent to a mailbox given in the right form only; a paid order's 修改抬头 keeps the title given.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theDetailAndInvoiceOfTwoOrders() {
        MainActivity main = MainScreen.mineTab("13800002801");
        Activity orders = MainScreen.tap(main.findViewById(R.id.ll_comment));
        MineOrderDetailsActivity done = OrderScreens.openRow(orders, "本地小番茄");
        String shown = OrderScreens.shows(done, "查看发票");
        // "物流状态:  已签收" sits inside one " | " segment, so the label and the status come from one
        // view's text, not two views.
        assertTrue(shown, shown.contains("订单详情 | 交易完成 | 已签收 | 查看物流 | 王小厨 | 138****0311 | 浙江省杭州市西湖区文三路 1 号 | 物流状态:  已签收"));
        assertTrue(shown, shown.contains("城东体验店 | 联系客服 | 本地小番茄 | ¥18.0 | X1 | 申请售后"));
        assertTrue(shown, shown.contains("下单时间： | 2026-12-01 08:20:00 | 配送方式： | 快递运输 | 买家留言： | 用户未留言 | 发票信息： | 电子发票 | 查看发票"));
        assertTrue(shown, shown.contains("商品总额： | ¥18.0 | 运费： | ¥0.0 | 优惠券: | ¥0.0 | 储值卡: | ¥0.0 | 实付款： | ¥18.0 | 删除订单 | 再次购买 | 评价"));

        InvoiceActivity invoice = MainScreen.tapText(done, "查看发票");
        shown = OrderScreens.shows(invoice, "电子发票在订单完成后开具");
        assertTrue(shown, shown.contains("订单状态： | 已完成 | 订单编号： | SN") && shown.contains("发票类型： | 电子发票 | 发票抬头： | 个人 | 发票内容： | 商品内容"));
        invoice.findViewById(R.id.tv_send_email).performClick();
        // Tapping tv_send_email opens the mail form, and this waits until its 发送 button is on
        // screen.
        OrderScreens.shows(invoice, "发送");
        ((EditText) invoice.getWindow().getDecorView().findViewById(R.id.ed_email)).setText("wang@example");
        // find matches a view's whole text, so it picks the view labelled exactly 发送.
        OrderScreens.find(invoice.getWindow().getDecorView(), "发送").performClick();
        // Idling the main looper lets the click's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // The refused address must send nothing, so no /order/updateReceiverMail request has been
        // recorded yet.
        assertNull(BackEnd.lastRequest("/order/updateReceiverMail"));
        ((EditText) invoice.getWindow().getDecorView().findViewById(R.id.ed_email)).setText("wang@example.com");
        OrderScreens.find(invoice.getWindow().getDecorView(), "发送").performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/updateReceiverMail") != null);
        // The address is sent as the query parameter receivermail, not in a request body.
        assertEquals("wang@example.com", BackEnd.lastRequest("/order/updateReceiverMail").getAsJsonObject("query").get("receivermail").getAsString());
        MainScreen.click(invoice.findViewById(R.id.tb_left_tv));
        assertTrue(invoice.isFinishing());

        MainScreen.back();
        orders = MainScreen.tap(main.findViewById(R.id.ll_waiting_delivery));
        MineOrderDetailsActivity paid = OrderScreens.openRow(orders, "古法酱油");
        shown = OrderScreens.shows(paid, "等待发货");
        assertTrue(shown, shown.contains("等待发货 | 王小厨") && shown.contains("申请退款 | 城东体验店 | 联系客服 | 古法酱油 | ¥16.8 | X2"));
        assertTrue(shown, shown.contains("发票信息： | 电子发票 | 修改抬头") && shown.contains("实付款： | ¥33.6 | 再来一单"));

        // 修改抬头 to a company (a tax number of the wrong length is refused), which the order opened again shows
        paid.findViewById(R.id.tv_change_header).performClick();
        // Idling shows the title form, whose fields are then looked up from the screen's decor
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        View form = paid.getWindow().getDecorView();
        form.findViewById(R.id.rb_invoice_unit).performClick();
        // no company name is refused too, the rest given right
        ((EditText) form.findViewById(R.id.et_code)).setText("91330106MA27XK0Q3A");
        ((EditText) form.findViewById(R.id.et_cell_unit)).setText("13800002801");
        form.findViewById(R.id.btn_ok_xpopu).performClick();
        // With a name missing and a valid 18-character tax number, the toast names the company
        // name, so the empty name is refused on its own.
        assertEquals("企业电子发票，单位名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/invoice/updateInvoice"));
        ((EditText) form.findViewById(R.id.et_unit_name)).setText("杭州小厨餐饮有限公司");
        ((EditText) form.findViewById(R.id.et_code)).setText("91330106");
        ((EditText) form.findViewById(R.id.et_cell_unit)).setText("13800002801");
        form.findViewById(R.id.btn_ok_xpopu).performClick();
        // "91330106" has 8 characters, not 18, so the tax number is refused even though the name
        // is now given.
        assertEquals("税号应必填18位", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/invoice/updateInvoice"));
        ((EditText) form.findViewById(R.id.et_code)).setText("91330106MA27XK0Q3A");
        // "91330106MA27XK0Q3A" has 18 characters, so this submit passes both checks and reaches
        // /invoice/updateInvoice.
        form.findViewById(R.id.btn_ok_xpopu).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/invoice/updateInvoice") != null);
        // Finishing the screen and reopening the order from the list makes the form show what the
        // order holds after the update, not the text typed before.
        paid.finish();
        MainScreen.back();
        paid = OrderScreens.openRow(MainScreen.tap(main.findViewById(R.id.ll_waiting_delivery)), "古法酱油");
        OrderScreens.shows(paid, "修改抬头");
        paid.findViewById(R.id.tv_change_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form = paid.getWindow().getDecorView();
        assertEquals("杭州小厨餐饮有限公司", ((EditText) form.findViewById(R.id.et_unit_name)).getText().toString());
        assertEquals("91330106MA27XK0Q3A", ((EditText) form.findViewById(R.id.et_code)).getText().toString());
    }

    /** A VAT invoice shows its receiver's address as province, city, district and street, each once. */
    @Test
    public void aVatInvoiceShowsItsWholeAddress() throws Exception {
        MainActivity main = MainScreen.mineTab("13800003201");
        Activity orders = MainScreen.tap(main.findViewById(R.id.ll_comment));
        MineOrderDetailsActivity done = OrderScreens.openRow(orders, "本地小番茄");
        OrderScreens.shows(done, "查看发票");
        InvoiceActivity invoice = MainScreen.tapText(done, "查看发票");
        // the order's invoice made a VAT invoice sent to the receiver's address
        TestUser.call("POST", "invoice/updateInvoice", "{\"orderId\":" + done.getIntent().getLongExtra("orderId", 0)
                + ",\"invoiceId\":" + invoice.getIntent().getLongExtra("invoiceId", 0) + ",\"type1\":2,\"receiverName\":\"王小厨\","
                + "\"receiverProvince\":\"浙江省\",\"receiverCity\":\"杭州市\",\"receiverRegin\":\"西湖区\",\"receiverDetailAddress\":\"文三路 1 号\"}");
        // Tapping 查看发票 again opens a new invoice screen, which shows the invoice as changed by the
        // call above.
        invoice = MainScreen.tapText(done, "查看发票");
        String shown = OrderScreens.shows(invoice, "增值税发票");
        // The four address parts appear back to back with no separator, each exactly once.
        assertTrue(shown, shown.contains("浙江省杭州市西湖区文三路 1 号"));
    }
}
