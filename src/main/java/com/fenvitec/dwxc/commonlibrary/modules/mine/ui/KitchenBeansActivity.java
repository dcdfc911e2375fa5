/*
 * Binds a screen with a count, a withdraw button and an explanation button. initView sets a white
 * status bar, finds the views and registers the activity as the click listener for the two
 * buttons, and onClick sorts those clicks by view id. The class extends BaseMVVMActivity without a
 * type argument and makes no view-model calls.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;

public class KitchenBeansActivity extends BaseMVVMActivity implements View.OnClickListener {


    private TitleBar2View mTb;
    private TextView mTvCount;
    private TextView mTvWithdrawDeposit;
    private TextView mTvExplain;

    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,KitchenBeansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_beans;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View)  findViewById(R.id.tb);
        mTvCount = (TextView)  findViewById(R.id.tv_count);
        mTvWithdrawDeposit = (TextView)  findViewById(R.id.tv_withdraw_deposit);
        mTvWithdrawDeposit.setOnClickListener(this);
        mTvExplain = (TextView)  findViewById(R.id.tv_explain);
        mTvExplain.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_withdraw_deposit) {

        } else if (id == R.id.tv_explain) {

        }
    }


    /**
     * Passes the title bar's right-view click straight to the base activity's handling.
     */
    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
    }
}
