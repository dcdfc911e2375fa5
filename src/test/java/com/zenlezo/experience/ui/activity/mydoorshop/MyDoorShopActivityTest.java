package com.zenlezo.experience.ui.activity.mydoorshop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.CookMineOrderActivity;
import com.zenlezo.experience.ui.activity.ExperienceShopOrderDetailActivity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;
import com.zenlezo.experience.ui.activity.NewInvoiceActivity;
import com.zenlezo.experience.ui.activity.NewShopQrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My bookings: the experience tab's 我的预约 更多 lists the user's bookings with their state; a booking's
 * detail shows what was booked, when and where; its 核销码 shows the store's code of its number; cancelling it
 * (confirmed) moves it to 已取消, where it can be deleted. The experience shop's orders go the same way: its 我的预约
 * tab (an order's day and slot, its pickup QR and its invoice by mail, then cancel and delete) and, for a chef, its
 * chef orders (a completed one's detail, then delete).
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoorShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheBookingsShowsOneAndCancelsAndDeletesIt() throws Exception {
        // the catalogue's booking user (standin/catalogue_experience.json "appointments")
        MainActivity main = MainScreen.mineTab("13800009431");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "未开始");
        MyDoorShopActivity bookings = MainScreen.tapText(main, "更多");
        String list = Views.shown(bookings, "家常川菜入门");
        assertTrue(list, list.contains("已完成|秋季月饼制作|活动 : 2026-12-10 10:00|门店:城东体验店|¥68"));
        assertTrue(list, list.contains("未开始|家常川菜入门|课程 : "));
        assertTrue(list, list.contains("门店:城东体验店|¥128|评价晒单|取消预约|核销码|删除订单|去支付"));

        MyDoorShopDetailActivity detail = MainScreen.tapText(bookings, "家常川菜入门");
        String shown = Views.shown(detail, "门店：城东体验店");
        assertTrue(shown, shown.contains("家常川菜入门|预约时间："));
        assertTrue(shown, shown.contains("地址：杭州市上城区城东路1号|门店电话：0571-88880001"));
        assertFalse(shown, shown.contains("1970") || shown.contains("null"));
        String number = shown.substring(shown.indexOf("订单编号：|") + 6, shown.indexOf("|下单日期"));

        NewShopQrActivity qr = MainScreen.tapText(bookings, "核销码");
        // the code the store scans: the stand-in's QR image of the booking's number and the code's type (1)
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCodeQr/" + number + "-1.png") != null);
        assertTrue(qr.findViewById(R.id.imageQr).isShown());
        // opened to hand the booking on (转增, share only), it shows the code for sharing (type 2)
        Robolectric.buildActivity(NewShopQrActivity.class, new Intent(qr.getIntent()).putExtra("NAME", "转增")).setup();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCodeQr/" + number + "-2.png") != null);

        tap(bookings, "取消预约");
        confirm();
        Views.shown(bookings, "已取消|家常川菜入门");
        tap(bookings, "删除订单");
        confirm();
        BackEnd.waitFor(() -> !Views.shown(bookings, "秋季月饼制作").contains("家常川菜入门"));
        MainScreen.click(bookings.findViewById(R.id.tv_finsh));
        assertTrue(bookings.isFinishing());

        // the experience shop (the home's 体验店 icon): its 我的预约 tab lists the user's orders; an order's detail shows
        // its day and slot, on 查看二维码 a QR of its pickup code, on 查看发票 its invoice, where a badly formed address is
        // refused and a good one sent; back on the list it is cancelled, then deleted
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        shop.findViewById(R.id.rb_mine_booking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = shop.findViewById(R.id.booking_vp);
        RecyclerView orderList = pages.getChildAt(0).findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> firstRow(orderList) != null);
        ExperienceShopOrderDetailActivity order = MainScreen.tap(firstRow(orderList));
        TextView bottom = order.findViewById(R.id.tv_bottom);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "查看二维码".equals(bottom.getText().toString());
        });

        // the day and the time slot by its name
        assertEquals("2026-12-21 午餐", ((TextView) order.findViewById(R.id.tv_time)).getText().toString());
        MainScreen.click(bottom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EX914701", ((TextView) order.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_num)).getText().toString());
        ImageView pickup = order.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_qr_code);
        assertEquals("EX914701", Views.qrText(pickup));

        MainScreen.click(order.findViewById(R.id.tv_invoice_info));
        Intent invoiceIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(914801L, invoiceIntent.getLongExtra("invoiceId", 0));
        NewInvoiceActivity invoice = Robolectric.buildActivity(NewInvoiceActivity.class, invoiceIntent).setup().get();
        TextView orderSn = invoice.findViewById(R.id.tv_code);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "EX914701".equals(orderSn.getText().toString());
        });
        assertEquals("电子发票", ((TextView) invoice.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("个人", ((TextView) invoice.findViewById(R.id.tv_invoice_head)).getText().toString());

        MainScreen.click(invoice.findViewById(R.id.tv_send_email));
        shadowOf(Looper.getMainLooper()).idle();
        EditText mail = invoice.findViewById(R.id.ed_email);
        mail.setText("zhangsan");
        MainScreen.click(invoice.findViewById(R.id.tv_send));
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/order/updateReceiverMail"));
        mail.setText("zhangsan@example.com");
        MainScreen.click(invoice.findViewById(R.id.tv_send));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/updateReceiverMail") != null);
        JsonObject query = BackEnd.lastRequest("/order/updateReceiverMail").getAsJsonObject("query");
        assertEquals("914801", query.get("invoiceId").getAsString());
        assertEquals("zhangsan@example.com", query.get("receivermail").getAsString());
        // the booking's invoice takes the address: the popup closes
        BackEnd.waitFor(() -> !mail.isShown());

        // the order detail shows 订单详情 and closes by its title bar's 返回
        assertEquals("订单详情", ((TextView) order.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_center_tv)).getText().toString());
        MainScreen.click(order.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tb_left_tv));
        assertTrue(order.isFinishing());

        // back on the orderList: 取消订单 (confirmed) cancels the order, which the next read shows; 删除订单 then takes it off
        tapInFirstRow(shop, orderList, "取消订单");
        BackEnd.waitFor(() -> {
            View first = firstRow(orderList);
            return first != null && "已取消".equals(((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        });
        tapInFirstRow(shop, orderList, "删除订单");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderBooking/delete/1/914701") != null && firstRow(orderList) == null);

        // the shop's order icon, shown to a chef only: the user logs out (settings' 退出登录, confirmed) and the
        // catalogue's chef (standin/catalogue_kitchen.json "chefintention") logs in and opens the shop
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        MainScreen.click(settings.findViewById(com.fenvitec.dwxc.mine.R.id.tv_tui));
        confirm();
        BackEnd.waitFor(() -> CacheManager.getToken() == null);
        MainActivity chef = MainScreen.mineTab("13900015201");
        chef.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity chefShop = MainScreen.tapIcon(chef, "体验店");
        BackEnd.waitFor(() -> chefShop.findViewById(R.id.iv_mine_order).isShown());
        // the chef orders; a row opens its detail, and its delete (confirmed) takes it off the list
        CookMineOrderActivity orders = MainScreen.tap(chefShop.findViewById(R.id.iv_mine_order));
        RecyclerView chefOrders = ((ViewPager) orders.findViewById(R.id.vp_view)).getChildAt(0).findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> firstRow(chefOrders) != null);
        View row = firstRow(chefOrders);
        assertEquals("王师傅上门烹饪", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        ExperienceShopOrderDetailActivity done = MainScreen.tap(row);
        TextView status = done.findViewById(R.id.tv_obligation);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "已完成".equals(status.getText().toString());
        });
        assertEquals("城西合作店", ((TextView) done.findViewById(R.id.tv_shop)).getText().toString());
        assertEquals("EX914702", ((TextView) done.findViewById(R.id.tv_order_number)).getText().toString());
        // its 删除订单 reads on its button (the word is #333333), and deletes it (confirmed): the orders, opened again, lack it
        TextView delete = done.findViewById(R.id.tv_bottom);
        assertEquals("删除订单", delete.getText().toString());
        assertNotEquals(delete.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) delete.getBackground()).getColor().getDefaultColor());
        MainScreen.click(delete);
        shadowOf(Looper.getMainLooper()).idle();
        Views.shown(done.getWindow().getDecorView(), com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderBooking/delete/2/914702") != null && done.isFinishing());
        long asked = BackEnd.received().stream().filter(r -> r.get("path").getAsString().equals("/orderBooking/listChef")).count();
        CookMineOrderActivity again = MainScreen.tap(chefShop.findViewById(R.id.iv_mine_order));
        BackEnd.waitFor(() -> BackEnd.received().stream().filter(r -> r.get("path").getAsString().equals("/orderBooking/listChef")).count() > asked);
        BackEnd.waitForAnswer("/orderBooking/listChef");
        assertNull(firstRow(((ViewPager) again.findViewById(R.id.vp_view)).getChildAt(0).findViewById(R.id.rv_view)));
        MainScreen.click(again.findViewById(R.id.tv_finsh));
        assertTrue(again.isFinishing());
    }

    @Test
    public void callingTheStoreOpensTheDialerWhenThePhonePermissionIsDenied() {
        MainActivity main = MainScreen.mineTab("13800009432");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "未开始");
        MyDoorShopActivity bookings = MainScreen.tapText(main, "更多");
        MyDoorShopDetailActivity detail = MainScreen.tapText(bookings, "家常川菜入门");
        Views.shown(detail, "门店电话：0571-88880001");
        MainScreen.click(detail.findViewById(R.id.tv_tel_phone));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_btn));
        // the user denies the phone permission; dialing needs none
        BackEnd.waitFor(() -> shadowOf(detail).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent[] dial = new Intent[1];
        BackEnd.waitFor(() -> (dial[0] = MainScreen.started()) != null);
        assertEquals(Intent.ACTION_DIAL + " tel:0571-88880001", dial[0].getAction() + " " + dial[0].getDataString());
    }

    /** My bookings, recreated (as on a rotation), come back on their own tabs: 待支付 lists none of them. */
    @Test
    public void theBookingsComeBackAfterARecreation() {
        MainScreen.mineTab("13800009433");
        ActivityController<MyDoorShopActivity> bookings = Robolectric.buildActivity(MyDoorShopActivity.class).setup();
        Views.shown(bookings.get(), "家常川菜入门");
        BackEnd.reset();
        bookings.recreate();
        BackEnd.waitForAnswer("/v1/order/appointment/myAppointmentQuery");
        String list = Views.shown(bookings.get(), "家常川菜入门");
        assertEquals(list, list.indexOf("家常川菜入门"), list.lastIndexOf("家常川菜入门"));
    }

    /** Taps the first shown view that holds the text (a row's button). */
    private static void tap(MyDoorShopActivity on, String text) {
        Views.shown(on, text);
        find(on.getWindow().getDecorView(), text).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v.hasOnClickListeners() ? v : (View) v.getParent();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        MainScreen.click(button);
        shadowOf(Looper.getMainLooper()).idle();
        Views.shown(shop.getWindow().getDecorView(), com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
    }

}
