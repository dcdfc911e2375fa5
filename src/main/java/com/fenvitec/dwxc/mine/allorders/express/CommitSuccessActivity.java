/*
 * Success screen reached through the static start helper, which CommitSuccessActivity's caller on
 * the express form uses; it sets a white immersion bar, looks up the title bar and the button, and
 * registers itself as the button's click listener.
 */
package com.fenvitec.dwxc.mine.allorders.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class CommitSuccessActivity extends BaseMVVMActivity implements View.OnClickListener{

    private TitleBar2View mTbCpmment;
    private Button mBtnMore;

    /**
     * Launches with a plain intent and no extras, so this screen receives no data about what was
     * submitted.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CommitSuccessActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_success2;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbCpmment = (TitleBar2View) findViewById(R.id.tb_cpmment);
        mBtnMore = (Button) findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
