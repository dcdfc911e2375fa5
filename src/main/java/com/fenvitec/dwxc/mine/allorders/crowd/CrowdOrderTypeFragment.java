/*
 * Shows one paged list of crowd orders for the status passed to newInstance, loaded through MineVM
 * and displayed by CrowdOrderAdapter inside a SmartRefreshLayout. Every reload path (resume,
 * becoming visible after a resume, pull-to-refresh, a new search keyword) resets page to 1,
 * empties the adapter and calls loadData, while load-more increments page and calls it again.
 * loadData keeps mList as the rows gathered across pages and feeds the whole list back into the
 * adapter on each response. The adapter calls back through doSomething for row actions and
 * passDatail to open the detail screen, whose result lets rows be dropped by order id.
 */
package com.fenvitec.dwxc.mine.allorders.crowd;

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
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.fragment.BaseSearchFragment;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CrowdOrderTypeFragment extends BaseSearchFragment<MineVM> implements CrowdOrderAdapter.DoSomething, CrowdOrderAdapter.PassDetail {
    private RecyclerView mRv;
    private CrowdOrderAdapter orderAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the latest request; loadData compares each reply's page against it to
     * discard stale replies, and steps it back when a later page comes back empty.
     */
    private int page = 1;
    private String keyword;
    /**
     * Rows received since the last reset, in page order; the adapter is cleared and refilled from
     * this list on every response.
     */
    private List<OrderBean> mList = new ArrayList<>();
    private static final String FRAGMENT_TYPE = "type";
    /**
     * Status filter read from the arguments: 100 makes loadData send no status, and any other
     * value is sent as orderStatus and also handed to the adapter.
     */
    private int type;
    private CommonSimpleWindow mCommonSimpleWindow2;
    /**
     * Set on the first onResume, so setUserVisibleHint only reloads once the fragment has resumed
     * and its adapter has been built in initView.
     */
    boolean isResumeBoole = false;

    /**
     * Puts type in the arguments bundle so it survives re-creation; onCreate, initView and
     * onResume all read it back from there.
     */
    public static CrowdOrderTypeFragment newInstance(int type) {
        CrowdOrderTypeFragment fragment = new CrowdOrderTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isResumeBoole = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: " + type);
            // Each resume starts again from the first page, so coming back from another screen
            // refetches the list instead of keeping old rows.
            page = 1;
            mList.clear();
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            loadData();

        }
    }

    private void loadData() {
        OrderRequestBean requestBean = new OrderRequestBean();
        if (type != 100) {
            requestBean.setOrderStatus(type);
        }
        if (keyword != null) {
            requestBean.setKeyword(keyword);
        }

        requestBean.setPageNum(page);
        requestBean.setPageSize(10);
        // Captures the page this request is for, since page can change before the reply arrives;
        // e.g. a request for page 2 followed by a refresh that sets page to 1 makes the page-2
        // reply be ignored.
        final int requestPage = page;
        mViewModel.getCrowdOrderList(requestBean).observe(this, orderBeanList -> {
            if (requestPage != page) {
                return;
            }
            // Clearing the adapter before re-adding mList keeps it from holding the earlier pages
            // twice.
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            // A first-page reply replaces everything gathered so far; replies for later pages
            // append to it.
            if (requestPage == 1) {
                mList.clear();
            }
            mList.addAll(orderBeanList);
            if (mList != null && mList.size() > 0) {
                orderAdapter.setType(type);
                orderAdapter.add(mList);
            }
            // An empty page past the first means the end was reached, so page is stepped back;
            // e.g. page 3 empty sets page to 2, and the next scroll asks for page 3 again.
            if (requestPage > 1 && orderBeanList.isEmpty()) {
                page--;
                ToastUtils.showToast("没有更多内容");
            }
            // The refresh and load-more animations stop either way.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crowd_order_type;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: " + type);

        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRv = view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        mRv.addItemDecoration(itemDecoration);
        // The adapter takes the type read just above, so the arguments must be read before this
        // line.
        orderAdapter = new CrowdOrderAdapter(getActivity(), type);
        mRv.setAdapter(orderAdapter);

        listener();
        // Registers this fragment as both adapter callbacks; doSomething and passDatail can only
        // be reached after initView has run.
        orderAdapter.setDoSomething(this);
        orderAdapter.setPassDetail(this);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended to mList by loadData; if it comes back empty, loadData
                // steps page back.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page and empties both the local list and the adapter before
                // refetching.
                page = 1;
                mList.clear();
                orderAdapter.clearList();
                orderAdapter.notifyDataSetChanged();
                loadData();

            }
        });
    }

    @Override
    public void setParam(String keyword) {
        // The keyword stays in effect for all later requests, including refresh and load-more;
        // mList is not cleared here, but loadData clears it when the first-page reply arrives.
        this.keyword = keyword;
        page = 1;
        orderAdapter.clearList();
        orderAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "onHiddenChanged: " + type);
        // Reloads only after the first onResume, because before that the adapter may not exist yet
        // and onResume does the first load itself.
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
        // The request code matches the one used in passDatail; the detail screen returns the
        // orderId whose rows are dropped here.
        if (requestCode == 666 && resultCode == 666) {
            long orderId = data.getExtras().getLong("orderId");
            List<OrderBean> list = orderAdapter.getList();

            // Removes entries from the adapter's list whose id equals the returned order id, then
            // redraws.
            for (int i = 0; i < list.size(); i++) {
                if (orderId == (list.get(i).getId())) {
                    list.remove(i);
                    orderAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timers the adapter holds once the fragment is gone; the null check covers
        // destruction before initView has built the adapter.
        if (orderAdapter != null) {
            orderAdapter.cancelAllTimers();
        }
    }

    @Override
    public void doSomething(int position, int type, int orderId) {
        // Only action type 2 is handled, passing the order id and row position to okReceive; every
        // other action type does nothing.
        switch (type) {
            case 2:
                okReceive(orderId, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void passDatail(long orderId) {
        // Started for result so that onActivityResult can drop the order when the detail screen
        // comes back with code 666.
        Intent intent = new Intent(getActivity(), AllOrdersDetailActivity.class);
        intent.putExtra("orderId",orderId);
        startActivityForResult(intent,666);
    }


    /**
     * Builds the confirm-receipt popup. When the server confirms it, the rows with the confirmed order
     * id are removed.
     */
    private void okReceive(int orderId, int position) {
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("您确认订单商品已收到?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        mViewModel.confirmGoods(orderId).observe(getActivity(),
                                response -> {
                                    // Any response code other than 200 leaves both lists
                                    // untouched.
                                    if (response.code != 200) {
                                        return;
                                    }
                                    List<OrderBean> list = orderAdapter.getList();
                                    // Scans from the end so that removing an index does not shift
                                    // entries still to be checked; every row with that id is
                                    // removed.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        if (orderId == list.get(i).getId()) {
                                            list.remove(i);
                                        }
                                    }
                                    // mList is trimmed as well, otherwise the next loadData reply
                                    // would put the confirmed order back into the adapter.
                                    for (int i = mList.size() - 1; i >= 0; i--) {
                                        if (orderId == mList.get(i).getId()) {
                                            mList.remove(i);
                                        }
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                })
                .build();
    }

}
