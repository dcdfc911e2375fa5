/*
 * Simple screen whose only behaviour is a return control that closes it; start launches it from
 * any Context. The layout comes from getLayoutId, and initView sets the white status bar and wires
 * the button.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;

public class ActivateActivity extends BaseMVVMActivity implements View.OnClickListener {
    private TextView mTvReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        mTvReturn = findViewById(R.id.tv_return);
        mTvReturn.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // tv_return is the only view given this listener, so this check is the sole click path,
        // and it finishes the activity.
        if (v.getId() == R.id.tv_return) {
            finish();
        }
    }
}
