/*
 * Shows a paged, keyword-searchable list of the user's after-sale items for one service status.
 * newInstance stores the status in the arguments; initView builds the adapter over mList and wires
 * pull-to-refresh and load-more. Every reload, whether from onResume, becoming visible, setParam
 * or pull-to-refresh, sets page back to 1, empties the rows and calls newLoadData, which requests
 * ten items per page and appends the result; load-more only raises page first. page, keyword and
 * serviceStatus are shared state read by each request, and row taps read mList by position.
 */
package com.fenvitec.dwxc.mine.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.BaseAdapter;
import com.fenvitec.dwxc.mine.adapter.NewProductAdapter;
import com.fenvitec.dwxc.mine.bean.NewMyProductsJson;
import com.fenvitec.dwxc.mine.bean.NewMyProductsList;
import com.fenvitec.dwxc.mine.fragment.BaseSearchFragment;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineProductFragment extends BaseSearchFragment<MineVM> {

    private RecyclerView mRv;
    private int page = 1;
    private List<NewMyProductsList> mList;
    private SmartRefreshLayout refreshLayout;
    private String keyword;
    private NewProductAdapter mAdapter;
    /**
     * Boxed, so it stays null when the fragment has no arguments; newLoadData sends it as the
     * order status filter.
     */
    private Integer serviceStatus;

    public static MineProductFragment newInstance(int serviceStatus) {

        MineProductFragment workFragment = new MineProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("serviceStatus", serviceStatus);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {//传递过来的参数
            serviceStatus = getArguments().getInt("serviceStatus");
        }
    }

    /**
     * Set by the first onResume and never cleared, so setUserVisibleHint reloads only after the
     * fragment has resumed once and mAdapter exists.
     */
    boolean isResumeBoole = false;

    @Override
    public void onResume() {
        // Relies on initView having built mAdapter; each resume reloads from page 1 with the
        // current keyword.
        super.onResume();
        isResumeBoole = true;
        if (getArguments() != null) {//传递过来的参数
            serviceStatus = getArguments().getInt("serviceStatus");
            page = 1;
            mAdapter.clearList();
            mAdapter.notifyDataSetChanged();
            newLoadData();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page whose view the pager has destroyed reloads in onResume once the view is back.
        if (isVisibleToUser && isResumeBoole && getView() != null) {
            //在这里开始刷新操作
            page = 1;
            mAdapter.clearList();
            mAdapter.notifyDataSetChanged();
            newLoadData();
        }

    }

    @Override
    public void setParam(String keyword) {
        this.keyword = keyword;
        // Resets to page 1 and empties the shown rows; newLoadData's result refills them.
        page = 1;
        mAdapter.clearList();
        mAdapter.notifyDataSetChanged();
        newLoadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_product;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {//传递过来的参数
            serviceStatus = getArguments().getInt("serviceStatus");
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mList = new ArrayList<>();
        mAdapter = new NewProductAdapter(getContext(), mList);
        mRv.setAdapter(mAdapter);
        listener();
        // pos indexes mList, so mList must hold the same rows, in the same order, as the adapter
        // shows.
        mAdapter.setClick(new BaseAdapter.IClick() {
            @Override
            public void click(int pos) {
                if (mList == null || mList.size() <= 0) {
                    return;
                }
                int status = mList.get(pos).getStatus();
                // Items with status 4 stop at the toast and never open the detail screen.
                if (status == 4) {
                    ToastUtils.showToast("已取消");
                    return;
                }


                Intent intent = new Intent(getContext(), AfterDetailsActivity.class);


                // The detail screen receives the item id plus both courier numbers as extras.
                intent.putExtra("id", mList.get(pos).getId());
                intent.putExtra("merchantDeliverySn", mList.get(pos).getMerchantDeliverySn());
                intent.putExtra("userDeliverySn", mList.get(pos).getUserDeliverySn());

                startActivity(intent);
            }
        });


    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and not lowered when the response is empty, so
                // another pull asks for the next page number again.
                page++;
                newLoadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears mList directly, while the other reload paths call mAdapter.clearList.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                newLoadData();
            }
        });
    }


    private void newLoadData() {
        NewMyProductsJson json = new NewMyProductsJson();
        json.setPageNum(page);
        json.setPageSize(10);
        json.setOrderStatus(this.serviceStatus);
        json.setKeyword(keyword);
        // Observed with the view's lifecycle owner, so results stop arriving once the view is
        // destroyed.
        final int requestPage = page;
        mViewModel.list(json).observe(getViewLifecycleOwner(), data -> {

            // Example: a pull-down resets page to 1 while the page 2 request is still out; when
            // page 2 answers, requestPage is 2 and page is 1, so those stale rows are dropped.
            if (requestPage != page) return;
            // A page 1 result replaces the rows; later pages append to them.
            if (page == 1) mList.clear();
            mList.addAll(data);

            // mList is never null here. Only the new page is passed to the adapter. An empty
            // result past page 1 shows the end-of-list toast.
            if (data != null && data.size() > 0) {
                mAdapter.setType(serviceStatus);
                mAdapter.add(data);

            } else {
                if (page > 1) ToastUtils.showToast("没有更多内容");
            }
            mAdapter.notifyDataSetChanged();

            // Both indicators are stopped because either a refresh or a load-more may have started
            // this request.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }
}
