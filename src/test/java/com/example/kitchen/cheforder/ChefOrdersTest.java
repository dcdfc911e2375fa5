package com.example.kitchen.cheforder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.adapter.ChefOrderAdapter;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 115 (chef side): the chef's order page lists the orders the back end holds for the chef, those not yet taken
 * marked as waiting; taking one, once confirmed, tells the back end and the list shows it waiting for service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefOrdersTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static RecyclerView orderList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChefOrderAdapter
                && ((ChefOrderAdapter) ((RecyclerView) v).getAdapter()).getData().size() > 0) {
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

    /** The list's rows laid out, once the chef's orders have come. */
    private static RecyclerView rows(ChefOrderActivity activity) {
        RecyclerView[] list = new RecyclerView[1];
        BackEnd.waitFor(() -> (list[0] = orderList(activity.getWindow().getDecorView())) != null);
        RecyclerView orders = list[0];
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        orders.layout(0, 0, 1080, orders.getMeasuredHeight());
        return orders;
    }

    @Test
    public void listsTheOrdersToTake() {
        ChefOrderActivity activity = Robolectric.buildActivity(ChefOrderActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        BackEnd.waitFor(() -> (list[0] = orderList(activity.getWindow().getDecorView())) != null);
        assertNotNull(BackEnd.lastRequest("/orderCombo/listChef"));

        RecyclerView orders = list[0];
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        orders.layout(0, 0, 1080, orders.getMeasuredHeight());
        View row = orders.getChildAt(0);
        assertEquals("八人家宴套餐·标准席", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待接单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void takingAnOrderOnceConfirmed() {
        ChefOrderActivity activity = Robolectric.buildActivity(ChefOrderActivity.class).setup().get();
        View row = rows(activity).getChildAt(1);
        assertEquals("八人家宴套餐·豪华席", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待接单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        BackEnd.reset();
        row.findViewById(R.id.tv_go_buy_fuwuzhong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCombo/listChef") != null);
        assertNotNull(BackEnd.lastRequest("/orderCombo/orderReceive/15502"));
        BackEnd.waitFor(() -> "待服务".equals(((TextView) rows(activity).getChildAt(1).findViewById(R.id.tv_status)).getText().toString()));
    }
}
