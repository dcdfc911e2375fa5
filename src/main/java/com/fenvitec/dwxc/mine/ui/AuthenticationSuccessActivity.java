/*
 * Confirmation screen after a verification submission. It saves the "name" extra to shared
 * preferences and offers a way back to the verification overview. The left text closes the screen,
 * while the return link starts AuthenticationManagerActivity as a new activity without finishing
 * this one.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.mine.R;
import com.google.gson.Gson;

/**
 * Its view model type is MineVM from the common library package, not the mine module's own MineVM.
 */
public class AuthenticationSuccessActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TextView mTvSuccess;
    private TextView mTvWaitCheck;
    private TextView mTvReturnAuthentioncationList;
    private Gson gson;
    private String name;

    /**
     * Launches without the "name" extra, so getStringExtra returns null and that null is what gets
     * saved.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthenticationSuccessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_success;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        // Written under AuthenticationSuccessName each time the screen is created, replacing any
        // earlier value.
        SharedPreUtils.getInstance().putString("AuthenticationSuccessName",name);
        gson = new Gson();
        ImmersionBarUtil.BarForWhite(this);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(v -> finish());
        mTvSuccess = findViewById(R.id.tv_success);
        mTvWaitCheck = findViewById(R.id.tv_wait_check);
        mTvReturnAuthentioncationList = findViewById(R.id.tv_return_authentioncation_list);
        mTvReturnAuthentioncationList.setOnClickListener(this);
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_return_authentioncation_list){
            AuthenticationManagerActivity.start(this);
        }
    }
}
