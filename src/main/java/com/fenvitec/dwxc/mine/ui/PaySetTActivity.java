/*
 * Verifies the user by SMS code before a payment password is set. onBindView fills the avatar,
 * nickname and masked phone from the cached user info. The code button asks the view model to send
 * a code to that phone and starts a 60-second countdown on success. The next button checks the
 * typed code against the same phone, and on success opens NewPwdActivity, joins Constants.pwdList
 * and closes.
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

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;

public class PaySetTActivity extends BaseMVVMActivity<LoginVM> implements View.OnClickListener{

    private TextView tv_phone;
    private TextView tv_name;
    private TextView sended_tv;
    private EditText mEtSms;
    private TextView mTvSms;
    private Button mBtnNext;
    private TimeCount mTimeCount;
    /**
     * Filled only when cached user info exists. Otherwise both the SMS request and the code check
     * receive null.
     */
    private String phone;
    private ImageView iv;
    private String username;

    public static void start(Context context) {
        Intent starter = new Intent(context, PaySetTActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_set_t;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        iv=findViewById(R.id.iv);
        tv_name = findViewById(R.id.tv_name);
        sended_tv=findViewById(R.id.has_send_tv);
        tv_phone=findViewById(R.id.tv_phone);
        mEtSms = findViewById(R.id.et_sms);
        mTvSms = findViewById(R.id.tv_sms);
        mTvSms.setOnClickListener(this);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
       MineInfo userInfo= CacheManager.getUserInfo();
       if (userInfo != null) {
           GlideUtil.setCircleGrid(this,userInfo.getHeadImg(),iv);
           username=userInfo.getNickname();
           phone=userInfo.getPhone();
           tv_name.setText(username);
           // Hides the four digits at indexes 3 to 6, for example "13812345678" becomes
           // "138****5678". The phone must have at least 7 characters or substring throws. Digits
           // outside that range stay as they are.
           String maskedPhone=phone.substring(0,3)+"****"+phone.substring(7);
           tv_phone.setText(maskedPhone);
       }
        // Counts 60 000 ms in 1000 ms ticks on mTvSms. It is only created here and started only
        // after a successful SMS send.
        mTimeCount=new TimeCount(60_000,1000,mTvSms);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sms) {
            // Sends the code to the phone read from the cache, not to anything the user typed.
            getSms(phone);
        } else if (id == R.id.btn_next) {
            // An empty code is rejected locally with a prompt and never reaches the server.
            if(!TextUtils.isEmpty(mEtSms.getText().toString())){
                mViewModel.checkAuthCode(phone,mEtSms.getText().toString()).observe(this, response -> {
                    // Only response code 200 counts as a valid code. Any other code shows the
                    // "wrong or expired" message.
                    if (response.code==200){
                        NewPwdActivity.start(this);
                        Constants.pwdList.add(this);
                        finish();
                    }else {
                        ToastUtils.showToast("验证码错误或已失效！");
                    }
                });
            }else {
                ToastUtils.showToast("请输入验证码！");
            }
        }
    }
    private void getSms(String tvPhone) {
        // The second argument 2 is passed unchanged to LoginVM.getSms.
        mViewModel.getSms(tvPhone,2)
                .observe(PaySetTActivity.this, response -> {
                    // The "sent" label and the countdown appear only when the server answers 200,
                    // so a failed send leaves the button as it was.
                    if (response.code==200){
                        sended_tv.setVisibility(View.VISIBLE);
                        mTimeCount.start();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking into mTvSms after the screen is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
