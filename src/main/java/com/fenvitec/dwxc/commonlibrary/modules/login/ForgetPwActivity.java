/*
 * First password-reset screen, with phone and pw fields, an SMS button and a button that opens
 * ForgetPw2Activity. The SMS button starts a TimeCount bound to its own TextView. onBindView
 * creates the TimeCount with a 60 000 ms total and a 1 000 ms tick, so the timer exists only after
 * binding. onDestroy cancels it before the base teardown and then releases the ImmersionBar state
 * that initView set up.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.gyf.immersionbar.ImmersionBar;

public class ForgetPwActivity extends BaseMVVMActivity implements View.OnClickListener {
    private Button mBtn_login;
    private TextView mTv_sms;
    private EditText mEt_phone, mEt_pw;
    private TimeCount mTimeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mEt_phone = findViewById(R.id.et_phone);
        mEt_pw = findViewById(R.id.et_pw);
        mTv_sms = findViewById(R.id.tv_sms);
        mBtn_login = findViewById(R.id.btn_login);
        mTv_sms.setOnClickListener(this);
        mBtn_login.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTimeCount=new TimeCount(60 * 1000, 1000, mTv_sms);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_sms){
          mTimeCount.start();
        }else if (v.getId()==R.id.btn_login){
            ForgetPw2Activity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onBindView has created the timer.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
    }
}
