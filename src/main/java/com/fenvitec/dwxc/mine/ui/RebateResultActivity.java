/*
 * Shows a fixed confirmation page after a rebate application, with a white status bar. Its back
 * button and its return-to-list button both just finish the activity, revealing whatever screen
 * started it.
 */
package com.fenvitec.dwxc.mine.ui;

import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

/**
 * 返利申请结果页面
 */
public class RebateResultActivity extends BaseActivity {


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rebate_result;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarUtil.BarForWhite(this);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_left).setOnClickListener(view -> finish());

        // Returning to the list is done only by closing this screen.
        findViewById(R.id.tv_return_authentioncation_list).setOnClickListener(view -> finish());
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
