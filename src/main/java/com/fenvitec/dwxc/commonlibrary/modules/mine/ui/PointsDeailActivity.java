/*
 * Lists the user's point income and expense history page by page, with pull-to-refresh and
 * load-more, under a header showing income and expense totals. initView binds the views, attaches
 * the adapter, observes integrationTotal() for the header, wires the refresh listener and loads
 * the first page. The page field is the only paging state. Load-more advances it, refresh resets
 * it to 1 and empties the adapter, and loadData always requests that page with a size of 10.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.PointDetailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationTotalBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PointsDeailActivity extends BaseMVVMActivity<MineVM> {

    private RecyclerView mRvDetail;
    private PointDetailAdapter pointDetailAdapter;
    private TextView mTvPrice;
    private List<IntegrationListBean> list = new ArrayList<>();
    /**
     * Page number sent to integrationList, starting at 1. Only the refresh and load-more callbacks
     * change it.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, PointsDeailActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_deail;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTvPrice = findViewById(R.id.tv_price);
        mRvDetail = findViewById(R.id.rv_detail);
        pointDetailAdapter = new PointDetailAdapter(this);
        mRvDetail.setAdapter(pointDetailAdapter);
        mViewModel.integrationTotal().observe(this, new Observer<IntegrationTotalBean>() {
            @Override
            public void onChanged(IntegrationTotalBean integrationTotalBean) {
                if (integrationTotalBean != null) {
                    // Header text is income, a bar, then expense. For example, totals 120 and 30
                    // give "收入120|支出30".
                    mTvPrice.setText("收入" + integrationTotalBean.getIncomeIntegraion() + "|" + "支出" + integrationTotalBean.getExpenseIntegraion());
                }
            }
        });
        listener();
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The adapter is emptied before the request, so page 1 replaces the old rows
                // rather than extending them.
                pointDetailAdapter.clearList();
                pointDetailAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        mViewModel.integrationList(page, 10).observe(this, integrationListBeans -> {
            // A non-empty page is appended to the adapter. A null or empty result only shows a "no
            // more content" toast and adds nothing.
            if (integrationListBeans != null && integrationListBeans.size() > 0) {
                pointDetailAdapter.add(integrationListBeans);
            } else {
                ToastUtils.showToast("没有更多内容");
            }
            // Both spinners are stopped on every result, whichever gesture started the load.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
