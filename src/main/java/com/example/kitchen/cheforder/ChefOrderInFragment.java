/*
 * Shows one status-filtered page of a chef's orders in a RecyclerView inside a pull-to-refresh
 * layout that loads ten orders per page. Row buttons from ChefOrderAdapter open confirmation or
 * reason-input dialogs, then call KitchenVm to accept, cancel, confirm arrival or delete an order.
 * Each successful call triggers srl.autoRefresh, which reloads from page one. Tapping a row opens
 * ChefOrderDesilsActivity with the order id. The backing list is shared with the adapter, so each
 * change to it is followed by a notify call.
 */
package com.example.kitchen.cheforder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.CheckStepRefundBean;
import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;
import com.example.kitchen.R;
import com.example.kitchen.adapter.ChefOrderAdapter;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//厨师订单页
public class ChefOrderInFragment extends BaseMVVMFragment<KitchenVm> {

    /**
     * Assigned in initSrl; every action callback and onResume call autoRefresh on it, so it must
     * be set before those run.
     */
    private SmartRefreshLayout srl;
    /**
     * Page index starting at 1: onRefresh resets it to 1, and onLoadMore adds one before fetching.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged to orderComboListChef; the first tab's page holds null.
     */
    private String status = null;
    /**
     * The same list instance the adapter was built with, so rows change only through this list
     * followed by a notify call.
     */
    private ArrayList<KirchenOrderBean> kirchenOrderBeanArrayList;

    /**
     * Used when the fragment is restored; initView takes the status back from the arguments.
     */
    public ChefOrderInFragment(){
    }

    /**
     * Stores status in the field and in the arguments Bundle, so a fragment recreated through the
     * no-arg constructor gets the same status back in initView.
     */
    public ChefOrderInFragment(String status){
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kitchen_order_in;
    }

    @Override
    protected void initView(View view) {

        // Arguments win over the field; without them status keeps the field's value, which is null
        // after the no-arg constructor.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        // The list and adapter are created before the refresh listener, whose callbacks clear and
        // fill that list.
        initRvView(view);
        initSrl(view);
    }

    private ChefOrderAdapter kirchenOrderAdapter;

