package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.mine.ui.AuthenticationManagerActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mine tab overview: after the login the tab shows the user, the labelled counters and the
 * tools; back on the tab it counts the unpaid order, the coupon and the card the server keeps for the
 * user, its purchase lists (清单) and the goods and recipes it opened (足迹), and a tool opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theTabCountsWhatTheUserHolds() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002645");
        String shown = Views.shown(main, "用户2645");
        assertTrue(shown, shown.contains("待付款") && shown.contains("优惠券") && shown.contains("认证管理"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_count_wait_pay).getVisibility());

        call("POST", "cart/add", "{\"productSkuId\":1041,\"quantity\":1}");
        call("POST", "order/generateOrder", "{\"payMode\":1}");
        call("GET", "smsCoupon/getCoupon?couponId=301", null);
        MainScreen.back();
        TextView waitPay = main.findViewById(R.id.tv_count_wait_pay);
        BackEnd.waitFor(() -> "1".equals(waitPay.getText().toString()) && waitPay.getVisibility() == View.VISIBLE);
        // with the new-user pack's two, given with the first login's dialog
        BackEnd.waitFor(() -> "3".equals(((TextView) main.findViewById(R.id.tv_count_coupons)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_storedValueCard)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_count_wait_receive).getVisibility());

        // 清单 counts the user's purchase lists, 足迹 the goods and the recipes opened
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_count_care_order)).getText().toString());
        call("POST", "v1/recipes/purchaselist/createPurchaseList", "{\"recipesId\":8501}");
        call("POST", "v1/recipes/recipesfootprint/insertRecipesFootprint", "{\"recipesId\":8502}");
        MainScreen.back();
        BackEnd.waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.tv_count_care_order)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count_care_history)).getText().toString());

        assertEquals(AuthenticationManagerActivity.class, MainScreen.tapText(main, "认证管理").getClass());
    }
}
