/*
 * Lists the user's saved addresses from CommodityVM in a RecyclerView and offers a button to add
 * one, hiding it once the list reaches the limit. initData runs from initView and again on every
 * onResume, so returning from AddAddressActivity reloads the list. Resources come from the common
 * library's R, not this module's.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AddressAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;

import java.util.ArrayList;
import java.util.List;

public class AddressTwoActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {
    private NestedScrollView nextedScrollView;
    private RecyclerView mRv;
    private List<AddressBean> mList = new ArrayList<>();
    private Button btn_new_address;
    private AddressAdapter addressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The null check wraps nextedScrollView only once. It relies on initView having already
        // assigned that field, and the retry callback reruns onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(nextedScrollView).withRetry(() -> {
                //状态页面 重试事件触发的回调方法
                onLoadRetry();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        nextedScrollView = findViewById(R.id.nextedScrollView);
        mRv = findViewById(R.id.rv111);
        btn_new_address = findViewById(R.id.btn_new_address);
        btn_new_address.setOnClickListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }


    private void initData() {
        mViewModel.getAddress().observe(this, list -> {
            // Each emission builds a fresh adapter over the returned list and replaces the
            // previous one on the RecyclerView.
            addressAdapter = new AddressAdapter(list, this);
            mRv.setAdapter(addressAdapter);
            // At 20 or more addresses the add button is hidden and a toast explains the limit. For
            // example, 20 addresses hide it, while 19 keep it visible.
            if (list.size() >= 20) {
                btn_new_address.setVisibility(View.GONE);
                ToastUtils.showToast("地址已达20个添加上限");
            } else {
                btn_new_address.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_new_address) {
            // 0 and null are passed to AddAddressActivity as given.
            AddAddressActivity.start(this, 0, null);
        }
    }
}
