/*
 * Shows the result of a scan, read as a person and an invite code, and lets the user save the code
 * or cancel. onBindView splits the "string" extra into the two labels and keeps the code in
 * inviteCode. Tapping OK sends that code through MineVM.saveInviteCode and closes the screen once
 * the server reports success.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

public class ScanResultActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private TextView mCode;
    private TextView mTvCode;
    private TextView mPerson;
    private TextView mTvPerson;
    private TextView mTvCancle;
    private TextView mTvOk;

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mCode = (TextView) findViewById(R.id.code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mPerson = (TextView) findViewById(R.id.person);
        mTvPerson = (TextView) findViewById(R.id.tv_person);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvCancle.setOnClickListener(this);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);


    }

    /**
     * This adds no "string" extra, so a screen opened this way shows empty labels and leaves
     * inviteCode null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the raw scanned text taken from the launching intent.
     */
    private String scanInfo;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // This writes into mTvCode and mTvPerson, so initView must already have bound them.
        scanInfo = getIntent().getStringExtra("string");
        if (!TextUtils.isEmpty(scanInfo)) {
            // scanned text is "person:inviteCode"
            String[] s = scanInfo.split(":");
            // For "name:code", s[0] becomes the person label and s[1] becomes the code. With no
            // colon, s has one element and nothing is set. With extra colons, only the second
            // segment is used.
            if (s.length > 1) {
                inviteCode = s[1];
                mTvCode.setText(inviteCode);
                mTvPerson.setText(s[0]);
            }
        }

    }

    /**
     * Stays null unless onBindView parsed a code. The OK handler sends whatever value it holds.
     */
    private String inviteCode;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            finish();
        } else if (id == R.id.tv_ok) {
            // Each OK tap starts a new request and attaches a new observer, which is bound to this
            // activity's lifecycle.
            mViewModel.saveInviteCode(inviteCode).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    // Code 200 is treated as success. For any other code, the server's message is
                    // shown and the screen stays open.
                    if (baseResponse.code == 200) {
                        ToastUtils.showToast("保存成功");
                        finish();
                    } else {
                        ToastUtils.showToast(baseResponse.message);
                    }

                }
            });
        }
    }
}
