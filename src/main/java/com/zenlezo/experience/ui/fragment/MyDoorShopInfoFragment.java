/*
 * Shows the user's appointment orders in a list that loads page by page and reloads on pull, and
 * runs the actions on each order. initView reads the optional status and builds the adapter,
 * initData creates the Gson and loads the first page, and initListener wires refresh, load-more
 * and the row buttons; queries need this order, since they serialize with that Gson. Each request
 * passes the adapter's current item count and 10 as paging values, and replies are appended to the
 * shared list. Cancel and delete go through a confirm popup and, on success, call autoRefresh to
 * reload.
 */
package com.zenlezo.experience.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.MyDoorShopAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.MyAppointmentQueryBean;
import com.zenlezo.experience.net.model.bean.OrderDeleteBean;
import com.zenlezo.experience.net.model.json.CancelTheReservationJson;
import com.zenlezo.experience.net.model.json.MyAppointmentQueryJson;
import com.zenlezo.experience.ui.activity.NewShopQrActivity;
import com.zenlezo.experience.ui.activity.QrActivity;
import com.zenlezo.experience.ui.activity.mydoorshop.MyDoorShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyDoorShopInfoFragment extends BaseFragment {

    private RecyclerView rv_info;
    private Gson gson;
    List<MyAppointmentQueryBean> list;
    private MyDoorShopAdapter adapter;
    /**
     * Null sends the query without a status; myAppointmentQuery maps the other values.
     */
    private Integer status;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the most recently built confirm popup; each cancel or delete tap replaces it.
     */
    private CommonSimpleWindow mCommonSimpleWindow;

    /**
     * Used when the fragment is restored; initView takes the status back from the arguments.
     */
    public MyDoorShopInfoFragment() {
    }

    /**
     * Saves the status as a serializable value so null survives in the arguments and is read back
     * when the fragment is recreated through the empty constructor.
     */
    public MyDoorShopInfoFragment(Integer status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        setArguments(bundle);
    }

    @Override
    protected int getViews() {
        return R.layout.fragemtn_service_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // The cast keeps null when the fragment was created without a status.
            status = (Integer) getArguments().getSerializable("status");
        }
        rv_info = view_Parent.findViewById(R.id.rv_info);
        mSmartRefreshLayout = view_Parent.findViewById(R.id.mSmartRefreshLayout);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(layoutManager);//纵向
        list=new ArrayList<>();
        // The flag is true only for a null status, and the adapter gets the status or 0 in its
        // place; e.g. status 2 gives false and 2, null gives true and 0.
        adapter = new MyDoorShopAdapter(R.layout.item_my_door_shop_info, list, status==null?true:false,status!=null?status:0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), MyDoorShopDetailActivity.class);
                // The detail screen identifies the order by the item's id, not by its order
                // number.
                intent.putExtra("orderid",list.get(position).getId());
                startActivity(intent);
            }
        });
        rv_info.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // The Gson must exist before the first query, which serializes its request body with it.
        gson = new Gson();
        myAppointmentQuery(null,null);

    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clears the shown rows before querying so the reply replaces, rather than extends,
            // the list.
            list.clear();
            adapter.notifyDataSetChanged();
            myAppointmentQuery(refreshlayout,true);
        });
        // Load-more passes false so the reply ends the load-more indicator rather than the refresh
        // one.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> myAppointmentQuery(refreshlayout,false));

        // Only views registered here report clicks to the child click listener below; each branch
        // checks the clicked view id.
        adapter.addChildClickViewIds(R.id.tv_cancel);
        adapter.addChildClickViewIds(R.id.tv_qr);
        adapter.addChildClickViewIds(R.id.Delete_order);
        adapter.addChildClickViewIds(R.id.To_pay);
        adapter.addChildClickViewIds(R.id.tv_Evaluation);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Cancelling is offered only for items with status 1; tapping cancel on any other item
            // does nothing.
            if (view.getId() == R.id.tv_cancel && list.get(position).getStatus() ==1){
                //取消预约
                mCommonSimpleWindow = new CommonSimpleWindow.Builder(getContext())
                        .setMessage("是否取消预约课程?")
                        .negativeContent("取消")
                        .positiveContent("确认")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4F)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                // Cancellation is keyed by the order number, while deletion below
                                // uses the item's id.
                                cancelTheReservation(list.get(position).getOrderNumber());
                                return false;
                            }

                            @Override
                            public boolean onCancel() {

                                return false;
                            }
                        }).build();
            }
            if (view.getId() == R.id.tv_qr){
                //二维码
                Intent intent = new Intent(getContext(), NewShopQrActivity.class);
                intent.putExtra("orderNumber", list.get(position).getOrderNumber());
                startActivity(intent);
            }
            if (view.getId() == R.id.Delete_order){
                //删除订单
                mCommonSimpleWindow = new CommonSimpleWindow.Builder(getContext())
                        .setMessage("确认删除订单吗?")
                        .negativeContent("取消")
                        .positiveContent("确认")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4F)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                orderDelete(list.get(position).getId());
                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                return false;
                            }
                        }).build();

            }
            if (view.getId() == R.id.To_pay){
                //支付
                GenerateOrder generateOrder = new GenerateOrder();
                // The pay order carries the item's price as a BigDecimal and the item's own
                // creation date.
                generateOrder.setAmount(new BigDecimal(list.get(position).getPrice()));
                generateOrder.setCreateDate(list.get(position).getCreateDate());
                // The deadline is thirty minutes from now, formatted as yyyy-MM-dd HH:mm:ss; e.g.
                // tapping at 14:50:00 gives 15:20:00.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MINUTE, 30);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                generateOrder.setDeadtime(sdf.format(c.getTime()));
                generateOrder.setOrderSn("");
                generateOrder.setOrderNumber(list.get(position).getOrderNumber());
                PayActivity.start(getContext(), generateOrder,1);
            }
            if (view.getId() == R.id.tv_Evaluation){
                //评价晒单
                Toast.makeText(getContext(), "评价晒单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes by order id; on code 200 it empties the rows and calls autoRefresh, which runs the
     * refresh listener and reloads the list. Other codes and errors leave the list as it was.
     */
    final void orderDelete(int orderid) {
        RequestClient.getInstance(getContext()).deleteBookingOrder(orderid).subscribe(new Observer<HttpResult<OrderDeleteBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<OrderDeleteBean> result) {
                if (result.getCode() == 200){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Requests one page of appointments and appends it. refreshlayout is null for the first load
     * from initData, and then no indicator is finished; otherwise isRefresh picks whether to
     * finish the refresh or the load-more indicator.
     */
    private void myAppointmentQuery(RefreshLayout refreshlayout,Boolean isRefresh) {

        MyAppointmentQueryJson json;
        // Builds the request from the status: null sends no status, 3 sends the string "0", and
        // any other value is sent as is; e.g. status 1 with 20 rows shown passes status 1, then 20
        // and 10.
        if (status == null){
            json = new MyAppointmentQueryJson(Preferences.getUserID(), adapter.getData().size(), 10);
        }else {
            if (status == 3){
                json = new MyAppointmentQueryJson(Preferences.getUserID(), "0", adapter.getData().size(), 10);
            }else {
                json = new MyAppointmentQueryJson(Preferences.getUserID(), status, adapter.getData().size(), 10);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));

        RequestClient.getInstance(getContext()).myAppointmentQuery(body).subscribe(new Observer<HttpResult<List<MyAppointmentQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<MyAppointmentQueryBean>> result) {
                // Non-null data is only appended, never replacing rows, so a reload depends on the
                // list having been cleared first; a failing code shows the server message.
                if (result.getCode() == 200){
                    if (result.getData() != null){
                        list.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtils.showToast(result.getMessage());
                }
                // The indicator is finished on both success and failure codes, so the spinner does
                // not stay up after a reply.
                if (refreshlayout != null){
                    if (isRefresh){
                        refreshlayout.finishRefresh(true);
                    }else {
                        refreshlayout.finishLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error also finishes the indicator, reported as successful, and is then
                // logged.
                if (refreshlayout != null){
                    if (isRefresh){
                        refreshlayout.finishRefresh(true);
                    }else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the user id and order number as JSON; on code 200 it calls autoRefresh to reload the
     * list, and the server message is shown for any code. Errors are only logged.
     */
    final void cancelTheReservation(String orderNumber){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new CancelTheReservationJson(Preferences.getUserID(),orderNumber)));
        RequestClient.getInstance(getContext()).cancelTheReservation(requestBody).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200){
                    mSmartRefreshLayout.autoRefresh();
                    ToastUtils.showToastOnline(result.getMessage());
                }else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Asks the server to verify the order with the user id and shop code; on code 200 with
     * non-null data it opens QrActivity with that data as the URL extra, and a failing code shows
     * the server message.
     */
    private void orderCodeVerification(String orderNumber,String shopInCode) {
        RequestClient.getInstance(getContext()).orderCodeVerification(orderNumber,Preferences.getUserID(),shopInCode)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result.getCode() == 200){
                            if (result.getData() != null){
                                Intent intent = new Intent(getContext(), QrActivity.class);
                                String url = result.getData();
                                intent.putExtra("URL",url);
                                startActivity(intent);
                            }
                        }else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
