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
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 33 (after-sale): the Mine tab's "退换售后" ("/mine_product") opens the after-sale list, whose first
 * tab shows the user's after-sale requests from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProductTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheAfterSaleRequests() {
        MineOrderTest.login("13800000308");
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/mine_product");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineProductActivity.class.getName(), intent.getComponent().getClassName());
        MineProductActivity screen = Robolectric.buildActivity(MineProductActivity.class, intent).setup().get();

        RecyclerView[] rv = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("serviceStatus", -1) == 0) {
                    rv[0] = f.getView().findViewById(R.id.rv);
                }
            }
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/returnApply/list"));
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        assertEquals("服务单号：AS11051", ((TextView) rv[0].getChildAt(0).findViewById(R.id.tv_serial_number)).getText().toString());
        assertEquals("售后待处理", ((TextView) rv[0].getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }
}
