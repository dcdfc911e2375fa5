package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.PickupCodeActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 30 (pickup code): a periodic-delivery order's "查看提货码" opens "/PickupCode" with the order's id,
 * which lists the pickup codes the server keeps for each delivery; a row's button shows its code.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupCodeTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theRouteListsThePickupCodesOfTheOrder() {
        MineOrderTest.login("13800000302");
        new DefaultUriRequest(app, "/PickupCode").putExtra("id", 701)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PickupCodeActivity.class.getName(), intent.getComponent().getClassName());
        PickupCodeActivity screen = Robolectric.buildActivity(PickupCodeActivity.class, intent).setup().get();

        RecyclerView rv = screen.findViewById(R.id.rv_pick_up);
        BackEnd.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertNotNull(BackEnd.lastRequest("/installmentBuy/getInstallmentPickupCodeList/701"));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("88231456", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_pick_code)).getText().toString());
        assertEquals("12月20日  09:00-18:00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.textView24).performClick();
        BackEnd.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertEquals("88231456", ((TextView) pop.getContentView().findViewById(R.id.pick_code)).getText().toString());
        assertNotNull(BackEnd.lastRequest("/order/getPickupCode/11111"));
    }
}
