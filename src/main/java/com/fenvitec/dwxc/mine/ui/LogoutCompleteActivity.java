/*
 * Shows a static layout with a white status bar, where both tv_lefty and btn_next simply finish
 * the activity, so no further screen is opened from here.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;

public class LogoutCompleteActivity extends BaseMVVMActivity<MineVM> {
    /**
     * Starts the screen with a bare intent; no extras are passed and nothing is returned.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutCompleteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_complete;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        onClickListener();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    private void onClickListener() {
        // Both controls behave the same way, and neither starts another activity.
        findViewById(R.id.tv_lefty).setOnClickListener(view -> finish());
        findViewById(R.id.btn_next).setOnClickListener(view -> finish());
    }
}
