/*
 * Screen with new-password fields and two show/hide checkboxes, reached from the SMS step when its
 * type is 2. Clicks from both checkboxes and the complete button go to onClick. onClick acts only
 * on the complete button, which opens AccountSafeActivity; the entered text is not read here.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;

public class LoginPwdTwoActivity extends BaseMVVMActivity implements View.OnClickListener {

    private ImageView mIv;
    private TextView mTvName;
    private EditText mTvNewPwd;
    private CheckBox mIvHidePw;
    private TextView mTvNewPwdR;
    private CheckBox mIvHidePw2;
    private Button mBtnComplete;

    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LoginPwdTwoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_two;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvNewPwd = (EditText) findViewById(R.id.tv_new_pwd);
        mIvHidePw = (CheckBox) findViewById(R.id.iv_hide_pw);
        mIvHidePw.setOnClickListener(this);
        mTvNewPwdR = (TextView) findViewById(R.id.tv_new_pwd_r);
        mIvHidePw2 = (CheckBox) findViewById(R.id.iv_hide_pw2);
        mIvHidePw2.setOnClickListener(this);
        mBtnComplete = (Button) findViewById(R.id.btn_complete);
        mBtnComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the complete button's id is handled here.
        int id = v.getId();
        if (id == R.id.btn_complete) {
            AccountSafeActivity.start(LoginPwdTwoActivity.this);
        }
    }

}
