/*
 * Shows the user's invitation records as a paged list, ten per page, loaded through
 * MineVM.invitationRecord. The first page loads as soon as the views are set up. Pull to refresh
 * resets to page 1 and empties the adapter. Load more asks for the next page. Each non-empty page
 * is appended to the adapter.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.InvitedRecordAdapter;
import com.fenvitec.dwxc.mine.bean.InviteRecordBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InvitedRecordActivity extends BaseMVVMActivity<MineVM> {

    private TitleBar2View mTb;
    private RecyclerView mRv;
    private SmartRefreshLayout refreshLayout;
    private InvitedRecordAdapter invitedRecordAdapter;
    /**
     * One-based page number, shared by both gestures and read by loadData.
     */
    private int page = 1;

    private List<InviteRecordBean.ListBean> myList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, InvitedRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_record;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // The refresh layout is looked up from the base class's rootView, unlike the other views.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTb = findViewById(R.id.tb);
        mRv = findViewById(R.id.rv);
        invitedRecordAdapter = new InvitedRecordAdapter(this);
        mRv.setAdapter(invitedRecordAdapter);
        listener();
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so loadData asks for the next
                // page.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page and clears the adapter before reloading, so the first page is
                // not added on top of old rows.
                page = 1;
                myList.clear();
                invitedRecordAdapter.clearList();
                invitedRecordAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        // Requests ten records for the current page; each call adds a new observer for its own
        // response.
        mViewModel.invitationRecord(10, page).observe(this, listBeanList -> {
            List<InviteRecordBean.ListBean> list = listBeanList.getList();
            if (list != null && list.size() > 0) {
                invitedRecordAdapter.add(list);
            } else {
                Log.e("errr", "没有数据");
                // An empty first page only logs; the "no more" toast is kept for pages after the
                // first.
                if (page > 1) {
                    ToastUtils.showToast("没有更多内容");
                }
            }
            // Both indicators are finished on every response, whichever gesture started the load.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        });
    }
}
