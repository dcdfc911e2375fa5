/*
 * Sets up a store-special screen: a two-column grid backed by ShopSpecialAdapter, plus references
 * to the header image, title and refresh layout. start launches it with no extras, and initView
 * builds the grid before calling initData.
 */
package com.fenvitec.dwxc.productmall.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.newshopadapter.ShopSpecialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialShopActivity extends BaseMVVMActivity {
    private ShopSpecialAdapter RvShopSpecialAdapter;
    private RecyclerView rv_shop_info;
    private ImageView iv_img;
    private TextView tv_shop_title;
    private SmartRefreshLayout srl_add;


    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialShopActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_shop;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        srl_add = (SmartRefreshLayout) findViewById(R.id.srl_add);
        rv_shop_info = findViewById(R.id.rv_shop_info);
        // A span count of 2 puts two items in each row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        rv_shop_info.setLayoutManager(layoutManager);
        // The adapter is built with only the activity as context; no data is passed in here.
        RvShopSpecialAdapter = new ShopSpecialAdapter(this);
        rv_shop_info.setAdapter(RvShopSpecialAdapter);
        initData();
    }

    private void initData() {
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }
}
