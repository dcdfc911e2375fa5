/*
 * Shows a paged list of group orders for one order status, with pull-to-refresh, load-more,
 * keyword search, and confirm-receipt and delete actions. The status code comes from the fragment
 * arguments, and 100 means no status filter. Each reset sets page to 1 and empties mList and the
 * adapter before loadData asks the view model for a page. The observer rebuilds the adapter from
 * mList, which collects every page loaded so far. Row callbacks from the adapter open confirm
 * dialogs or the detail screen, and a result from that screen can remove an order from the list.
 */
package com.fenvitec.dwxc.mine.allorders.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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

public class GroupOrderTypeFragment extends BaseSearchFragment<MineVM> implements GroupOrderAdapter.DoSomething, GroupOrderAdapter.PassDetail {
    private static final String FRAGMENT_TYPE = "type";
    /**
     * Holds every page loaded since the last reset; the adapter is refilled from this list on each
     * response, so it must be cleared whenever page goes back to 1.
     */
    private List<OrderBean> mList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRv;
    private GroupOrderAdapter groupOrderAdapter;
    private int type;
    /**
     * One-based page number; load-more raises it before the request, and the response handler
     * lowers it again when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Stays null until setParam is called, and while null no keyword is put in the request.
     */
    private String keyword;

    private CommonSimpleWindow mCommonSimpleWindow;
    private CommonSimpleWindow mCommonSimpleWindow2;

    /**
     * Set in onResume and never reset here, so setUserVisibleHint reloads only once onResume has
     * run and the adapter exists.
     */
    boolean isResumeBoole =false;
    /**
     * The status code is stored in the arguments, so newInstance(2) gives type 2 when onCreate,
     * initView or onResume read it back.
     */
    public static GroupOrderTypeFragment newInstance(int type) {
        GroupOrderTypeFragment fragment = new GroupOrderTypeFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumeBoole = true;
        // Every resume starts again from page 1 and reloads, so the list is fetched anew each time
        // the fragment comes back to the foreground.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: "+type );
            page=1;
            mList.clear();
            groupOrderAdapter.clearList();
            groupOrderAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_order_type;
    }

    @Override
    public void setParam(String keyword) {
        // A new search restarts at page 1; mList is not cleared here, but the response handler
        // clears it because page is 1.
        this.keyword = keyword;
        page = 1;
        groupOrderAdapter.clearList();
        groupOrderAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "onHiddenChanged: " +type );
        // Reloads only when the fragment becomes visible after it has resumed, skipping the call
        // before the adapter is set up.
        if (isVisibleToUser&&isResumeBoole){
            mList.clear();
            Log.e("TAG", "onResume: "+mList.size() );
            Log.e("TAG", "onResume: "+mList.size() );
            page=1;
            groupOrderAdapter.clearList();
            groupOrderAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    protected void initView(View v) {

        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: "+type );
        }
        refreshLayout = v.findViewById(R.id.refreshLayout);
        mRv = v.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        mRv.addItemDecoration(itemDecoration);
        // The adapter receives the status code here, and loadData sets it again with setType
        // before adding items.
        groupOrderAdapter = new GroupOrderAdapter(getActivity(), type);
        mRv.setAdapter(groupOrderAdapter);

        listener();
        // Registers this fragment for the adapter's row-action and detail callbacks.
        groupOrderAdapter.setDoSomething(this);
        groupOrderAdapter.setPassDetail(this);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; if that page is empty, the response
                // handler steps it back.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh performs the same full reset as onResume.
                page = 1;
                mList.clear();
                groupOrderAdapter.clearList();
                groupOrderAdapter.notifyDataSetChanged();
                loadData();
            }
        });

    }

    private void loadData() {
        // Built from the current type, keyword and page, with a fixed page size of 10.
        OrderRequestBean requestBean = new OrderRequestBean();
        // 100 means all orders, so no status filter is sent
        if (type != 100) {
            requestBean.setOrderStatus(type);
        }
        if (keyword != null) {
            requestBean.setKeyword(keyword);
        }
        requestBean.setPageNum(page);
        requestBean.setPageSize(10);
        // The handler reads page as it stands when the data arrives, not as it was when the
        // request was sent.
        mViewModel.getGroupOrderList(requestBean).observe(this, list -> {
            // The adapter is emptied and refilled from all of mList, so earlier pages stay
            // visible: if page 1 returns 10 orders and page 2 returns 4, mList holds 14 and the
            // adapter gets all 14.
            groupOrderAdapter.clearList();
            groupOrderAdapter.notifyDataSetChanged();
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(list);
            // Items are added only when mList is non-empty, so an empty first page leaves the
            // adapter empty.
            if (mList != null && mList.size() > 0) {
                groupOrderAdapter.setType(type);
                groupOrderAdapter.add(mList);
            }
            // An empty later page undoes the increment, so the next load-more asks for the same
            // page again: if page 3 is empty, page returns to 2 and a no-more-content toast
            // appears.
            if (list.isEmpty() && page > 1) {
                page--;
                ToastUtils.showToast("没有更多内容");
            }
            // Both finish calls run on every response, ending whichever indicator is active,
            // refresh or load-more.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        });

    }

    @Override
    public void doSomething(int position, int type, int id) {

        /**
         type 1待付款
         2待收货
         3已取消
         4已完成
         */
        if (type == 2) {
            okReceive(id, position);
        } else if (type == 3) {
            okPopup(id, position);

        }
    }


    //确认收货
    private void okReceive(int orderId, int position) {
        // The order is captured by position now and later removed as an object, so the removal
        // does not depend on its position when the confirm succeeds.
        final OrderBean item = groupOrderAdapter.getList().get(position);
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
                        // The result is observed with the activity as lifecycle owner.
                        mViewModel.confirmGoods(orderId).observe(getActivity(), data -> {
                            // Once the confirm succeeds, the order captured when the dialog was
                            // built is removed from the adapter's list and from mList.
                            if (data.code == 200) {
                                groupOrderAdapter.getList().remove(item);
                                mList.remove(item);
                                groupOrderAdapter.notifyDataSetChanged();
                            }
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

    private void okPopup(int orderId, int position) {
        // Same flow as okReceive, but it calls deleteOrder and shows a success toast before
        // removing the captured order from both lists.
        final OrderBean item = groupOrderAdapter.getList().get(position);
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认删除该订单?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        mViewModel.deleteOrder(orderId).observe(getActivity(), data -> {
                            if (data.code == 200) {
                                ToastUtils.showToast("删除订单成功");
                                groupOrderAdapter.getList().remove(item);
                                mList.remove(item);
                                groupOrderAdapter.notifyDataSetChanged();
                            }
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

    @Override
    public void passDatail(long orderId) {
        // Opens the detail screen with request code 666, which onActivityResult checks for.
        Intent intent = new Intent(getActivity(), AllOrdersDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code are both 666 removes an order; the
        // returned orderId is matched against each id in the adapter's list.
        if (requestCode == 666 && resultCode == 666) {
            Bundle extras = data.getExtras();
            long orderId = extras.getLong("orderId");
            List<OrderBean> list = groupOrderAdapter.getList();
            for (int i = 0; i < list.size(); i++) {

                if (orderId == list.get(i).getId()) {
                    list.remove(i);
                    groupOrderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupOrderAdapter != null) {
            // Stops the adapter's timers when the fragment is destroyed.
            groupOrderAdapter.cancelAllTimers();
        }
    }
}
