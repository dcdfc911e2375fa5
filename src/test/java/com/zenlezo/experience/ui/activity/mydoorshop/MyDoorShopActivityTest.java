package com.zenlezo.experience.ui.activity.mydoorshop;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 101 (my bookings): the booking result's 查看订单 (/mine_door_shop) opens my bookings by status; the
 * first tab lists the back end's booking, and cancelling it sends cancelTheReservation with its order number.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoorShopActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheBookingAndCancelsIt() {
        Preferences.saveUserID("64");
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/mine_door_shop").putExtra("pass_type", 0).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyDoorShopActivity.class.getName(), intent.getComponent().getClassName());
        MyDoorShopActivity screen = Robolectric.buildActivity(MyDoorShopActivity.class, intent).setup().get();

        ViewPager pages = screen.findViewById(R.id.vp_view);
        RecyclerView list = pages.getChildAt(0).findViewById(R.id.rv_info);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("家常川菜入门", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("门店:城东体验店", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("未开始", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.findViewById(R.id.tv_cancel).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/order/order/cancelTheReservation") != null);

        JsonObject body = BackEnd.lastRequest("/v1/order/order/cancelTheReservation").getAsJsonObject("body");
        assertEquals("BK914601", body.get("orderNumber").getAsString());
        assertEquals("64", body.get("userId").getAsString());
    }
}
