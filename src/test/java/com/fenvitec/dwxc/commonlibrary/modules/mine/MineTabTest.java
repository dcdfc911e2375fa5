package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Mine tab overview (job 45): the tab counts the user's unpaid orders and coupons from the server.
 * It is hosted the way the main screen hosts it (a fragment of the tab activity; the main screen
 * itself is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        BackEnd.start();
        CacheManager.setToken(null);
        Constants.is401 = false;
    }

    /** The tab keeps the user's info in the app's store, which outlives the test: leave no user behind. */
    @After
    public void tearDown() {
        CacheManager.setUserInfo(null);
        CacheManager.setToken(null);
    }

    @Test
    public void theTabCountsUnpaidOrdersAndCoupons() throws Exception {
        loginAs("13800000451");
        call("POST", "cart/add", "{\"productSkuId\":1041,\"quantity\":1}");
        call("POST", "order/generateOrder", "{\"payMode\":1}");
        call("GET", "smsCoupon/getCoupon?couponId=301", null);
        call("GET", "smsCoupon/getCoupon?couponId=302", null);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineNewFragment mine = new MineNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView waitPay = host.findViewById(R.id.tv_count_wait_pay);
        TextView coupons = host.findViewById(R.id.tv_count_coupons);
        BackEnd.waitFor(() -> "1".equals(waitPay.getText().toString()) && waitPay.getVisibility() == View.VISIBLE);
        BackEnd.waitFor(() -> "2".equals(coupons.getText().toString()));
        assertEquals(View.GONE, host.findViewById(R.id.tv_count_wait_receive).getVisibility());
    }
}
