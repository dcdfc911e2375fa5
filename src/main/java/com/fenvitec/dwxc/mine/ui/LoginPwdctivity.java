/*
 * Lets the user request an SMS code for the phone number held by UserDataManager and check that
 * code with the server. A successful send starts a countdown on the send text. onDestroy cancels
 * that countdown.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

/**
 * Step that sends and checks an SMS code. The "type" extra decides which screen Next opens.
 */
public class LoginPwdctivity extends BaseMVVMActivity<LoginVM> implements View.OnClickListener {

    private TitleBar2View mTb;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvPhone;
    private EditText mEtSms;
    private TextView mTvSms;
    private Button mBtnNext;
    private TimeCount mTimeCount;
    /**
     * Read from the "type" extra; 0 when it is missing. Only 1 and 2 lead anywhere.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginPwdctivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Countdown of 60000 ms with 1000 ms ticks, shown on mTvSms.
        mTimeCount = new TimeCount(60000, 1000, mTvSms);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwdctivity;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        type = getIntent().getIntExtra("type", 0);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mEtSms = (EditText) findViewById(R.id.et_sms);
        mTvSms = (TextView) findViewById(R.id.tv_sms);
        mTvSms.setOnClickListener(this);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_sms) {
            // The code goes to the phone the user logged in with.
            getSms(UserDataManager.getUserPhone());
        } else if (id == R.id.btn_next) {
            // Next moves on only after the server accepts the SMS code sent to that phone (code 200).
            if (!TextUtils.isEmpty(mEtSms.getText().toString())) {
                mViewModel.checkAuthCode(UserDataManager.getUserPhone(), mEtSms.getText().toString()).observe(this, response -> {
                    if (response.code == 200) {
                        // An accepted code with any type other than 1 or 2, including the default
                        // 0, opens nothing.
                        if (type == 1) {
                            PhonePwdActivity.satrt(LoginPwdctivity.this);
                        } else if (type == 2) {
                            LoginPwdTwoActivity.start(LoginPwdctivity.this);
                        }
                    } else {
                        ToastUtils.showToast("验证码错误或已失效！");
                    }
                });
            } else {
                ToastUtils.showToast("请输入验证码！");
            }
        }
    }


    private void getSms(String phone) {
        // Passes 3 as the second argument with the phone number.
        mViewModel.getSms(phone, 3)
                .observe(LoginPwdctivity.this, model -> {
                    // The countdown starts only on code 200, but the server message is shown in
                    // every case.
                    if (model.code == 200) {
                        mTimeCount.start();
                    }
                    ToastUtils.showToast(model.message);
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking after the screen is gone; the null check
        // covers the case where onBindView never created it.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
