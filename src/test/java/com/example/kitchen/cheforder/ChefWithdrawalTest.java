package com.example.kitchen.cheforder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 116 (chef side: earnings and withdrawal): the earnings screen shows the chef's income; from it the chef opens the
 * withdrawal screen, which shows the available income the back end holds for the chef; the chef
 * enters an Alipay account and applies, and the application shows in the withdrawal records.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefWithdrawalTest {

    /** The chef whose income the stand-in's kitchen records hold. */
    private static final String CHEF = "15057";

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID(CHEF);
    }

    private KitchenTiXianActivity openWithdrawal() {
        KitchenMyEarningsActivity earnings = Robolectric.buildActivity(KitchenMyEarningsActivity.class).setup().get();
        TextView profit = earnings.findViewById(R.id.profit_tv);
        BackEnd.waitFor(() -> profit.getText().toString().equals("1280.50"));
        earnings.findViewById(R.id.rl_tixian).performClick();
        Intent next = shadowOf(earnings).getNextStartedActivity();
        assertEquals(KitchenTiXianActivity.class.getName(), next.getComponent().getClassName());
        KitchenTiXianActivity activity = Robolectric.buildActivity(KitchenTiXianActivity.class, next).setup().get();
        TextView income = activity.findViewById(R.id.tv_availableIncome);
        BackEnd.waitFor(() -> income.getText().toString().equals("¥1280.50"));
        return activity;
    }

    private void enterAccount(KitchenTiXianActivity activity, String name, String account) {
        activity.findViewById(R.id.rl_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WithdrawPop pop = findPop(activity);
        pop.findViewById(R.id.imageSelect).performClick();
        ((EditText) pop.findViewById(R.id.et_name)).setText(name);
        ((EditText) pop.findViewById(R.id.et_user)).setText(account);
        pop.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WithdrawPop findPop(KitchenTiXianActivity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) activity.getWindow().getDecorView();
        WithdrawPop pop = find(root);
        assertNotNull("the account popup is not shown", pop);
        return pop;
    }

    private static WithdrawPop find(android.view.View v) {
        if (v instanceof WithdrawPop) {
            return (WithdrawPop) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WithdrawPop p = find(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void appliesForTheAvailableIncomeAndSeesItInTheRecords() {
        KitchenTiXianActivity activity = openWithdrawal();
        enterAccount(activity, "张师傅", "13900000116");
        assertEquals("账号：13900000116", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        activity.findViewById(R.id.tv_Submit).performClick();
        BackEnd.waitFor(activity::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal").getAsJsonObject("body");
        assertEquals("1280.50", sent.get("withdrawalAmount").getAsString());
        assertEquals("13900000116", sent.get("withdrawAccount").getAsString());
        assertEquals(15057, sent.get("userId").getAsInt());

        TiXianRecordActivity records = Robolectric.buildActivity(TiXianRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_info);
        BackEnd.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        TextView amount = list.getChildAt(0).findViewById(R.id.textView13);
        assertEquals("金额: 1280.50 元", amount.getText().toString());
    }

    /** The account popup refuses an empty name and keeps the account unset. */
    @Test
    public void emptyNameIsRefused() {
        KitchenTiXianActivity activity = openWithdrawal();
        enterAccount(activity, "  ", "13900000116");
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast());

        // with no account the application is not sent
        BackEnd.reset();
        activity.findViewById(R.id.tv_Submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal"));
    }
}
