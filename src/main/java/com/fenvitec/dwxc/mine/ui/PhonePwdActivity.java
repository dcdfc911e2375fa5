/*
 * A form screen with a title bar, avatar, name, phone, new-password field, show/hide checkbox, SMS
 * code field and next button. Only the next button has a listener, and it opens ActivateActivity
 * without reading any of the fields. The screen is launched through the static satrt helper, which
 * passes no extras.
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
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class PhonePwdActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TitleBar2View mTb;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvPhone;
    private EditText mTvNewPwd;
    private CheckBox mIvHidePw;
    private EditText mEtSms;
    private TextView mTvSms;
    private Button mBtnNext;

    /**
     * Starts the screen with an empty intent, so nothing in the screen may depend on intent
     * extras.
     */
    public static void satrt(Context context) {
        Intent starter = new Intent(context, PhonePwdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_pwd;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * findViewById returns null for an id missing from activity_phone_pwd. Only mBtnNext is
     * dereferenced here, so it is the one view whose absence would crash.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        mTb = (TitleBar2View) findViewById(R.id.tb);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvNewPwd = (EditText) findViewById(R.id.tv_new_pwd);
        mIvHidePw = (CheckBox) findViewById(R.id.iv_hide_pw);
        mEtSms = (EditText) findViewById(R.id.et_sms);
        mTvSms = (TextView) findViewById(R.id.tv_sms);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // This screen is not finished, so pressing back from ActivateActivity returns to it.
            ActivateActivity.start(this);
        }
    }
}
