/*
 * Shows a status page: initView sets a white status bar and a close button, then onBindView fills
 * a name text and a state text from the extras of the intent that started it.
 */
package com.zenlezo.experience.ui.activity.authentication;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;

/**
 * 厨师认证状态页，由认证管理页打开：chefAuth 1 审核中、2 已通过、3 已拒绝，name 为实名认证的姓名
 */
public class ChefAuthenticationActivity extends BaseMVVMActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chef_authentication;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        TextView tvFish = findViewById(R.id.tv_finsh);
        tvFish.setOnClickListener(v -> finish());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        TextView tvName = findViewById(R.id.tv_chef_name);
        TextView tvState = findViewById(R.id.tv_chef_state);
        // A missing name extra yields null, which TextView shows as empty text.
        tvName.setText(getIntent().getStringExtra("name"));
        // A missing chefAuth defaults to 0; that value, like any other besides 1, 2 or 3, leaves
        // the state text as the layout set it.
        int chefAuth = getIntent().getIntExtra("chefAuth", 0);
        if (chefAuth == 1) {
            tvState.setText("审核中");
        } else if (chefAuth == 2) {
            tvState.setText("已通过");
        } else if (chefAuth == 3) {
            tvState.setText("已拒绝");
        }
    }
}
