/*
 * Shows the customer summary screen and routes taps to other screens. initView styles the status
 * bar, finds the views, listens for clicks on the back label and the four count labels, and
 * attaches a ranking adapter built on mList. onBindView then adds the item listener. Each count
 * label opens the customer list with its own type from 0 to 3, and any ranking item opens the
 * single-customer screen.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.ConsumeRankAdapter;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerActivity extends BaseMVVMActivity<RebateVM> implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvCenter;
    private ImageView mUserIv;
    private TextView mUserNameTv;
    private TextView mGuideTv;
    private TextView mTotalNumTv;
    private TextView mTodayAddTv;
    private TextView mWeekAddTv;
    private TextView mMonthAddTv;
    private RecyclerView mConsumeRv;
    private ConsumeRankAdapter mAdapter;
    private TextView mInvitedTv;
    private List<UserOrderQueryBean.SubUserListBean> mList = new ArrayList<>();

    /**
     * Starts the screen with no extras, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCustomerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(true).statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024).
                navigationBarEnable(true).flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white).init();
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvLeft.setOnClickListener(this);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mUserIv = (ImageView) findViewById(R.id.user_iv);
        mUserNameTv = (TextView) findViewById(R.id.user_name_tv);
        mGuideTv = (TextView) findViewById(R.id.guide_tv);
        mTotalNumTv = (TextView) findViewById(R.id.total_num_tv);
        mTotalNumTv.setOnClickListener(this);
        mTodayAddTv = (TextView) findViewById(R.id.today_add_tv);
        mTodayAddTv.setOnClickListener(this);
        mWeekAddTv = (TextView) findViewById(R.id.week_add_tv);
        mWeekAddTv.setOnClickListener(this);
        mMonthAddTv = (TextView) findViewById(R.id.month_add_tv);
        mMonthAddTv.setOnClickListener(this);
        mConsumeRv = (RecyclerView) findViewById(R.id.consume_rv);
        mAdapter = new ConsumeRankAdapter(mList);
        mConsumeRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Relies on initView having already created mAdapter.
        listener();
    }

    private void listener() {
        // The position is not forwarded; SingleCustomerActivity.start receives only this activity
        // as context.
        mAdapter.setOnItemClickListener((adapter, view, position) -> SingleCustomerActivity.start(this));
    }

    @Override
    public void onClick(View v) {
        // The labels map to list types as follows: total 0, today 1, week 2, month 3. The back
        // label closes the screen.
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.total_num_tv) {
            CustomerListActivity.start(this, 0);
        } else if (id == R.id.today_add_tv) {
            CustomerListActivity.start(this, 1);
        } else if (id == R.id.week_add_tv) {
            CustomerListActivity.start(this, 2);
        } else if (id == R.id.month_add_tv) {
            CustomerListActivity.start(this, 3);
        }
    }

}
