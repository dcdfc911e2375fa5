/*
 * Screen that shows why a withdrawal failed. It takes the reason text from the "remarks" intent
 * extra, which WithdrawalRecordAdapter's check-reason link sets. The back icon simply finishes it.
 */
package com.example.kitchen.cheforder;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

public class WithdrawalFailedActivity extends BaseActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdrawal_failed;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarUtil.BarForWhite(this);
        TextView tv_remarks=findViewById(R.id.tv_remarks);
        // With no extra, getStringExtra returns null and the label shows empty text.
        tv_remarks.setText(getIntent().getStringExtra("remarks"));
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
