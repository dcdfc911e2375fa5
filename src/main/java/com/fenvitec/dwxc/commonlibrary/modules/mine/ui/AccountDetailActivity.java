/*
 * Shows the account's income and expenditure totals and a paged list of account detail entries,
 * with pull-to-refresh and load-more. initView wires the views and adapter, registers the refresh
 * listener and requests the first page. Each request goes through the inherited view model; its
 * result rewrites the header text, appends entries to the adapter and ends both refresh
 * indicators. The page counter is the only paging state: load-more raises it and refresh resets it
 * to 1.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.AccountDatailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class AccountDetailActivity extends BaseMVVMActivity<MineVM> {

    private TextView mTvPrice;
    private RecyclerView mRvDetail;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent with each request; the page size is fixed at 10 in loadData.
     */
    private int page = 1;
    private AccountDatailAdapter accountDatailAdapter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, AccountDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvPrice = findViewById(R.id.tv_price);
        mRvDetail = findViewById(R.id.rv_detail);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        accountDatailAdapter = new AccountDatailAdapter(this);
        mRvDetail.setAdapter(accountDatailAdapter);
        listener();
        loadData();
    }

    private void listener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before loading, so the second load-more asks for page 3
                // with size 10.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The old entries are cleared first because loadData only appends; without this a
                // refresh would show page 1 twice.
                accountDatailAdapter.clearList();
                accountDatailAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        mViewModel.acountDetailBean(page, 10).observe(this, bean -> {
            if (bean != null) {
                List<AccountDetailBean.SubDtosBean> subDtos = bean.getSubDtos();
                // The header is rebuilt from every non-null response, e.g. income 120 and
                // expenditure 30 give "收入120|支出30".
                mTvPrice.setText("收入" + bean.getIncome() + "|支出" + bean.getExpenditure());
                if (subDtos != null && subDtos.size() > 0) {
                    accountDatailAdapter.add(subDtos);
                }

            } else {
                // A null response leaves the list as it is and only shows the no-more-content
                // toast.
                ToastUtils.showToast("没有更多内容");
            }
            // Both indicators are finished whichever gesture started the load, so the spinner
            // stops in either case.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();

        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

}
