/*
 * Takes the new payment password in the change-password flow. When the PasswordView reports a full
 * entry, it opens AgainPwdActivity with the entered string, adds itself to the shared
 * Constants.pwdList and closes.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.password.OnPasswordInputFinish;
import com.fenvitec.dwxc.mine.password.PasswordView;

public class NewPwdActivity extends BaseMVVMActivity {

    private TitleBar2View mTb;
    private PasswordView mPwdView;
    private String pwdOne;

    /**
     * Starts the screen with no extras. The password arrives only from the user's input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewPwdActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pwd;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mPwdView = findViewById(R.id.pwd_view);
        mPwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The entered password goes to AgainPwdActivity as the value to confirm there.
                // This screen is then recorded in Constants.pwdList and finished, so Back does not
                // return to it.
                AgainPwdActivity.start(NewPwdActivity.this,mPwdView.getStrPassword());
                Constants.pwdList.add(NewPwdActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
