/*
 * Takes the current payment password. When the PasswordView reports a full entry, it opens
 * NewPwdActivity. It stays on the back stack, since it neither finishes nor joins
 * Constants.pwdList.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.password.OnPasswordInputFinish;
import com.fenvitec.dwxc.mine.password.PasswordView;

public class OldPwdActivity extends BaseMVVMActivity {

    private TitleBar2View mTb;
    private PasswordView mPwdView;

    public static void start(Context context) {
        Intent starter = new Intent(context, OldPwdActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mPwdView = findViewById(R.id.pwd_view);
        mPwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The entered value is held only in this local. NewPwdActivity is started with no
                // extras.
                String pwd=mPwdView.getStrPassword();
                NewPwdActivity.start(OldPwdActivity.this);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
