package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 101 (experience orders): the order icon of the experience shop's home tab opens
 * CookMineOrderActivity; its first tab lists the back end's order (cookingOrderList), a tap opens the
 * order's detail, and the row's delete button, once confirmed, deletes it: the list's next read no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CookMineOrderActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheOrderOpensItsDetailAndDeletesIt() {
        // the experience shop (the home's 体验店 icon) as a user who has logged in: its order icon
        MainActivity main = MainScreen.mineTab("13800009441");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        CookMineOrderActivity orders = MainScreen.tap(shop.findViewById(R.id.iv_mine_order));

        ViewPager pages = orders.findViewById(R.id.vp_view);
        RecyclerView list = pages.getChildAt(0).findViewById(R.id.rv_view);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/orderBooking/listChef"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王师傅上门烹饪", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        row.performClick();
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ExperienceShopOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ExperienceShopOrderDetailActivity detail = Robolectric.buildActivity(ExperienceShopOrderDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_obligation);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "已完成".equals(status.getText().toString());
        });
        assertEquals("王师傅上门烹饪", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("城西合作店", ((TextView) detail.findViewById(R.id.tv_shop)).getText().toString());
        assertEquals("EX914702", ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("删除订单", ((TextView) detail.findViewById(R.id.tv_bottom)).getText().toString());

        row.findViewById(R.id.tv_cancel_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        orders.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        // the next read of the list no longer holds it
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return BackEnd.lastRequest("/orderBooking/delete/2/914702") != null && list.getAdapter().getItemCount() == 0;
        });
    }
}
