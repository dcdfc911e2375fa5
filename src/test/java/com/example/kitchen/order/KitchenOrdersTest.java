package com.example.kitchen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.adapter.KirchenOrderAdapter;
import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 112 (my kitchen orders): the kitchen's orders tab lists the back end's orders with their combo, chef and status.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenOrdersTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static RecyclerView orderList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof KirchenOrderAdapter
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = orderList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ordersTabListsTheOrders() {
        KitchcenActivity activity = Robolectric.buildActivity(KitchcenActivity.class).setup().get();
        activity.findViewById(R.id.rd_finance).performClick();
        RecyclerView[] list = new RecyclerView[1];
        BackEnd.waitFor(() -> (list[0] = orderList(activity.getWindow().getDecorView())) != null);
        assertNotNull(BackEnd.lastRequest("/orderCombo/list"));

        RecyclerView orders = list[0];
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        orders.layout(0, 0, 1080, orders.getMeasuredHeight());
        View row = orders.getChildAt(0);
        assertEquals("八人家宴套餐·标准席", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("王大厨", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("待接单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
