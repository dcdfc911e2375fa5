package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.LookOrderActivity;
import com.fenvitec.dwxc.mine.fragment.order.QiSetActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31 (installment order): the order detail's installment block opens "/LookOrder", which lists the
 * order's deliveries with their dates; "顺延" on one asks the server to delay, "修改" opens "/QiSet",
 * whose date and time slot (from the server's range) are sent as the delivery's new time.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
    }

    /** The layer (popup or picker) shown last over the screen. */
    private static ViewGroup top(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void click(ViewGroup in, String text) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View v = in.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle();
                return;
            }
            if (v instanceof ViewGroup) {
                click((ViewGroup) v, text);
            }
        }
    }

    @Test
    public void deliveriesAreListedDelayedAndRescheduled() {
        MineOrderTest.login("13800000311");
        // the order list opens the detail with the order's id (job 28)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MineOrderDetailsActivity.class)
                .putExtra("orderId", 11151L).putExtra("orderStatus", 1);
        MineOrderDetailsActivity detail = Robolectric.buildActivity(MineOrderDetailsActivity.class, open).setup().get();
        TextView time = detail.findViewById(R.id.tv_time);
        BackEnd.waitFor(() -> detail.findViewById(R.id.rl_dingqigou).getVisibility() == View.VISIBLE);
        assertEquals("2026-12-10 09:00-18:00", time.getText().toString());

        detail.findViewById(R.id.rl_dingqigou).performClick();
        idle();
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookOrderActivity.class.getName(), look.getComponent().getClassName());
        LookOrderActivity screen = Robolectric.buildActivity(LookOrderActivity.class, look).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_look_order);
        BackEnd.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        layout(rv);
        View second = rv.getChildAt(1);
        assertEquals("2026-12-24 09:00-18:00", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("待发货", ((TextView) second.findViewById(R.id.tv_zhuangtai)).getText().toString());

        // delaying: the confirm popup sends the order's delay
        second.findViewById(R.id.tv_shunyan).performClick();
        idle();
        screen.getWindow().getDecorView().findViewById(R.id.dialog_tv_confirm).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/installmentBuy/delayInstallmentDeliveryTime/11151") != null);

        // changing: the delivery's own id opens the date setting
        second.findViewById(R.id.tv_xiugai).performClick();
        idle();
        Intent set = shadowOf(screen).getNextStartedActivity();
        assertEquals(QiSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(11153, set.getIntExtra("OrderId", 0));
        QiSetActivity qi = Robolectric.buildActivity(QiSetActivity.class, set).setup().get();
        qi.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // the date picker opens once the server's date range is in, on the last day it allows
        ViewGroup decor = (ViewGroup) qi.getWindow().getDecorView();
        int layers = decor.getChildCount();
        BackEnd.waitFor(() -> {
            qi.findViewById(R.id.rl_riqi).performClick();
            return decor.getChildCount() > layers;
        });
        assertNotNull(BackEnd.lastRequest("/installmentBuy/getInstallmentDeliveryTime/11153"));
        click(top(qi), "确定");
        qi.findViewById(R.id.rl_shijian).performClick();
        idle();
        // the first time slot is chosen
        top(qi).findViewById(R.id.sure_btn).performClick();
        idle();
        qi.findViewById(R.id.tv_ok).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/installmentBuy/updateInstallmentDeliveryTime") != null);
        JsonObject sent = BackEnd.lastRequest("/installmentBuy/updateInstallmentDeliveryTime").getAsJsonObject("body");
        assertEquals(11153, sent.get("id").getAsLong());
        assertEquals("2027-01-06 00:00:00", sent.get("planDeliveryTime").getAsString());
        assertEquals("09:00-12:00", sent.get("pickupTime").getAsString());
        BackEnd.waitFor(qi::isFinishing);
    }
}
