/*
 * Screen shown when a payment did not succeed. Its single control, tv_cancle, just closes it, and
 * the base class hooks supply the layout and the white status bar.
 */
package com.zenlezo.experience.ui.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.zenlezo.experience.R;

/**
 * 新版支付未成功页面
 */
public class NewKitchenPayNoAfterActivity extends BaseMVVMActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_kitchen_pay_no_after;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
