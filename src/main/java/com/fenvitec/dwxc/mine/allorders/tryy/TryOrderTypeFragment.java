/*
 * Shows a paged, searchable list of trial orders for one order status and lets the user confirm
 * receipt of an order. The status arrives through newInstance, is stored in the fragment
 * arguments, and is read back before the adapter is built. Refresh, load-more, a new keyword from
 * setParam, each resume and becoming visible after a resume all lead into loadData. loadData sends
 * an OrderRequestBean through MineVM and rebuilds the adapter rows from mList, which gathers every
 * page loaded so far. Adapter callbacks send action 2 to a confirm-receipt dialog, which removes
 * the order once the server accepts it.
 */
package com.fenvitec.dwxc.mine.allorders.tryy;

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

public class TryOrderTypeFragment extends BaseSearchFragment<MineVM> implements CrowdOrderAdapter.DoSomething , CrowdOrderAdapter.PassDetail {
    private static final String FRAGMENT_TYPE = "type";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRv;
    /**
     * Page number, starting at 1; load-more raises it before the request, and an empty later page
     * lowers it again.
     */
    private int page = 1;
    /**
     * Orders from every page loaded so far; each response clears the adapter and re-adds this
     * whole list, so it is the source of the rows.
     */
    private List<OrderBean> mList = new ArrayList<>();
    private TryOrderAdapter orderAdapter;
    /**
     * Stays null until setParam supplies a keyword; only then is it added to the request.
     */
    private String keyword;
    /**
     * The value 100 means no status filter: loadData then leaves orderStatus unset.
     */
    private int type; // 给订单状态
    private CommonSimpleWindow mCommonSimpleWindow2; // 确认收货弹窗

    public static TryOrderTypeFragment newInstance(int type) {
        TryOrderTypeFragment fragment = new TryOrderTypeFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_try_order_type2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
        }
    }

    @Override
    protected void initView(View view) {
        // type is read again here because the adapter below is constructed with it.
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr", "onCreate: "+type );
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRv = view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        mRv.addItemDecoration(decoration);
        orderAdapter = new TryOrderAdapter(getActivity(), type);
        mRv.setAdapter(orderAdapter);
        listener();
        // The fragment registers itself for both adapter callbacks, so row actions come back to
        // doSomething and passDatail.
        orderAdapter.setDoSomething(this);
        orderAdapter.setPassDetail(this);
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
                // Resetting to page 1 and emptying both lists first makes the response replace the
                // rows rather than append to them.
                page = 1;
                mList.clear();
                orderAdapter.clearList();
                orderAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        OrderRequestBean bean = new OrderRequestBean();
        // For example, type 2 sends orderStatus 2, while type 100 sends no status.
        if (type != 100) {
            bean.setOrderStatus(type);
        }
        if (keyword != null) {
            bean.setKeyword(keyword);
        }
        bean.setPageNum(page);
        bean.setPageSize(10);
        // Example: page 1 returned 10 orders and page 2 returns 4, so mList grows to 14 and all 14
        // are added back to the cleared adapter.
        mViewModel.getTrialOrderBeanList(bean).observe(this, list -> {
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(list);
            if (mList != null && mList.size() > 0) {
                orderAdapter.setType(type);
                orderAdapter.add(mList);
            }
            // The toast shows when a requested page past the first comes back empty, and the
            // page steps back so the next load-more asks for the same page again.
            if (list.isEmpty() && page > 1) {
                page--;
                ToastUtils.showToast("没有更多内容");
            }
            // Both indicators are finished, since either gesture may have started this load.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void setParam(String param) {
        // mList is not cleared here; the page-1 branch in the response clears it before the new
        // results are added.
        keyword = param;
        page = 1;
        orderAdapter.clearList();
        orderAdapter.notifyDataSetChanged();
        loadData();
    }

    boolean isResumeBoole = false;
    @Override
    public void onResume() {
        super.onResume();

        // The flag turns true on the first resume, and setUserVisibleHint reloads only after that.
        isResumeBoole=true;
        // Every resume reloads from page 1, so returning to this screen shows fresh data.
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            page = 1;
            mList.clear();
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            loadData();
        }



    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "onHiddenChanged: "+type );
        // Becoming visible again after a resume reloads from page 1, the same way a refresh does.
        if (isVisibleToUser&&isResumeBoole){
            mList.clear();
            Log.e("TAG", "onResume: "+mList.size() );
            Log.e("TAG", "onResume: "+mList.size() );
            page = 1;
            orderAdapter.clearList();
            orderAdapter.notifyDataSetChanged();
            loadData();
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderAdapter != null) {
            // The adapter owns timers that are cancelled here; the null check covers a destroy
            // before initView ran.
            orderAdapter.cancelAllTimers();
        }
    }

    @Override
    public void doSomething(int position, int type, int orderId) {
        // Only action 2, confirm receipt, is handled; other action codes do nothing.
        switch (type) {
            case 2: // 确认收货
                okReceive(orderId,position);
                break;
        }
    }
    private void okReceive(int orderId,int position) {
        // The order is captured when the dialog is built and later removed as an object, not by
        // position.
        final OrderBean item = orderAdapter.getList().get(position);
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

                        // The confirm result is observed on the activity's lifecycle, not the
                        // fragment's.
                        mViewModel.confirmGoods(orderId).observe(getActivity(), response -> {
                            // The order captured when the dialog was built is removed from the
                            // rows and from mList, and only after the confirm request succeeds.
                            if (response.code == 200) {
                                orderAdapter.getList().remove(item);
                                mList.remove(item);
                                orderAdapter.notifyDataSetChanged();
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
    }
}
