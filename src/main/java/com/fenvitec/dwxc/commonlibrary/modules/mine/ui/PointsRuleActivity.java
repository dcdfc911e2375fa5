/*
 * Shows the static points-rule layout: it inflates activity_points_rule and sets the white
 * immersion status bar, with no view-model data or click handling.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;

public class PointsRuleActivity extends BaseMVVMActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_rule;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
