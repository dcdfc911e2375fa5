/*
 * Shows a paged list of the user's bookings for one type. Each page is fetched with mineBookList
 * and appended to a list that BookingAdapter displays. initView restores the type, builds the
 * recycler and requests the first page. Pull-to-refresh clears the rows and restarts at page 1,
 * load-more advances pageNum, and both go through initData, which reads the shared isRefresh flag
 * to choose between the full-area load view and the load-more footer. Row taps open the order
 * detail, and the two row buttons either show a pickup QR code, open payment, or confirm a cancel
 * or delete that then reloads from page 1.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.ui.ShowQrCodePop;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.BookingAdapter;
import com.zenlezo.experience.bean.MineBookListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.ui.activity.ExperienceShopOrderDetailActivity;
import com.zenlezo.experience.ui.activity.pay.NewKitchenPayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BookingFragment extends BaseMVVMFragment {
    private static final String TAG = "BookingFragment";

    /**
     * True while the pending request is for the first page (initial load or pull-to-refresh),
     * false for load-more; initData's callbacks read it after the response to decide which
     * indicator to finish and whether an empty result shows the empty view.
     */
    private Boolean isRefresh = true;

    private ULoadView uLoadView;
    private RecyclerView rvView;
    private SmartRefreshLayout smartRl;
    /**
     * Backing list handed to bookingAdapter; the fragment clears and appends to it in place and
     * then calls notifyDataSetChanged, so it must stay the same instance the adapter received.
     */
    private ArrayList<MineBookListBean> mineBookListBeans;

    private BookingAdapter bookingAdapter;

    /**
     * One-based page index sent with each list request; it is raised before a load-more request
     * and stepped back when that request fails, so the next scroll asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Filter passed both to the adapter and to mineBookList; it stays 0 unless set by the
     * constructor or restored from the arguments.
     */
    private int type = 0;

    /**
     * Used when the fragment is restored; initView takes the type back from the arguments.
     */
    public BookingFragment() {
    }

    /**
     * Puts the type into the arguments as well as the field, so an instance rebuilt through the
     * no-argument constructor recovers it in initView.
     */
    public BookingFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the field keeps whatever it already holds, 0 for the no-argument
        // constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        smartRl = view.findViewById(R.id.smart_rf);
        rvView = view.findViewById(R.id.rv_view);
        uLoadView = new ULoadView(smartRl);
        // The adapter and its list must exist before initData runs, because the response handler
        // appends to mineBookListBeans and notifies bookingAdapter.
        initRecyclerView();

        initData();
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineBookListBeans = new ArrayList<>();
        bookingAdapter = new BookingAdapter(R.layout.booking_item_view, mineBookListBeans);
        // Registering these two ids routes taps on the pay and cancel buttons to the child click
        // listener instead of the row click listener.
        bookingAdapter.addChildClickViewIds(R.id.tv_pay, R.id.tv_cancel_oeder);
        bookingAdapter.setType(type);
        rvView.setAdapter(bookingAdapter);

        bookingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<MineBookListBean> data = adapter.getData();
                // Opens the detail screen for the tapped row's id; the last argument is 1 here,
                // while the cooking order list passes 2.
                ExperienceShopOrderDetailActivity.start(getContext(), data.get(i).getId(), 1);
            }
        });

        // Both buttons first require a cached token and send the user to login otherwise. The
        // action is then picked by the button's current text, which the adapter sets per row; text
        // matching no case does nothing.
        bookingAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            List<MineBookListBean> data = (List<MineBookListBean>) adapter.getData();
            if (view.getId() == R.id.tv_pay) {
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                }
                switch (((TextView) view.findViewById(R.id.tv_pay)).getText().toString()) {
                    case "查看二维码":
                        new ShowQrCodePop(getContext(), data.get(i).getPickupCode()).showDialog();
                        break;
                    case "去支付":
                        // Hands the payment screen the order id as a String together with amount,
                        // serial number, status, create and cancel times, and a fixed type of "2".
                        Intent intent = new Intent(getContext(), NewKitchenPayActivity.class);
                        intent.putExtra("orderId", data.get(i).getId() + "");
                        intent.putExtra("amount", data.get(i).getPayAmount());
                        intent.putExtra("orderSn", data.get(i).getOrderSn());
                        intent.putExtra("orderStatus", data.get(i).getOrderStatus());
                        intent.putExtra("createTime", data.get(i).getCreateTime());
                        intent.putExtra("cancelTime", data.get(i).getCancelTime());
                        intent.putExtra("type", "2");
                        getContext().startActivity(intent);
                        break;
                }
            } else if (view.getId() == R.id.tv_cancel_oeder) {
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                }

                // The second button's label selects between cancelling the order and deleting it,
                // each behind its own confirm dialog.
                switch (((TextView) view.findViewById(R.id.tv_cancel_oeder)).getText().toString()) {
                    case "取消订单":
                        orderCancel(data.get(i).getId());
                        break;
                    case "删除订单":
                        orderDelete(data.get(i).getOrderType(), data.get(i).getId());
                        break;
                }
            }
        });

        // Clears rows before the reload and tells the adapter; the first page is appended when it
        // arrives.
        smartRl.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            this.mineBookListBeans.clear();
            bookingAdapter.notifyDataSetChanged();
            this.pageNum = 1;
            isRefresh = true;
            initData();
        });
        // Keeps the rows already shown; the response for the next page is appended after them.
        smartRl.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            this.pageNum++;
            isRefresh = false;
            initData();
        });
    }


    /**
     * Shows a confirm dialog and sends the delete request only from onConfirm, with "1" as the
     * first argument and the row id. On a 200 code the dialog closes, the list is cleared and
     * reloaded from page 1; any other code only shows a failure toast and leaves the dialog open.
     * A transport error also closes the dialog.
     */
    private void orderDelete(String orderType, int orderId) {
        MsgCenterPop msgCenterPop = new MsgCenterPop(getContext());
        msgCenterPop.setConfirm("确认");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("是否确认删除订单？");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                RequestClient.getInstance(getContext()).orderDelete("1", orderId)
                        .subscribe(new Observer<HttpResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HttpResult httpResult) {
                                if (httpResult.getCode() == 200) {
                                    msgCenterPop.dismiss();
                                    ToastUtils.showToast("订单删除成功");
                                    //清空List并且重新请求列表
                                    mineBookListBeans.clear();
                                    bookingAdapter.notifyDataSetChanged();
                                    // Restarting at page 1 after clearing means the reload
                                    // rebuilds the list from its first page rather than continuing
                                    // past the deleted row's page.
                                    pageNum = 1;
                                    initData();
                                } else {
                                    ToastUtils.showToast("订单删除失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                                msgCenterPop.dismiss();
                                ToastUtils.showToast("订单删除失败");
                            }

                            @Override
                            public void onComplete() {
                                msgCenterPop.dismiss();
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same confirm-then-request pattern as orderDelete, but for cancelling. A 200 code clears and
     * reloads from page 1, while other codes show the server's message. The dialog's cancel button
     * closes it.
     */
    private void orderCancel(int id) {
        MsgCenterPop msgCenterPop = new MsgCenterPop(getContext());
        msgCenterPop.setConfirm("确认");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("是否确认取消订单？");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                RequestClient.getInstance(getContext()).orderCancel(id)
                        .subscribe(new Observer<HttpResult>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HttpResult httpResult) {
                                if (httpResult.getCode() == 200) {
                                    CommonPopWindow.dismiss();
                                    ToastUtils.showToast("订单取消成功");
                                    mineBookListBeans.clear();
                                    bookingAdapter.notifyDataSetChanged();
                                    pageNum = 1;
                                    initData();
                                } else {
                                    ToastUtils.showToast(httpResult.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                                ToastUtils.showToast("订单取消失败");
                                CommonPopWindow.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onCancel() {
                msgCenterPop.dismiss();
            }
        });
    }

    /**
     * Requests page pageNum of pageSize rows for the current type; for example, after two
     * load-mores pageNum is 3 and rows 21 to 30 are asked for. A non-empty page hides the load
     * view and is appended. An empty page shows the empty view only on the first page, so an empty
     * load-more leaves existing rows in place. A non-200 code on load-more undoes the page
     * increment and shows the server message.
     */
    private void initData() {
        if (isRefresh) {
            uLoadView.showLoading();
        }

        RequestClient.getInstance(getContext()).mineBookList(type, pageNum, pageSize)
                .subscribe(new Observer<HttpResult<List<MineBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<MineBookListBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            Log.d(TAG, "onNext55: " + httpResult.getData().toString());
                            if (!ListUtils.isEmpty(httpResult.getData())) {
                                uLoadView.hide();
                                mineBookListBeans.addAll(httpResult.getData());
                                bookingAdapter.notifyDataSetChanged();
                            } else {
                                if (isRefresh) {
                                    uLoadView.showEmpty("暂无预约");
                                }
                            }
                        } else {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            ToastUtils.showToast(httpResult.getMessage());
                        }


                        if (smartRl == null) {
                            return;
                        }
                        // Exactly one of the two indicators is finished, matching the kind of
                        // request that was started.
                        if (isRefresh) {
                            smartRl.finishRefresh(true);
                        } else {
                            smartRl.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // On a transport error the page number is stepped back, and the first-page
                        // case swaps the loading view for the empty view so the list area does not
                        // stay on the spinner.
                        pageNum--;

                        if (smartRl == null) {
                            return;
                        }
                        if (isRefresh) {
                            uLoadView.showEmpty("暂无预约");
                            smartRl.finishRefresh(true);
                        } else {
                            smartRl.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
