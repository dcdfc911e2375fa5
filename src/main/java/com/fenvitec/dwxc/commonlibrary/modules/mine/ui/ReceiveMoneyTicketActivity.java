/*
 * Shows a coupon-claim screen with a two-column grid of goods below it. initView looks up every
 * view, registers this activity as the click listener for the claim row and the goods row, and
 * sets up the grid's layout, adapter and spacing. Clicks on those two rows only show a toast.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.FlGodsAdapter;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;

public class ReceiveMoneyTicketActivity extends BaseMVVMActivity implements View.OnClickListener {
    /**
     * Launches the screen with no extras, since nothing here reads any.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiveMoneyTicketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_money_ticket;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    private TitleBar2View mTb;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvCommend;
    private ImageView mLogo;
    private TextView mCouponTypeTv;
    private TextView mCouponTipTv;
    private TextView mCouponMoneyTv;
    private TextView mCouponTimeTv;
    private TextView mCouponGetTv;
    private ImageView mIvGood;
    private TextView mTvGood;
    private TextView mTvGoodPrice;
    private TextView mTvGoodPriceDel;
    private RecyclerView mRv;
    private RelativeLayout mRlGet;
    private RelativeLayout mRlGood;

    @Override
    protected void initView() {
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvCommend = (TextView) findViewById(R.id.tv_commend);
        mLogo = (ImageView) findViewById(R.id.logo);
        mCouponTypeTv = (TextView) findViewById(R.id.coupon_type_tv);
        mCouponTipTv = (TextView) findViewById(R.id.coupon_tip_tv);
        mCouponMoneyTv = (TextView) findViewById(R.id.coupon_money_tv);
        mCouponTimeTv = (TextView) findViewById(R.id.coupon_time_tv);
        mCouponGetTv = (TextView) findViewById(R.id.coupon_get_tv);
        // rl_get and rl_good are the only views given this listener, so onClick never sees any
        // other id.
        mRlGet = findViewById(R.id.rl_get);
        mRlGet.setOnClickListener(this);
        mIvGood = (ImageView) findViewById(R.id.iv_good);
        mTvGood = (TextView) findViewById(R.id.tv_good);
        mTvGoodPrice = (TextView) findViewById(R.id.tv_good_price);
        mTvGoodPriceDel = (TextView) findViewById(R.id.tv_good_price_del);
        mRlGood = findViewById(R.id.rl_good);
        mRlGood.setOnClickListener(this);
        mRv = (RecyclerView) findViewById(R.id.rv);

        // A span count of 2 lays the goods out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRv.setLayoutManager(gridLayoutManager);
        // The adapter is built from the activity context alone; this class never hands it a list
        // of items.
        FlGodsAdapter flGodsAdapter = new FlGodsAdapter(ReceiveMoneyTicketActivity.this);
        mRv.setAdapter(flGodsAdapter);
        // The two numbers are passed to SpaceItemDecoration unchanged, and their meaning is
        // defined in that class.
        mRv.addItemDecoration(new SpaceItemDecoration(13, 10));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id. An id that matches neither branch is ignored.
        if (id == R.id.rl_get) {
            ToastUtils.showToast("领取");
        } else if (id == R.id.rl_good) {
            ToastUtils.showToast("商品");
        }
    }
}
