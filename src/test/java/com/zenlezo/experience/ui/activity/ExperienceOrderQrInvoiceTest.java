package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 101 (booking QR and invoice): from the 我的预约 tab a booking's detail shows, on 查看二维码, a QR of
 * its pickup code; 查看发票 opens its invoice (invoiceDetails), where a badly formed address is refused
 * and a good one is sent with updateReceiverMail. Back on the list, the order is cancelled and then deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceOrderQrInvoiceTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void bookingShowsItsQrAndSendsItsInvoiceByMail() throws Exception {
        // the home's 体验店 icon, as a user who has logged in
        MainActivity main = MainScreen.mineTab("13800009440");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        shop.findViewById(R.id.rb_mine_booking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = shop.findViewById(R.id.booking_vp);
        RecyclerView list = pages.getChildAt(0).findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        ExperienceShopOrderDetailActivity detail = Robolectric.buildActivity(ExperienceShopOrderDetailActivity.class, next).setup().get();
        TextView bottom = detail.findViewById(R.id.tv_bottom);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "查看二维码".equals(bottom.getText().toString());
        });

        // the day and the time slot by its name
        assertEquals("2026-12-21 午餐", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        bottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EX914701", ((TextView) detail.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_num)).getText().toString());
        ImageView qr = detail.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_qr_code);
        assertEquals("EX914701", decode(qr));

        detail.findViewById(R.id.tv_invoice_info).performClick();
        Intent invoiceIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(914801L, invoiceIntent.getLongExtra("invoiceId", 0));
        NewInvoiceActivity invoice = Robolectric.buildActivity(NewInvoiceActivity.class, invoiceIntent).setup().get();
        TextView orderSn = invoice.findViewById(R.id.tv_code);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "EX914701".equals(orderSn.getText().toString());
        });
        assertEquals("电子发票", ((TextView) invoice.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("个人", ((TextView) invoice.findViewById(R.id.tv_invoice_head)).getText().toString());

        invoice.findViewById(R.id.tv_send_email).performClick();
        EditText mail = invoice.findViewById(R.id.ed_email);
        mail.setText("zhangsan");
        invoice.findViewById(R.id.tv_send).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/order/updateReceiverMail"));
        mail.setText("zhangsan@example.com");
        invoice.findViewById(R.id.tv_send).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/updateReceiverMail") != null);
        JsonObject query = BackEnd.lastRequest("/order/updateReceiverMail").getAsJsonObject("query");
        assertEquals("914801", query.get("invoiceId").getAsString());
        assertEquals("zhangsan@example.com", query.get("receivermail").getAsString());

        // back on the list: 取消订单 (confirmed) cancels the order, which the next read shows; 删除订单 then takes it off
        tapInFirstRow(shop, list, "取消订单");
        BackEnd.waitFor(() -> firstRow(list) != null && "已取消".equals(((TextView) firstRow(list).findViewById(R.id.tv_state)).getText().toString()));
        tapInFirstRow(shop, list, "删除订单");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderBooking/delete/1/914701") != null && firstRow(list) == null);
    }

    private static View firstRow(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    /** Taps the first row's cancel-or-delete button, which reads the label, and confirms. */
    private static void tapInFirstRow(NewExperienceShopActivity shop, RecyclerView list, String label) {
        TextView button = firstRow(list).findViewById(R.id.tv_cancel_oeder);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Views.shown(shop.getWindow().getDecorView(), com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
