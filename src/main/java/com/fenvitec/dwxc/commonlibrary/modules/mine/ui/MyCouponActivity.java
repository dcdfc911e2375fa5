/*
 * Lists the user's coupons in three tabs by use status, with per-tab counts in the tab labels.
 * initView binds the views and creates the adapter over mList. onBindView wires item-child clicks
 * and pull-to-refresh/load-more. onResume reloads the counts and the first page of the current
 * tab. Tab clicks reset all tab styles, highlight the chosen tab, set useStatus and reload from
 * page 1. Paging state lives in pageNum, pageSize and mList, which loadData updates.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private LinearLayout un_used_ll;
    private LinearLayout used_ll;
    private LinearLayout overdue_ll;
    private TextView un_used_tv;
    private View un_used_iv;
    private TextView used_tv;
    private View used_iv;
    private TextView overdue_tv;
    private View overdue_iv;
    private RecyclerView coupon_rv;
    private SmartRefreshLayout refreshLayout;
    private CouponAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; loadData fills it, and the item click handler reads it by
     * adapter position, so both expect the adapter to show mList in the same order.
     */
    private List<CouponBean> mList = new ArrayList<>();
    /**
     * Page to request, counted from 1; refreshes reset it and load-more advances it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    // 使用状态

    //使用状态：0->未使用；1->已使用；2-已过期

    private int useStatus = 0;


    public static void start(Context context){
        Intent intent = new Intent(context,MyCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // listener() and the refresh callbacks use mAdapter and refreshLayout, which initView
        // creates, so this relies on initView having run first.
        listener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        un_used_ll = (LinearLayout) findViewById(R.id.un_used_ll);
        used_ll = (LinearLayout) findViewById(R.id.used_ll);
        overdue_ll = (LinearLayout) findViewById(R.id.overdue_ll);
        un_used_tv = (TextView) findViewById(R.id.un_used_tv);
        un_used_iv = findViewById(R.id.un_used_iv);
        used_tv = (TextView) findViewById(R.id.used_tv);
        used_iv = findViewById(R.id.used_iv);
        overdue_tv = (TextView) findViewById(R.id.overdue_tv);
        overdue_iv = findViewById(R.id.overdue_iv);
        coupon_rv = (RecyclerView) findViewById(R.id.coupon_rv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        un_used_ll.setOnClickListener(this);
        used_ll.setOnClickListener(this);
        overdue_ll.setOnClickListener(this);

        mAdapter = new CouponAdapter(mList,0);
        coupon_rv.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the counts and the current tab's first page are
        // fetched again each time.
        loadTitle();
        loadData(true);
    }

    private void loadTitle(){
        mViewModel.getMyCouponNum().observe(this,bean -> {
            if(bean!=null) {
                // %d needs integral values from the count getters; a non-integer type would make
                // String.format throw.
                un_used_tv.setText(String.format("未使用(%d)", bean.getUseing()));
                used_tv.setText(String.format("已使用(%d)", bean.getUsed()));
                overdue_tv.setText(String.format("已过期(%d)", bean.getUsePast()));
            }
        });
    }

    private  void loadData(boolean isRefresh){
        // Example: a refresh requests page 1, and two later load-mores request pages 2 and 3.
        // pageNum is advanced before the request, whether or not that page returns data.
        if(isRefresh){
            pageNum = 1;
        }else{
            pageNum++;
        }
        mViewModel.getMyCoupons(pageNum,pageSize,useStatus).observe(this, list -> {
            // Only a non-null result changes the list and stops the refresh and load-more
            // indicators.
            if(list!=null){
                // A refresh replaces the list contents, and a load-more appends the page, so pages
                // appear in the order they were requested.
                if(isRefresh){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
    private void  listener(){
        mAdapter.addChildClickViewIds(R.id.card_right_rl);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.card_right_rl){
                // Only unused coupons (status 0) open CanUseActivity with the tapped coupon; taps
                // on other coupons do nothing.
                if(mList.get(position).getUseStatus()==0){
                    CanUseActivity.start(this,mList.get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab follows the same steps: reset all styles, highlight its own label and
        // indicator, store its status, then reload from page 1.
        int id = v.getId();
        if (id == R.id.un_used_ll) {
            defaultUI();
            un_used_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
            un_used_iv.setVisibility(View.VISIBLE);
            useStatus = 0;
            loadData(true);
        } else if (id == R.id.used_ll) {
            defaultUI();
            used_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
            used_iv.setVisibility(View.VISIBLE);
            useStatus = 1;
            loadData(true);
        } else if (id == R.id.overdue_ll) {
            defaultUI();
            overdue_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
            overdue_iv.setVisibility(View.VISIBLE);
            useStatus = 2;
            loadData(true);
        }
    }

    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
        // After the base handling, the right view opens ReceiveCouponActivity with argument 0.
        ReceiveCouponActivity.start(this,0);
    }

    /**
     * Greys all three labels and hides all indicators; INVISIBLE keeps their space, so the tab row
     * does not shift when one is shown again.
     */
    private void defaultUI() {
        un_used_tv.setTextColor(getResources().getColor(R.color.color_FF999999));
        used_tv.setTextColor(getResources().getColor(R.color.color_FF999999));
        overdue_tv.setTextColor(getResources().getColor(R.color.color_FF999999));
        un_used_iv.setVisibility(View.INVISIBLE);
        used_iv.setVisibility(View.INVISIBLE);
        overdue_iv.setVisibility(View.INVISIBLE);

    }
}
