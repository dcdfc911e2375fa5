package com.zenlezo.experience.ui.activity.mydoorshop;

import android.os.Looper;
import android.view.View;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.NewShopQrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 101 (my bookings): the experience tab's 我的预约 更多 lists the user's bookings with their state; a booking's
 * detail shows what was booked, when and where; its 核销码 shows the store's code of its number; cancelling it
 * (confirmed) moves it to 已取消, where it can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoorShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheBookingsShowsOneAndCancelsAndDeletesIt() {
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

        tap(bookings, "取消预约");
        confirm();
        Views.shown(bookings, "已取消|家常川菜入门");
        tap(bookings, "删除订单");
        confirm();
        BackEnd.waitFor(() -> !Views.shown(bookings, "秋季月饼制作").contains("家常川菜入门"));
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
}
