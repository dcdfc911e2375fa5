/*
 * Lists the products of one module, whose moduleCode arrives through the intent from start().
 * initView attaches an adapter to a list the activity holds, then subscribes to getGoodSaleList.
 * Each result is appended to that list and the adapter is notified.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.GoodThingProductAdapter;
import com.fenvitec.dwxc.productmall.bean.GoodSaleListBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;

import java.util.ArrayList;
import java.util.List;

public class GoodThingSaleSubActivity extends BaseMVVMActivity<ProductMallVM> {

    private RecyclerView sale_rv;
    private GoodThingProductAdapter proAdapter;
    private List<GoodSaleListBean> listBeans = new ArrayList<>();
    private String moduleCode;

    public static void start(Context context, String moduleCode) {
        Intent intent = new Intent(context, GoodThingSaleSubActivity.class);
        // The "moduleCode" key must match the one read in initView.
        intent.putExtra("moduleCode", moduleCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_sale_sub;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        sale_rv = findViewById(R.id.sale_rv);
        moduleCode = getIntent().getStringExtra("moduleCode");
        proAdapter = new GoodThingProductAdapter(listBeans);
        sale_rv.setAdapter(proAdapter);
        initData();
    }

    private void initData() {
        mViewModel.getGoodSaleList(moduleCode).observe(this, list -> {
            // The list belongs to the adapter, so appending and notifying is enough to show the
            // rows. Results are only added, never replaced.
            listBeans.addAll(list);
            proAdapter.notifyDataSetChanged();
        });
    }
}
