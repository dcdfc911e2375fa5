/*
 * Returns whatever the user typed in the et_wx field to the calling activity when the title bar's
 * right view is tapped, then closes.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class WxCodeActivity extends BaseMVVMActivity {

    private TitleBar2View mTb;
    private EditText mEtWx;
    private String mWx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_code;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb= findViewById(R.id.tb);
        mEtWx= findViewById(R.id.et_wx);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onRightViewClick(TextView rightView) {
        super.onRightViewClick(rightView);
        // Empty input is still returned, as an empty string; no check is made.
        mWx = mEtWx.getText().toString();
        Intent intent= new Intent();
        intent.putExtra("mWx",mWx);
        // Result code 66 is a custom value, not RESULT_OK, so the caller must test for 66 and read
        // the "mWx" extra.
        setResult(66,intent);
        finish();
    }
}
