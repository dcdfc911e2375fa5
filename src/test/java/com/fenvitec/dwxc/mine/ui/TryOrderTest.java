package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.allorders.tryy.TryOrderActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 34 (promotion order lists): the Mine tools' "/mine_try_order_list" opens the trial orders, whose
 * "全部" tab lists the user's trial orders from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TryOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allTabListsTheTrialOrders() {
        MineOrderTest.login("13800000307");
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/mine_try_order_list").putExtra("pass_type", 0).start();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TryOrderActivity.class.getName(), intent.getComponent().getClassName());
        TryOrderActivity screen = Robolectric.buildActivity(TryOrderActivity.class, intent).setup().get();

        RecyclerView[] rv = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == 100) {
                    rv[0] = f.getView().findViewById(R.id.rv);
                }
            }
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/OnTrial/orderList"));
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        assertEquals("试用破壁机", ((TextView) rv[0].getChildAt(0).findViewById(R.id.tv_des)).getText().toString());
        assertEquals("2026-12-10 10:00:00", ((TextView) rv[0].getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }
}
