/*
 * Shows the user's referrer. initView binds the views and observes MineVM's recommend-info
 * LiveData; each non-null value loads the avatar as a circle through GlideUtil and fills in the
 * nickname and phone. start launches the screen from a given Context.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

/**
 * 推荐人信息
 */

public class RecommendActivity extends BaseMVVMActivity<MineVM> {
    private TitleBar2View mTb;
    private ImageView mIv;
    private RelativeLayout mLlNoLogin;
    private TextView mTvName,mTvShenfen,mTvWx,mTvPhone;

    /**
     * The intent adds no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context;
     * starting from a non-Activity context can fail.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mIv = findViewById(R.id.iv);
        mLlNoLogin = findViewById(R.id.ll_no_login);
        mTvName = findViewById(R.id.tv_name);
        mTvShenfen = findViewById(R.id.tv_shenfen);
        mTvWx = findViewById(R.id.tv_wx);
        mTvPhone = findViewById(R.id.tv_phone);

        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed. A null value leaves the previous content on screen.
        mViewModel.getRecommendInfo().observe(this, recommendInfo -> {
            if (recommendInfo != null){
                GlideUtil.setCircleGrid(this,recommendInfo.getHeadImg(),mIv);
                mTvName.setText(recommendInfo.getNickName());
                mTvPhone.setText(recommendInfo.getPhoneNum());
            }
        });

    }

    /**
     * Nothing to bind here; all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
