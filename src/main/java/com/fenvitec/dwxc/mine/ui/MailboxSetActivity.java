/*
 * Binds an email address to the account in two steps handled by one onClick that dispatches on
 * view id. Tapping tv_sms validates the address and asks MineVM to send a code, starting a
 * countdown on success. Tapping btn_next submits the address with the typed code and moves to
 * ActivateActivity on a 200 response. Cached user info fills the name and avatar at bind time, and
 * the countdown is cancelled in onDestroy.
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
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;

public class MailboxSetActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBar2View mTb;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvPhone;
    private EditText mEtEmail;
    private EditText mEtSms;
    private TextView mTvSms;
    private Button mBtnNext;
    /**
     * Countdown tied to mTvSms; it is created in onBindView and started only after a code is sent
     * successfully.
     */
    private TimeCount mTimeCount;

    public static void start(Context context) {
        Intent intent=new Intent(context, MailboxSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_set;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mIv = findViewById(R.id.iv);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mEtEmail = findViewById(R.id.et_email);
        mEtSms = findViewById(R.id.et_sms);
        mTvSms = findViewById(R.id.tv_sms);
        mTvSms.setOnClickListener(this);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // 60000 ms in total with 1000 ms ticks gives sixty one-second updates driven on mTvSms.
        mTimeCount = new TimeCount(60000, 1000, mTvSms);
        MineInfo mineInfo = CacheManager.getUserInfo();
        // With no cached user, the name and avatar keep whatever the layout defines.
        if (mineInfo != null) {
            String nickName = mineInfo.getNickname();
            mTvName.setText(nickName);
            GlideUtil.setCircleGrid(this, mineInfo.getHeadImg(), mIv);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit path checks only that the email and code fields are non-empty, stopping at
        // the first empty one with a toast.
        if (id == R.id.btn_next) {
                String email = mEtEmail.getText().toString();
                if(TextUtils.isEmpty(email))
                {
                    ToastUtils.showToast("请输入邮箱");
                    return;
                }

                String emailCode = mEtSms.getText().toString();
                if(TextUtils.isEmpty(emailCode))
                {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }

                /**
                 * 提交激活邮箱数据
                 */
                mViewModel.emailSubmit(email, emailCode).observe(this, userLoginStateBaseResponse -> {
                        // On code 200 the activation screen opens and this one closes; any other
                        // code shows the server message and leaves both inputs in place for
                        // another try.
                        if(userLoginStateBaseResponse.code == 200)
                        {
                            ActivateActivity.start(MailboxSetActivity.this);
                            finish();
                        }else{
                            ToastUtils.showToast(userLoginStateBaseResponse.message);
                        }
                });
        } else if (id == R.id.tv_sms) {
                // The send-code path rejects an empty field first and then a malformed address,
                // each with its own toast, before any request is made.
                String cureremail = mEtEmail.getText().toString();
                if(TextUtils.isEmpty(cureremail))
                {
                    ToastUtils.showToast("请输入邮箱");
                    return;
                }
                if(!PhoneVerifyUtil.isEmail(cureremail))
                {
                    ToastUtils.showToast("邮箱格式不正确");
                    return;
                }
                /**
                 * 发送验证码
                 */
                mViewModel.emailCode(cureremail).observe(this, objectBaseResponse -> {
                        if(objectBaseResponse.code == 200)
                        {
                            // The countdown starts only once the server accepts the request, so a
                            // failed send does not start it.
                            mTimeCount.start();
                            ToastUtils.showToast("验证码发送成功，请去邮箱里查看");
                        }else{
                            ToastUtils.showToast(objectBaseResponse.message);
                        }
                });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onBindView created the timer;
        // cancelling before super.onDestroy stops the countdown along with the screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
