/*
 * Lists preview orders for one status filter, ten per page, fetched through
 * MineVM.getPreviewOrderList and drawn by PreviewOrderAdapter. Every full reload resets page to 1
 * and clears both mList and the adapter before calling loadData: on resume, on becoming visible
 * after a resume, on pull-to-refresh and on a new search keyword. Load-more raises page and
 * appends. Tapping a row opens AllOrdersDetailActivity with request code 666, and a 666 result
 * drops that order's row. The confirm-receipt action calls confirmGoods and removes the row only
 * when it succeeds.
 */
package com.fenvitec.dwxc.mine.allorders.preview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.DividerItemDecoration;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.allorders.AllOrdersDetailActivity;
import com.fenvitec.dwxc.mine.allorders.crowd.CrowdOrderAdapter;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.fragment.BaseSearchFragment;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PreviewOrderTypeFragment extends BaseSearchFragment<MineVM> implements CrowdOrderAdapter.PassDetail, CrowdOrderAdapter.DoSomething {

    private static final String FRAGMENT_TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with the next request. It is stepped back when a load-more returns
     * nothing.
     */
    private int page = 1;
    private RecyclerView mRv;
    private PreviewOrderAdapter orderAdapter;
    /**
     * Rows gathered across all pages loaded so far. A page-1 result replaces it and later pages
     * append to it.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Status filter read from the arguments. The value 100 sends no status at all, so every status
     * is listed.
     */
    private int type;
    /**
     * Search text from setParam. It stays null until the first search, and once set it is sent
     * with every later load.
     */
    private String keyword;
    private CommonSimpleWindow mCommonSimpleWindow2;


    public static PreviewOrderTypeFragment newInstance(int type) {
        PreviewOrderTypeFragment fragment = new PreviewOrderTypeFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
        }
    }

    /**
     * Set on the first onResume and never cleared. A visibility hint can arrive before onResume,
     * and this flag keeps such an early call from triggering a reload.
     */
    boolean isResumeBoole = false;

    @Override
    public void onResume() {
        // Reloads from page 1 on every resume, so the list is rebuilt when the user returns from
        // the detail screen.
        super.onResume();
        isResumeBoole = true;
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: " + type);
            page = 1;
            mList.clear();
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    /**
     * Builds the request from type, keyword and page. In the callback the adapter is emptied, the
     * new page goes into mList, and the whole of mList is added back. For example, page 2 with 10
     * rows after a 10-row page 1 leaves mList and the adapter at 20 rows.
     */
    private void loadData() {
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        if (type != 100) {
            orderRequestBean.setOrderStatus(type);
        }
        if (keyword != null) {
            orderRequestBean.setKeyword(keyword);
        }
        orderRequestBean.setPageNum(page);
        orderRequestBean.setPageSize(10);
        mViewModel.getPreviewOrderList(orderRequestBean).observe(this, orderBeans -> {
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(orderBeans);
            if (mList != null && mList.size() > 0) {
                orderAdapter.setType(type);
                orderAdapter.add(mList);
            }
            // A load-more that comes back empty steps page back. For example, if page 3 is empty,
            // page returns to 2 and the next pull-up asks for page 3 again.
            if (page > 1 && orderBeans.isEmpty()) {
                ToastUtils.showToast("没有更多内容");
                page--;
            }
            // Both indicators are stopped on every result, because the same callback serves
            // refresh and load-more.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_try_order_type;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRv = view.findViewById(R.id.rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        mRv.addItemDecoration(dividerItemDecoration);

        // Uses the type read in onCreate, which is why the arguments are read there as well as in
        // onResume.
        orderAdapter = new PreviewOrderAdapter(getActivity(), type);
        mRv.setAdapter(orderAdapter);
        listener();

        orderAdapter.setDoSomething(this);
        orderAdapter.setPassDetail(this);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 and keeps the current keyword.
                page = 1;
                mList.clear();
                orderAdapter.clearList();
                orderAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    @Override
    public void setParam(String key) {
        // A new keyword restarts at page 1. The page-1 callback in loadData then clears mList.
        keyword = key;
        page = 1;
        orderAdapter.clearList();
        orderAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "onHiddenChanged: " + type);
        // Reloads only when the page becomes visible after the fragment has resumed at least once.
        if (isVisibleToUser && isResumeBoole) {
            mList.clear();
            Log.e("TAG", "onResume: " + mList.size());
            Log.e("TAG", "onResume: " + mList.size());
            page = 1;
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code and the result code must both be 666. The rows whose id matches the
        // returned orderId are removed from the adapter's list only.
        if (requestCode == 666 && resultCode == 666) {
            long orderId = data.getExtras().getLong("orderId");
            List<OrderBean> list = orderAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (orderId == list.get(i).getId()) {
                    list.remove(i);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderAdapter != null) {
            // Stops the adapter's timers so they don't keep running after the fragment is gone.
            orderAdapter.cancelAllTimers();
        }
    }

    /**
     * The type parameter here is the row action, not the status filter field. Only action 2
     * (confirm receipt) is handled, and any other value does nothing.
     */
    @Override
    public void doSomething(int position, int type, int orderId) {
        if (type == 2) {
            //确认收货
            okReceive(orderId, position);
        }
    }

    @Override
    public void passDatail(long orderId) {
        // Started with request code 666 so that onActivityResult can match the result to this
        // screen.
        Intent intent = new Intent(getActivity(), AllOrdersDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, 666);
    }

    /**
     * The order's row is removed only after confirmGoods succeeds, not when the dialog is
     * confirmed.
     */
    private void okReceive(int orderId, int position) {
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("您确认订单商品已收到?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {

                        // The result is observed against the activity's lifecycle. Only response
                        // code 200 counts as success, and any other code leaves both lists
                        // unchanged.
                        mViewModel.confirmGoods(orderId).observe(getActivity(), response -> {
                            if (response.code == 200) {
                                removeOrder(mList, orderId);
                                removeOrder(orderAdapter.getList(), orderId);
                                orderAdapter.notifyDataSetChanged();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();
    }

    /**
     * Removes only the first entry whose id equals orderId and then stops. If no entry matches,
     * the list is left unchanged.
     */
    private static void removeOrder(List<OrderBean> list, long orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == orderId) {
                list.remove(i);
                return;
            }
        }
    }

}
