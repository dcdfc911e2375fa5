/*
 * Lists the installment sub-orders of one order, whose id arrives as the long extra "myOrderId".
 * initData() requests MineVM.orderDetails and replaces the contents of the ArrayList that the
 * adapter was built with, then passes the delivery type and notifies the adapter. An item click
 * routes to "/QiSet". The postpone action opens a confirm pop that calls
 * delayInstallmentDeliveryTime and reloads on code 200. Data is loaded from onBindView and again
 * on every onResume.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.YanqiCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.LookOrderAdapter;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class LookOrderActivity extends BaseMVVMActivity<MineVM> {
    private LookOrderAdapter lookOrderAdapter;
    /**
     * Stays 0 when the intent lacks the "myOrderId" extra.
     */
    private long myOrderId;
    /**
     * The same instance is handed to the adapter, so updates must change its contents in place
     * rather than assign a new list.
     */
    private ArrayList<OrderDetailsBean.OmsInstallmentOrderSubDtoListBean> omsInstallmentOrderSubDtoListBeans;
    /**
     * Created on the first postpone tap and reused afterwards.
     */
    private YanqiCenterPop canclePop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_order;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_look_order);
        omsInstallmentOrderSubDtoListBeans = new ArrayList<>();
        lookOrderAdapter = new LookOrderAdapter(this, omsInstallmentOrderSubDtoListBeans);
        lookOrderAdapter.setIOnClick(new LookOrderAdapter.OnClick() {
            @Override
            public void onCLickListener(int position, int id) {
                // The extra named OrderId carries the position value received by the callback, and
                // the id argument is not forwarded.
                new DefaultUriRequest(LookOrderActivity.this, "/QiSet")
                        .putExtra("OrderId", position)
                        .start();
            }
        });
        lookOrderAdapter.setIOnClickYanQi(new LookOrderAdapter.OnClickYanQi() {
            @Override
            public void onCLickYanQiListener(int position) {
                yanqi(position);
            }
        });
        recyclerView.setAdapter(lookOrderAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Read before initData, which sends this id to the view model.
        myOrderId = getIntent().getLongExtra("myOrderId", 0);
        initData();

    }


    private void initData() {
        mViewModel.orderDetails(myOrderId).observe(this, bean -> {
            if (bean != null) {
                // Clearing before addAll keeps repeated loads from onBindView, onResume and a
                // successful postpone from stacking duplicate rows.
                omsInstallmentOrderSubDtoListBeans.clear();
                omsInstallmentOrderSubDtoListBeans.addAll(bean.getOmsInstallmentOrderSubDtoList());
                // The delivery type is set before notifyDataSetChanged, so the rows are rebound
                // with the current value.
                lookOrderAdapter.setOrderDeliveryType(bean.getOrderDeliveryType());
                lookOrderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The postpone request uses myOrderId for the whole order, and num does not affect it.
     */
    private void yanqi(int num) {
        // The listener is attached only when the pop is first built, so later calls just show the
        // same pop.
        if (canclePop == null) {
            canclePop = new YanqiCenterPop(this);
            canclePop.setConfirm("确认").setCancle("取消").setClickListener(new YanqiCenterPop.IPopClickListener() {
                @Override
                public void onConfirm() {
                    mViewModel.delayInstallmentDeliveryTime(myOrderId).observe(LookOrderActivity.this, response -> {
                        // On code 200 the list is reloaded and the pop closes; any other code is
                        // shown as a toast and the pop stays open.
                        if (response.code == 200) {
                            initData();
                            canclePop.dismiss();
                        } else {
                            ToastUtils.showToast(response.code + "");
                        }
                    });
                }

                @Override
                public void onCancel() {
                    canclePop.dismiss();
                }
            });
        }
        canclePop.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes changes made on screens opened from this one appear when the user
        // comes back.
        initData();
    }
}