    private void initRvView(View view) {

        RecyclerView rv = view.findViewById(R.id.rv);
        kirchenOrderBeanArrayList = new ArrayList<>();
        kirchenOrderAdapter = new ChefOrderAdapter(R.layout.adapter_chef_order,kirchenOrderBeanArrayList);
        kirchenOrderAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.kitchen_order_empty,null));
        rv.setAdapter(kirchenOrderAdapter);

        kirchenOrderAdapter.setILiJiJieDan(new ChefOrderAdapter.LiJiJieDan() {
            @Override
            public void onLiJiJieDan(int order) {

                // Accepting is a two-step action: nothing is sent until the user confirms this
                // dialog.
                new MsgCenterPop(getActivity())
                        .setTitle("是否确认接单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                lijijiedan(order);
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();

            }
        });

        kirchenOrderAdapter.setIShenQingQuXiao(new ChefOrderAdapter.ShenQingQuXiao() {
            @Override
            public void onShenQingQuXiao(int orderId, boolean step) {
                // Cancelling here asks only for a reason; confirming the input sends it with the
                // order id through quXiaoDingDan.
                new  MsgCenterPop_shurukang(getActivity())
                        .setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                            @Override
                            public void onConfirm(String reason) {
                                quXiaoDingDan(orderId, reason);
                            }
                        })
                        .showDialog();
            }
        });

        kirchenOrderAdapter.setIQueRenDaoJia(new ChefOrderAdapter.QueRenDaoJia() {
            @Override
            public void onQueRenDaoJia(int orderId) {
                // Arrival is confirmed at once, with no dialog.
                quRenDaoJia(orderId);
            }
        });

        kirchenOrderAdapter.setIShanChuDingDan(new ChefOrderAdapter.ShanChuDingDan() {
            @Override
            public void ShanChuDingDan(int orderId) {
                new MsgCenterPop(getActivity())
                        .setTitle("是否确认删除订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                shanChuDingDan(orderId);
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();
            }
        });

        kirchenOrderAdapter.setOnItemClickListener((adapter, itemView, i) -> {

            Intent intent = new Intent(getContext(), ChefOrderDesilsActivity.class);
            // i indexes the shared list, so it picks the tapped row; its id goes to the details
            // screen as the orderId extra.
            intent.putExtra("orderId", kirchenOrderBeanArrayList.get(i).getId());
            startActivity(intent);
        });

    }

    //立即接单
    private void lijijiedan(int orderId){
        // Observed with this fragment as lifecycle owner; code 200 reloads the list from page one,
        // and any other code shows the server message as a toast.
        mViewModel.orderReceive(orderId).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.code == 200){
                    srl.autoRefresh();
                    return;
                }
                ToastUtils.showToast(baseResponse.message);
            }
        });

    }
    private void checkStepRefund(int orderId){
        mViewModel.checkStepRefund(orderId).observe(this, new Observer<CheckStepRefundBean>() {
            @Override
            public void onChanged(CheckStepRefundBean checkStepRefundBean) {
                // A flag of 1 adds a confirmation step titled with the server's message before the
                // reason input. Any other value, not only 0, goes straight to the reason input.
                // Both paths end in quXiaoDingDan with the typed reason.
                if (checkStepRefundBean.getStepRefundFlag() == 1){
                    new MsgCenterPop(getActivity())
                            .setTitle(checkStepRefundBean.getMessage())
                            .setConfirm("确认")
                            .setCancle("取消")
                            .setClickListener(new MsgCenterPop.IPopClickListener() {//输入框
                                @Override
                                public void onConfirm() {
                                    new MsgCenterPop_shurukang(getActivity())
                                            .setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                                                @Override
                                                public void onConfirm(String reason) {
                                                    quXiaoDingDan(orderId, reason);
                                                }
                                            }).showDialog();
                                }

                                @Override
                                public void onCancel() {
                                    CommonPopWindow.dismiss();
                                }
                            }).showDialog();
                }else {//如果为0时  就不需要再次提示进行二次弹窗了
                    new  MsgCenterPop_shurukang(getActivity())
                            .setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                                @Override
                                public void onConfirm(String reason) {
                                    quXiaoDingDan(orderId, reason);
                                }
                            })
                            .showDialog();
                }

            }
        });
    }

    /**
     * Package-visible and final; builds the request from id, fixed source and reason, logs it,
     * then posts it through cancelOrder, refreshing on code 200 and showing a toast otherwise.
     */
    final void quXiaoDingDan(int orderId, String reason){
        CancelOrderJson cancelOrderJson = new CancelOrderJson();
        cancelOrderJson.setOrderId(orderId);
        cancelOrderJson.setSource(2);//厨师
        cancelOrderJson.setReason(reason);//取消原因

        Logger.d("cancelOrderJson = %s", cancelOrderJson.toString());

        mViewModel.cancelOrder(cancelOrderJson)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        if (baseResponse.code == 200){
                            srl.autoRefresh();
                            return;
                        }
                        ToastUtils.showToast(baseResponse.message);
                    }
                });
    }
    private void quRenDaoJia(int orderId){
        // Same reply handling as lijijiedan: code 200 reloads, and other codes show the message.
        mViewModel.confirmHome(orderId)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        if (baseResponse.code == 200){
                            srl.autoRefresh();
                            return;
                        }
                        ToastUtils.showToast(baseResponse.message);
                    }
                });
    }
    private void shanChuDingDan(int orderId){
        // The first argument is a fixed 2 sent with the order id; the reply is handled as in the
        // other actions.
        mViewModel.delete(2, orderId).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.code == 200){
                    srl.autoRefresh();
                    return;
                }
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }
    private void initSrl(View view) {

        srl = view.findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before fetching, so after the first page (pageNum 1) a pull-up requests
                // page 2, and initData appends the results.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page, clearing the rows and notifying before the fetch makes
                // initData take its empty-list branch and show the whole new page.
                pageNum = 1;
                kirchenOrderBeanArrayList.clear();
                kirchenOrderAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }


    private void initData() {

        // Page size is fixed at 10, here and in the request below.
        Logger.d("pageNum = %s ,pageSize = %s , status=%s",pageNum, 10,status);

        mViewModel.orderComboListChef(pageNum, 10,status).observe(this, new Observer<List<KirchenOrderBean>>() {
            @Override
            public void onChanged(List<KirchenOrderBean> kirchenOrderBeans) {
                // An empty list means a first load or refresh, so a full notify is used; otherwise
                // only new rows are announced. Example: with 10 rows shown and page 2 returning 4,
                // curSize is 10 and rows 10 to 13 are inserted.
                if (kirchenOrderBeanArrayList.size() == 0) {
                    kirchenOrderBeanArrayList.addAll(kirchenOrderBeans);
                    kirchenOrderAdapter.notifyDataSetChanged();
                } else {
                    int curSize = kirchenOrderBeanArrayList.size();
                    kirchenOrderBeanArrayList.addAll(kirchenOrderBeans);
                    kirchenOrderAdapter.notifyItemRangeInserted(curSize,kirchenOrderBeanArrayList.size() - curSize);
                }

                // Both are finished because this one callback serves pull-to-refresh and load-more
                // alike.
                srl.finishRefresh(true);
                srl.finishLoadMore(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the details screen, so the page reloads
        // from page one and shows changes made there.
        srl.autoRefresh();
    }

}
