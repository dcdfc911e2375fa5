/*
 * Shows why a withdrawal failed, using the "remarks" string from the starting intent, with a back
 * button that closes the screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

public class WithdrawalFailedActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdrawal_failed;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarUtil.BarForWhite(this);
        TextView tv_remarks = findViewById(R.id.tv_remarks);
        // If the "remarks" extra is missing, getStringExtra returns null, and TextView shows that
        // as empty text.
        tv_remarks.setText(getIntent().getStringExtra("remarks"));
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.image_back).setOnClickListener((v)-> finish());
    }
}
