package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 118 (share goods for rebate): a row of the rebate goods list opens the goods' rebate detail,
 * which shows the goods the server answers for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionDetailTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theDetailShowsTheServersGoods() {
        MineOrderTest.login("13800001181");
        Preferences.saveUserID("1181");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // the extras the rebate list's row puts
        Intent i = new Intent(list, DistributionDetailActivity.class);
        i.putExtra("ID", 11131);
        i.putExtra("TYPE", 0);
        i.putExtra("SHOPTYPE", 1);
        i.putExtra("STATUS", 1);
        DistributionDetailActivity screen = Robolectric.buildActivity(DistributionDetailActivity.class, i).setup().get();

        TextView name = screen.findViewById(R.id.tv_name);
        BackEnd.waitFor(() -> "分销款有机西兰花".equals(name.getText().toString()));
        assertEquals("FX11131", ((TextView) screen.findViewById(R.id.tv_code)).getText().toString());
        assertEquals(11131, BackEnd.lastRequest("/v1/goods/promotion/goodsInfoQuery").getAsJsonObject("body").get("id").getAsInt());
    }
}
