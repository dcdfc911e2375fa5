/*
 * Shows a page-based customer list inside a pull-to-refresh layout, for a type chosen at creation.
 * newInstance stores the type in the arguments, and initView reads it back, attaches the adapter,
 * runs the first load and registers the refresh listener. Refresh resets pageNum to 1, and
 * load-more increments it before calling loadData. loadData itself only shows a long toast.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.CustomerListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyCustomerListFragment extends BaseMVVMFragment {
    private RecyclerView mRv;
    private int type;
    private SmartRefreshLayout refresh;
    private int pageNum = 1;
    private int pageSize = 20;
    private CustomerListAdapter customerListAdapter;

    /**
     * The type travels in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static MyCustomerListFragment newInstance(int type) {//type=0全部，1今日新增,2本周新增,3本月新增
        MyCustomerListFragment fragment = new MyCustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_customer_list;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        refresh = (SmartRefreshLayout) findView(R.id.refresh_srl);

        customerListAdapter = new CustomerListAdapter(getActivity());
        mRv.setAdapter(customerListAdapter);
        loadData(pageNum, pageSize, type);
        listener();
    }

    private void listener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the call, for example from 1 to 2 on the first
                // load-more.
                pageNum++;
                loadData(pageNum, pageSize, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(pageNum, pageSize, type);
            }
        });
    }

    private void loadData(int pageNum, int pageSize, int type) {

        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_LONG).show();
    }
}
