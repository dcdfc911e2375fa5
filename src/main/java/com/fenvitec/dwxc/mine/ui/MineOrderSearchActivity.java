/*
 * Order search screen that supplies the all-orders fragment, built with argument 100 as on the
 * first order tab, to the shared search base activity.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.mine.fragment.order.MineOrderFragment;

/**
 * @Description: 我的订单搜索
 */
public class MineOrderSearchActivity extends MineBaseSearchActivity {

    @Override
    public void initFragment() {
        // Fills the base class's mFragment with the same argument as the 全部 tab in
        // MineOrderActivity.
        mFragment = MineOrderFragment.newInstance(100);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }
}
