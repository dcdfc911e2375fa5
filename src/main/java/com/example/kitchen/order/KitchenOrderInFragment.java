/*
 * Shows a paged list of orders for one status value and runs the per-order actions that the list
 * adapter reports. Each of the four change requests (cancelOrder, cancelRefund, delete,
 * confirmCompletion) goes through KitchenVm. On code 200 each one calls srl.autoRefresh(), which
 * resets to page 1, empties the shared list and reloads it; any other code shows the server
 * message as a toast. Loading starts from onResume, not initView, so the list is rebuilt each time
 * the page returns to the front. initView must run before onResume because srl, the adapter and
 * the list are all created there.
 */
package com.example.kitchen.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KirchenOrderAdapter;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class KitchenOrderInFragment extends BaseMVVMFragment<KitchenVm> {
    /**
     * Starts at 1, goes back to 1 on every refresh and grows by one on every load-more; the page
     * size is fixed at 10 in initData.
     */
    private int pageNum = 1;  // 当前页码
    /**
     * Stays null unless a status came through the constructor or the arguments; it is sent
     * unchanged as the filter of every list request.
     */
    private String status = null;
    /**
     * Passed to the adapter when it is created; initData appends to it and onRefresh clears it,
     * and each change is followed by an adapter notify call.
     */
    private ArrayList<KirchenOrderBean> kirchenOrderBeanArrayList;
    private KirchenOrderAdapter kirchenOrderAdapter;
    /**
     * Assigned in initSrl; onResume and every action callback use it, so they depend on initView
     * having run first.
     */
    private SmartRefreshLayout srl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kitchen_order_in;
    }

    @Override
    protected void initView(View view) {
        // A status found in the arguments overrides the field; with no arguments, the field keeps
        // whatever value it already had.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        initRvView(view);
        initSrl(view);
    }

    /**
     * Builds the list and the adapter, then wires each adapter callback either to a confirmation
     * dialog or straight to a request.
     */
    private void initRvView(View view) {
        RecyclerView rv = view.findViewById(R.id.rv);
        kirchenOrderBeanArrayList = new ArrayList<>();
        kirchenOrderAdapter = new KirchenOrderAdapter(R.layout.adapter_kitchen_order, kirchenOrderBeanArrayList);
        rv.setAdapter(kirchenOrderAdapter);
        kirchenOrderAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.kitchen_order_empty, null));
        kirchenOrderAdapter.setIQuXiaoDingDan(new KirchenOrderAdapter.QuXiaoDingDan() {
            @Override
            public void onQuXiaoDingDan(int orderId, boolean refund) {
                // refund picks the path: true first queries checkStepRefund and then collects a
                // typed reason, while false only asks for confirmation and cancels with an empty
                // reason.
                if (refund) {
                    //退款制
                    checkStepRefund(orderId);
                } else {
                    //非退款制
                    new MsgCenterPop(getActivity())
                            .setTitle("是否确认取消订单？")
                            .setConfirm("确认")
                            .setCancle("取消")
                            .setClickListener(new MsgCenterPop.IPopClickListener() {
                                @Override
                                public void onConfirm() {
                                    quXiaoDingDan(orderId, "");
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling only closes the dialog, and no request is sent.
                                    CommonPopWindow.dismiss();
                                }
                            })
                            .showDialog();
                }

            }
        });
        kirchenOrderAdapter.setIQuXiaoTuiKuan(new KirchenOrderAdapter.QuXiaoTuiKuan() {
            @Override
            public void onQuXiaoTuiKuan(int orderId) {
                new MsgCenterPop(getActivity())
                        .setTitle("是否确认取消退款？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                quXiaoTuiKuan(orderId);
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        })
                        .showDialog();
            }
        });
        kirchenOrderAdapter.setIShanChuDingDan(new KirchenOrderAdapter.ShanChuDingDan() {
            @Override
            public void onShanChuDingDan(int orderId) {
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
                        })
                        .showDialog();
            }
        });

        kirchenOrderAdapter.setIQueRenWanChen(new KirchenOrderAdapter.QueRenWanChen() {
            @Override
            public void onQueRenWanChen(int orderId) {
                queRenWanChen(orderId);
            }
        });
        kirchenOrderAdapter.setIQuPingJia(new KirchenOrderAdapter.QuPingJia() {
            @Override
            public void onQuPingJia(int orderId) {
                // Loads the order's combo info and passes it to PingJiaOrderActivity; this
                // observer is bound to the hosting activity, cast to LifecycleOwner, rather than
                // to this fragment.
                mViewModel.orderComboInfo(orderId).observe((LifecycleOwner) getContext(), orderComboInfoBean -> {
                    Intent intent = new Intent(getContext(), PingJiaOrderActivity.class);
                    intent.putExtra("orderComboInfoBean", orderComboInfoBean);
                    startActivity(intent);
                });

            }

            @Override
            public void onChanKanPingJia(int orderId) {
                // Same load as above, but the target activity also receives the order id under the
                // key "id".
                mViewModel.orderComboInfo(orderId).observe((LifecycleOwner) getContext(), orderComboInfoBean -> {
                    Intent intent = new Intent(getContext(), PingjiaDescilsActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("orderComboInfoBean", orderComboInfoBean);
                    startActivity(intent);
                });
            }
        });
        // position is used as an index into kirchenOrderBeanArrayList, so the id comes from the
        // list this fragment keeps.
        kirchenOrderAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getContext(), KitchenOrderDesilsActivity.class);
            intent.putExtra("orderId", kirchenOrderBeanArrayList.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * A flag of 1 adds one extra step: the server's message is shown for confirmation before the
     * reason input appears. Any other flag goes straight to the reason input. Either way, the
     * typed text becomes the cancel reason.
     */
    private void checkStepRefund(final int orderId) {
        mViewModel.checkStepRefund(orderId).observe(this, checkStepRefundBean -> {
            if (checkStepRefundBean.getStepRefundFlag() == 1) {
                new MsgCenterPop(getActivity())
                        .setTitle(checkStepRefundBean.getMessage())
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                new MsgCenterPop_shurukang(getActivity())
                                        .setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                                            @Override
                                            public void onConfirm(String txt) {
                                                quXiaoDingDan(orderId, txt);
                                            }
                                        })
                                        .showDialog();
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        })
                        .showDialog();

            } else {
                //输入取消原因
                new MsgCenterPop_shurukang(getActivity())
                        .setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                            @Override
                            public void onConfirm(String txt) {
                                quXiaoDingDan(orderId, txt);
                            }
                        })
                        .showDialog();

            }
        });
    }

    /**
     * Sends the cancel request with source fixed at 1. The non-refund path passes an empty reason
     * and the refund path passes the typed text.
     */
    final void quXiaoDingDan(int orderId, String txt) {
        CancelOrderJson cancelOrderJson = new CancelOrderJson();
        cancelOrderJson.setOrderId(orderId);
        cancelOrderJson.setSource(1);
        cancelOrderJson.setReason(txt);
        Logger.d("cancelOrderJson = %s", cancelOrderJson.toString());
        mViewModel.cancelOrder(cancelOrderJson).observe(this, baseResponse -> {
            // Code 200 reloads from page 1 so the order's new state appears; any other code leaves
            // the list untouched and only shows the server message.
            if (baseResponse.code == 200) {
                srl.autoRefresh();
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    private void quXiaoTuiKuan(int orderId) {
        // Same success and failure handling as quXiaoDingDan, applied to the cancelRefund request.
        mViewModel.cancelRefund(orderId).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                srl.autoRefresh();
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    private void shanChuDingDan(int orderId) {
        // The first argument to delete is fixed at 1; the outcome is handled like the other
        // actions.
        mViewModel.delete(1, orderId).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                srl.autoRefresh();
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    private void queRenWanChen(int orderId) {
        // Same pattern again: on success the list is reloaded, on failure a toast is shown.
        mViewModel.confirmCompletion(orderId).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                srl.autoRefresh();
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    /**
     * Routes both gestures to initData. Load-more keeps the loaded items and asks for the next
     * page, while refresh drops them and starts again from page 1.
     */
    private void initSrl(View view) {
        srl = view.findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 (20 items), this asks for page 3, and initData
                // appends the returned items starting at index 20.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is cleared and the adapter notified before the request, so the adapter
                // never shows stale rows; initData then takes its empty-list branch.
                kirchenOrderBeanArrayList.clear();
                kirchenOrderAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    /**
     * Used by the framework when it restores the page; initView reads the status back from the
     * arguments.
     */
    public KitchenOrderInFragment() {
    }

    /**
     * Copies status into the arguments under the same key that initView reads.
     */
    public KitchenOrderInFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    /**
     * Requests page pageNum with size 10 for the current status and appends the result. When the
     * list was empty, as on the first page after a refresh, the whole adapter is redrawn.
     * Otherwise only the new range is announced: 10 items held plus 7 returned gives
     * notifyItemRangeInserted(10, 7). Both finishRefresh and finishLoadMore are called because
     * this one callback serves both gestures.
     */
    private void initData() {
        Logger.d("pageNum = %s , pageSize = %s , status = %s", pageNum, 10, status);
        // The lambda parameter shadows the field: this.kirchenOrderBeanArrayList is the fragment's
        // list, and the bare name is the page just received.
        mViewModel.orderComboList(pageNum, 10, status).observe(this, kirchenOrderBeanArrayList -> {

            if (this.kirchenOrderBeanArrayList.size() == 0) {
                this.kirchenOrderBeanArrayList.addAll(kirchenOrderBeanArrayList);
                kirchenOrderAdapter.notifyDataSetChanged();
            } else {
                int size = this.kirchenOrderBeanArrayList.size();
                this.kirchenOrderBeanArrayList.addAll(kirchenOrderBeanArrayList);
                kirchenOrderAdapter.notifyItemRangeInserted(size, this.kirchenOrderBeanArrayList.size() - size);
            }
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter exists only after initView, hence the null check; its timers are cancelled
        // whenever the page leaves the foreground.
        if (kirchenOrderAdapter != null) {
            kirchenOrderAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including a return from a detail screen, because the
        // refresh listener clears the list and fetches again.
        srl.autoRefresh();
    }
}
