/*
 * Lists the user's cooking orders of one type page by page, fetched with cookingOrderList into a
 * list shown by CookMineOrderAdapter. initView builds the recycler and refresh listeners, then
 * loads the first page. Pull-to-refresh and load-more share pageNum and isRefresh with initDatas
 * in the same way as the booking list. A row tap opens the order detail, and the single row button
 * opens a delete confirmation that reloads from page 1 after success.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookMineOrderAdapter;
import com.zenlezo.experience.bean.MineBookListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.ui.activity.ExperienceShopOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CookMineOrderFragment extends BaseMVVMFragment {
    private static final String TAG = "CookMineOrderFragment";

    private CookMineOrderAdapter cookMineOrderAdapter;
    private RecyclerView rvView;
    private SmartRefreshLayout smartRl;
    private ULoadView uLoadView;

    /**
     * True for first-page requests and false for load-more; read by initDatas' callbacks to pick
     * the loading, empty and finish behaviour.
     */
    private Boolean isRefresh = true;
    private int pageNum = 1;
    private int pageSize = 10;

    private int type = 0;

    private ArrayList<MineBookListBean> mineBookingBeans;


    /**
     * The type is kept only in the field and is not written to the arguments.
     */
    public CookMineOrderFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cook_mine_order;
    }

    @Override
    protected void initView(View view) {
        smartRl = view.findViewById(R.id.smart_rl);
        rvView = view.findViewById(R.id.rv_view);
        uLoadView = new ULoadView(smartRl);

        initRecyclerView();

        initDatas();
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineBookingBeans = new ArrayList<>();
        cookMineOrderAdapter = new CookMineOrderAdapter(R.layout.item_cook_mine_order_item, mineBookingBeans);
        // Only this button id is registered, so it is the one child view whose taps reach the
        // child click listener.
        cookMineOrderAdapter.addChildClickViewIds(R.id.tv_cancel_order);
        rvView.setAdapter(cookMineOrderAdapter);

        cookMineOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<MineBookListBean> data = adapter.getData();
                // The last argument 2 marks the detail as opened from this list; the booking list
                // passes 1.
                ExperienceShopOrderDetailActivity.start(getContext(),data.get(i).getId(),2);
            }
        });

        cookMineOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                List<MineBookListBean> data = adapter.getData();
                if (view.getId() == R.id.tv_cancel_order) {
                    // The button always leads to delete confirmation, without a login check and
                    // regardless of its text.
                    orderDelete(data.get(i).getOrderType(), data.get(i).getId());
                }
            }
        });

        initSmartRl();
    }

    private void initSmartRl() {
        // Refresh clears the rows and notifies the adapter before reloading, so stale rows
        // disappear while page 1 is fetched.
        smartRl.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            mineBookingBeans.clear();
            cookMineOrderAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initDatas();
        });
        // Load-more keeps the current rows and requests the next page, which initDatas appends.
        smartRl.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            pageNum++;
            isRefresh = false;
            initDatas();
        });
    }


    /**
     * Shows a confirm dialog and only on confirm sends the delete with "2" as the first argument
     * and the row id. On a 200 code it closes the dialog, clears the list and reloads from page 1;
     * other codes only show a failure toast and leave the dialog open.
     */
    private void orderDelete(String orderType, int id) {
        MsgCenterPop msgCenterPop = new MsgCenterPop(getContext());
        msgCenterPop.setConfirm("确认");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("是否确认删除订单？");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                RequestClient.getInstance(getContext()).orderDelete("2", id)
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
                                    mineBookingBeans.clear();
                                    cookMineOrderAdapter.notifyDataSetChanged();
                                    pageNum = 1;
                                    initDatas();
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
     * Requests page pageNum for the current type and appends a non-empty result. The full loading
     * view is shown only for the first page, and an empty first page shows the empty view. A
     * non-200 code on load-more rolls the page number back so the same page is asked for next
     * time.
     */
    private void initDatas() {
        if (isRefresh) {
            uLoadView.showLoading();
        }
        RequestClient.getInstance(getContext()).cookingOrderList(type,pageNum, pageSize)
                .subscribe(new Observer<HttpResult<List<MineBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<MineBookListBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            Log.d(TAG, "onNext11: "+ httpResult.getData().toString());
                            if (!ListUtils.isEmpty(httpResult.getData())) {
                                uLoadView.hide();
                                mineBookingBeans.addAll(httpResult.getData());
                                cookMineOrderAdapter.notifyDataSetChanged();
                            } else {
                                if (isRefresh) {
                                    uLoadView.showEmpty("暂无订单");
                                }
                            }
                        } else {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            ToastUtils.showToast(httpResult.getMessage());
                        }


                        // After handling the data, only the indicator matching the request kind is
                        // finished.
                        if (smartRl == null) {
                            return;
                        }
                        if (isRefresh) {
                            smartRl.finishRefresh(true);
                        } else {
                            smartRl.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // A transport error steps the page back, and on the first page it shows a
                        // different empty-view message from the one used for a genuinely empty
                        // list.
                        pageNum--;

                        if (smartRl == null) {
                            return;
                        }
                        if (isRefresh) {
                            uLoadView.showEmpty("数据异常");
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
