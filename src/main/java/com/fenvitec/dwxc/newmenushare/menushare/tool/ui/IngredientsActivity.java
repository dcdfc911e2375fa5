/*
 * Shows a static ingredients screen from its layout, gives it the white status bar style once the
 * view is set up, and closes the screen when the back image is tapped.
 */
package com.fenvitec.dwxc.newmenushare.menushare.tool.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.menushare.R;

public class IngredientsActivity extends BaseMVVMActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_ingredients;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initListener();
    }

    private void initListener(){
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }
}
