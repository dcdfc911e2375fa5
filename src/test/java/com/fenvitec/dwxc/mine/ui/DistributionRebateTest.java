package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.CashActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.NewMyCustomerActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 117 (distribution / rebate center): the Mine tools' "分销返利" ("/mine_distribution_rebate") opens
 * the rebate center, which shows the certified distributor's income the server reports for the user id.
 * Job 119 (my customers): its customer entry lists the users the distributor brought in.
 * Job 120 (withdraw): its wallet opens the withdrawal page, which takes an Alipay account and sends the
 * amount to the server.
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

    private DistributionRebateActivity openRebateCenter() {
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
        return screen;
    }

    @Test
    public void showsTheIncomeOfTheUser() {
        openRebateCenter();
    }

    @Test
    public void listsTheUsersCustomers() {
        DistributionRebateActivity center = openRebateCenter();
        center.findViewById(R.id.customer_tv).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(NewMyCustomerActivity.class.getName(), intent.getComponent().getClassName());
        NewMyCustomerActivity customers = Robolectric.buildActivity(NewMyCustomerActivity.class, intent).setup().get();
        TextView total = customers.findViewById(R.id.total_num_tv);
        BackEnd.waitFor(() -> {
            idle();
            return total.getText().toString().equals("3");
        });
        JsonObject sent = BackEnd.lastRequest("/v1/passport/userAuth/subUserQuery").getAsJsonObject("body");
        assertEquals(57, sent.get("userId").getAsInt());
        assertEquals("1", ((TextView) customers.findViewById(R.id.today_add_tv)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = customers.findViewById(R.id.consume_rv);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private CashActivity openCash() {
        DistributionRebateActivity center = openRebateCenter();
        center.findViewById(R.id.wallet_tv).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), intent.getComponent().getClassName());
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
        EditText money = cash.findViewById(R.id.et_money);
        BackEnd.waitFor(() -> {
            idle();
            return "单笔最高提现500元".equals(String.valueOf(money.getHint()));
        });
        return cash;
    }

    @Test
    public void withdrawsToAnAlipayAccount() {
        CashActivity cash = openCash();
        cash.findViewById(R.id.rl_withdraw).performClick();
        View popup = cash.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            idle();
            // the popup asks whether WeChat is bound; with no openid it hides the WeChat name
            return popup.findViewById(R.id.tv_wx_name) != null && popup.findViewById(R.id.tv_wx_name).getVisibility() == View.GONE;
        });
        popup.findViewById(R.id.iv_zfb_select).performClick();
        ((EditText) popup.findViewById(R.id.et_zfb_name)).setText("张三");
        ((EditText) popup.findViewById(R.id.et_zfb_user)).setText("zhangsan@example.com");
        popup.findViewById(R.id.tv_confirm).performClick();
        idle();

        ((EditText) cash.findViewById(R.id.et_money)).setText("50");
        cash.findViewById(R.id.tv_Submit).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return cash.isFinishing();
        });
        JsonObject sent = BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal").getAsJsonObject("body");
        assertEquals("50", sent.get("withdrawalAmount").getAsString());
        assertEquals(1, sent.get("withdrawType").getAsInt());
        assertEquals("zhangsan@example.com", sent.get("withdrawAccount").getAsString());
        assertEquals("张三", sent.get("withdrawName").getAsString());
    }

    /** Without an account chosen the page says so and sends nothing. */
    @Test
    public void noAccountIsRefused() {
        CashActivity cash = openCash();
        BackEnd.reset();
        ((EditText) cash.findViewById(R.id.et_money)).setText("50");
        cash.findViewById(R.id.tv_Submit).performClick();
        idle();
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(null, BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal"));
    }
}
