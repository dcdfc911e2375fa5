/*
 * Product search screen that reuses MineBaseSearchActivity and only supplies the result fragment,
 * a MineProductFragment built with index 0, the same index as the all-products tab.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.mine.fragment.product.MineProductFragment;

/**
 * 我的产品搜索查询
 */
public class MineProductSearchActivity extends MineBaseSearchActivity {
    @Override
    public void initFragment() {
        mFragment = MineProductFragment.newInstance(0);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }
}
