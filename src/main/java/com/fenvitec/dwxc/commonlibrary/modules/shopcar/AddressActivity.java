/*
 * Shows the user's shipping addresses in a list fed by the view model's address data, and hands
 * the chosen one back to the calling screen. initView binds the views and starts observing, and
 * onResume observes again so the list reflects changes made in the add-address screen. Tapping an
 * item finishes with result code 291 and the bean in the extras, while the title bar's left view
 * finishes with 222 and no bean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AddressAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, AddressAdapter.Onclick {
    private Button btn_new_address;//添加地址
    private List<AddressBean> mList = new ArrayList<>();
    private RecyclerView mRv;
    private NestedScrollView nextedScrollView;
    private AddressAdapter addressAdapter;
    /**
     * Result code sent when leaving without picking an address; picking an item sends 291 instead.
     */
    private int DIRECT_RETURN = 222;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the scroll view in a loading-status holder only once; later calls reuse it, and a
        // retry goes to onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(nextedScrollView).withRetry(() -> onLoadRetry());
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
            // Each emission builds a fresh adapter and binds the click callback again, replacing
            // whatever list was shown before.
            addressAdapter = new AddressAdapter(list, this);
            mRv.setAdapter(addressAdapter);
            addressAdapter.setOnclick(this);
            // Caps addresses at 20: with 20 or more entries the add button is hidden and a toast
            // explains why; with 19 it stays visible.
            if (list.size()>=20){
                btn_new_address.setVisibility(View.GONE);
                ToastUtils.showToast("地址已达20个添加上限");
            }else {
                btn_new_address.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_new_address) {
            AddAddressActivity.start(this, 0, null);
        }
    }


    @Override
    public void onLeftViewClick(TextView view) {
        Intent intent = getIntent();
        setResult(DIRECT_RETURN, intent);
        finish();
    }

    @Override
    public void onClickItem(AddressBean result, int position) {
        Intent intent = getIntent();
        Bundle mBundle = new Bundle();
        // Callers read the picked address back under the "myBean" key.
        mBundle.putSerializable("myBean", result);
        intent.putExtras(mBundle);
        setResult(291, intent);
        finish();
    }


}
