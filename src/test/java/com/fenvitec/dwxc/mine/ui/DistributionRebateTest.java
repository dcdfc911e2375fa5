package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 117 (distribution / rebate center): the Mine tools' "分销返利" ("/mine_distribution_rebate") opens
 * the rebate center, which shows the certified distributor's income the server reports for the user id.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionRebateTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheIncomeOfTheUser() {
        MineOrderTest.login("13800000304");
        Preferences.saveUserID("57");
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/mine_distribution_rebate");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DistributionRebateActivity.class.getName(), intent.getComponent().getClassName());
        DistributionRebateActivity screen = Robolectric.buildActivity(DistributionRebateActivity.class, intent).setup().get();

        TextView wallet = screen.findViewById(R.id.wallet_tv);
        BackEnd.waitFor(() -> {
            idle();
            return wallet.getText().toString().equals("可提现198.60元");
        });
        assertNotNull(BackEnd.lastRequest("/v1/passport/income/userIncomeQuery/57"));
        assertEquals(" 356.80 ", ((TextView) screen.findViewById(R.id.profit_tv)).getText().toString());
    }
}
