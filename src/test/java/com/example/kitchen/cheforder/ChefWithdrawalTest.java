/*
 * Takes a chef user from the main screen through the kitchen's orders entry to the earnings and
 * withdrawal screens, using the KitchenSteps helpers. Each step checks both the text the screen
 * shows and the request BackEnd recorded. The account popup has no id lookup here: it is found by
 * walking the withdrawal screen's view tree, and its choice is tapped before it is filled and
 * confirmed.
 */
package com.example.kitchen.cheforder;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Chef side, earnings and withdrawal: the chef's "我的收益" shows the chef's income; its withdrawal screen
 * shows what may be withdrawn, refuses an account without a name and no account at all, applies with an Alipay
 * account, and the application is listed in the records as being processed; the income then shows less.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefWithdrawalTest {

    /**
     * Runs before each test, so each test starts with its own BackEnd.start.
     */
    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The account popup the screen's "选择提现账户" shows, Alipay chosen. */
    private static WithdrawPop accountPopup(KitchenTiXianActivity activity) {
        // tap waits for the text to show, so the popup is searched for only after the tap. A null
        // from find means no WithdrawPop is attached under the window's decor view.
        tap(activity, "选择提现账户");
        WithdrawPop pop = find(activity.getWindow().getDecorView());
        assertNotNull("the account popup is not shown", pop);
        MainScreen.click(pop.findViewById(R.id.imageSelect));
        return pop;
    }

    /**
     * Fills both fields and taps tv_confirm, then idles the main looper. This lets any toast or
     * label change the confirm posts run before the caller asserts on it.
     */
    private static void confirm(WithdrawPop pop, String name, String account) {
        ((EditText) pop.findViewById(R.id.et_name)).setText(name);
        ((EditText) pop.findViewById(R.id.et_user)).setText(account);
        MainScreen.click(pop.findViewById(R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first, children in index order, and returns the first WithdrawPop met, or
     * null if the tree has none. Unlike KitchenSteps.find it ignores visibility.
     */
    private static WithdrawPop find(View v) {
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
    public void withdrawsTheIncomeAndSeesItInTheRecords() throws Exception {
        TestUser.loginAs("13900015201");
        KitchcenActivity kitchen = kitchen(main());
        View orders = kitchen.findViewById(R.id.iv_myorders);
        BackEnd.waitFor(orders::isShown);
        MainScreen.click(orders);
        // The earnings entry sits on the chef's orders screen. Each next builds the screen from
        // the intent the previous tap started.
        ChefOrderActivity chef = next(ChefOrderActivity.class);
        tap(chef, "我的收益");
        KitchenMyEarningsActivity earnings = next(KitchenMyEarningsActivity.class);
        assertTrue(shows(earnings, "1280.50").contains("我的收益(元)|1280.50|"));
        tap(earnings, "提现");
        KitchenTiXianActivity withdrawal = next(KitchenTiXianActivity.class);
        assertTrue(shows(withdrawal, "¥1280.50").contains("可提现金额|¥1280.50|"));

        // The reset comes right before the tap whose missing request is asserted, so requests from
        // loading the screens can't touch that null check.
        BackEnd.reset();
        tap(withdrawal, "确认提现");
        // With no account chosen, the tap only toasts. The null check below shows nothing was
        // sent.
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal"));
        WithdrawPop account = accountPopup(withdrawal);
        // A name of only spaces is expected to be refused like an empty one, even with the account
        // filled. The same popup is then reused with a real name.
        confirm(account, "  ", "13900000116");
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast());
        confirm(account, "张师傅", "13900000116");
        // The confirmed account is written into tv_user_name as "账号：" followed by the number.
        assertEquals("账号：13900000116", ((TextView) withdrawal.findViewById(R.id.tv_user_name)).getText().toString());
        tap(withdrawal, "确认提现");
        // A successful application finishes the screen. That is the sign the request has gone out
        // before its body is read.
        BackEnd.waitFor(withdrawal::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/v1/passport/withdrawal/userWithdrawal").getAsJsonObject("body");
        // The amount is sent as the text "1280.50", two decimals, the same as the amount shown.
        assertEquals("1280.50", sent.get("withdrawalAmount").getAsString());
        assertEquals("13900000116", sent.get("withdrawAccount").getAsString());

        // The withdrawal screen is finishing but was never destroyed, so its records entry still
        // takes the tap.
        tap(withdrawal, "提现记录");
        String records = shows(next(TiXianRecordActivity.class), "金额: 1280.50 元");
        // being processed: its status word, and no failure's 查看原因
        assertTrue(records, records.contains("金额: 1280.50 元|处理中|") && !records.contains("查看原因"));
        // A fresh withdrawal screen is opened from the earnings screen. Its ¥0.00 shows the whole
        // 1280.50 was taken.
        tap(earnings, "提现");
        assertTrue(shows(next(KitchenTiXianActivity.class), "¥0.00").contains("可提现金额|¥0.00|"));
    }
}
