/*
 * Shows a submission-success screen, which start opens with no extras. Tapping the
 * customer-service label opens a one-to-one chat with Constants.Customer_Service through
 * SessionHelper and then closes this screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;

public class CommitSuccessActivity extends BaseMVVMActivity implements View.OnClickListener {
    private TextView mTvCallKf;
    public static void start(Context context){
        Intent intent = new Intent(context, CommitSuccessActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvCallKf = (TextView) findViewById(R.id.tv_call_kf);
        mTvCallKf.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    if (v.getId() == R.id.tv_call_kf) {
            // finish runs after the chat is started, so leaving the chat goes back to the screen
            // beneath this one, not to this one.
            SessionHelper.startP2PSession(this, Constants.Customer_Service,null);
            finish();
    }
    }
}
