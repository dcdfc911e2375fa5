package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.AccountDetailActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyWalletActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ValueCardActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge: the Mine tab's wallet top-up opens the recharge screen with the balance; its pay popup
 * lists the amounts the server offers, and paying the chosen one by Alipay asks the server for that
 * amount's order (the Alipay stand-in leaves it unpaid, so the screen says the payment failed).
 */
@RunWith(RobolectricTestRunner.class)
public class ValueCardTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    /** The recharge screen as the Mine tab's wallet opens it, with its pay popup showing the server's amounts. */
    private static ValueCardActivity openPopup(String phone) {
        MyWalletActivity wallet = MainScreen.tap(MainScreen.mineTab(phone).findViewById(R.id.lin_my_account));
        TextView balance = wallet.findViewById(R.id.tv_account_remain);
        BackEnd.waitFor(() -> balance.getText().length() > 0);
        wallet.findViewById(R.id.ll_rechange).performClick();
        ValueCardActivity screen = Screens.open(Screens.next(wallet));
        assertEquals("¥0.00", ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());

        screen.findViewById(R.id.tv_pay).performClick();
        Screens.waitForText(screen, "送30元");
        return screen;
    }

    @Test
    public void payingTheChosenAmountByAlipay() {
        ValueCardActivity screen = openPopup("13800002649");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("100元") && shown.contains("200元") && shown.contains("500元"));

        RecyclerView amounts = screen.getWindow().getDecorView().findViewById(R.id.rv);
        amounts.getChildAt(1).performClick();
        MainScreen.click(screen.getWindow().getDecorView().findViewById(R.id.zfb));
        screen.getWindow().getDecorView().findViewById(R.id.tv_ok_pay).performClick();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/toredValueCard/storeCardPay") != null);
        JsonObject query = BackEnd.lastRequest("/toredValueCard/storeCardPay").getAsJsonObject("query");
        assertEquals("30602", query.get("id").getAsString());
        assertEquals("2", query.get("payType").getAsString());
        BackEnd.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    /** Paying before a pay way is chosen is refused on the screen. */
    @Test
    public void payingNeedsAPayWay() {
        ValueCardActivity screen = openPopup("13800002659");
        screen.getWindow().getDecorView().findViewById(R.id.tv_ok_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/toredValueCard/storeCardPay"));
        // the title bar's 明细 opens the balance's records
        MainScreen.click(screen.findViewById(R.id.tb_right_tv));
        assertEquals(AccountDetailActivity.class.getName(), MainScreen.started().getComponent().getClassName());
    }
}
