/*
 * Confirms a password by asking for it a second time. The first entry arrives as the pwdOne extra
 * from start, and when the PasswordView reports a finished input, that input is compared with it.
 * On a match the view model saves the password and the success screen opens; on a mismatch only a
 * toast is shown and the input stays as entered.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.password.OnPasswordInputFinish;
import com.fenvitec.dwxc.mine.password.PasswordView;

public class AgainPwdActivity extends BaseMVVMActivity<MineVM> {
    private TitleBar2View mTb;
    private PasswordView mPwdView;
    private String pwdOne;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_again_pwd;
    }

    public static void start(Context context, String pwdOne) {
        Intent intent = new Intent(context, AgainPwdActivity.class);
        intent.putExtra("pwdOne", pwdOne);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // pwdOne must be non-null, since inputFinish calls equals on it.
        pwdOne = getIntent().getStringExtra("pwdOne");
        mTb = findViewById(R.id.tb);
        mPwdView = findViewById(R.id.pwd_view);
        mPwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (pwdOne.equals(mPwdView.getStrPassword())) {
                    // Any emitted result counts as success. Constants.isPayPassword is set to "1",
                    // this activity is added to Constants.pwdList, and then the activity finishes.
                    mViewModel.setPwd(pwdOne).observe(AgainPwdActivity.this, result -> {
                        Constants.isPayPassword = "1";
                        PwdSetSuccessActivity.start(AgainPwdActivity.this);
                        Constants.pwdList.add(AgainPwdActivity.this);
                        AgainPwdActivity.this.finish();
                    });
                } else {
                    ToastUtils.showToast("两次密码不一致");
                }
            }
        });


    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
