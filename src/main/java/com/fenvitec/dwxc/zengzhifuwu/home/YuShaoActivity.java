/*
 * Shows a month strip above a paged list of pre-sale products, both filled from one
 * `ProductMallVM.preSaleVas` response. Tapping a month, pulling to refresh and loading more all go
 * through `loadData`, which observes the view model's result and adds it to lists shared with the
 * two adapters. A tap or refresh clears the product list and bumps `loadGeneration`, and each
 * response checks that counter so one from an earlier request is dropped. The month strip is
 * replaced on every accepted response, while products are appended.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class YuShaoActivity extends BaseMVVMActivity<ProductMallVM> {

    private TextView tv_title;
    /**
     * Selected month as text, built from the tapped chip's value; it stays null until a chip is
     * tapped, so the first request is sent with a null month.
     */
    private String month;
    /**
     * Page number sent with a fixed page size of 10: it is set back to 1 on a month change or
     * refresh and raised by one on load-more.
     */
    private int pageNum = 1;
    private YuShqoAdapter yuShqoAdapter;
    private ArrayList<Integer> integerArrayList;
    private ValueAddedHomeTypeAdapter3 valueAddedHomeTypeAdapter3;
    private ArrayList<PreSaleVasBean.ProductListBean> productListBeans;
    private SmartRefreshLayout srl;
    /**
     * Counter that marks the current list contents; each `loadData` call captures it, and a
     * response whose captured value no longer matches is ignored.
     */
    private int loadGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_two;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).
                statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        RecyclerView rvTablayout = findViewById(R.id.rv_tablayout);
        integerArrayList = new ArrayList<>();
        yuShqoAdapter = new YuShqoAdapter(integerArrayList);
        yuShqoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole strip is redrawn because `YuShqoAdapter` decides the highlight by
                // comparing each chip's position with `select`.
                yuShqoAdapter.setSelect(position);
                yuShqoAdapter.notifyDataSetChanged();
                month = "" + integerArrayList.get(position);
                pageNum = 1;
                // The generation is bumped before clearing, so a response still in flight for the
                // old month cannot refill the emptied list.
                loadGeneration++;
                productListBeans.clear();
                valueAddedHomeTypeAdapter3.notifyDataSetChanged();
                loadData();
            }
        });
        rvTablayout.setAdapter(yuShqoAdapter);
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves the generation alone, so its response is appended to the
                // current list.
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadGeneration++;
                productListBeans.clear();
                valueAddedHomeTypeAdapter3.notifyDataSetChanged();
                loadData();
            }
        });
        RecyclerView rvNextShop = findViewById(R.id.rv_next_shop);
        productListBeans = new ArrayList<>();
        valueAddedHomeTypeAdapter3 = new ValueAddedHomeTypeAdapter3(R.layout.adapter_rv_four2, productListBeans);
        valueAddedHomeTypeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail route with the tapped product's id converted to an Integer.
                new DefaultUriRequest(YuShaoActivity.this, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(productListBeans.get(position).getId()))
                        .start();
            }
        });
        rvNextShop.setAdapter(valueAddedHomeTypeAdapter3);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        loadData();
    }
    private void loadData() {
        Logger.d("month = %s , pageNum = %s", month, pageNum);
        final int generation = loadGeneration;
        // Each call observes the `LiveData` from `preSaleVas` with this activity as lifecycle
        // owner, asking for `pageNum` with 10 items.
        mViewModel.preSaleVas(month, pageNum, 10).observe(this, new androidx.lifecycle.Observer<PreSaleVasBean>() {
            @Override
            public void onChanged(PreSaleVasBean preSaleVasBean) {
                // Example: page 2 is requested with generation 0, then a month is tapped and
                // `loadGeneration` becomes 1, so the page-2 result returns here.
                if (generation != loadGeneration) {
                    return;
                }
                if (preSaleVasBean != null) {
                    // The month list is replaced wholesale, so chip positions follow the newest
                    // response.
                    integerArrayList.clear();
                    integerArrayList.addAll(preSaleVasBean.getMonthList());
                    yuShqoAdapter.notifyDataSetChanged();
                    productListBeans.addAll(preSaleVasBean.getProductList());
                    valueAddedHomeTypeAdapter3.notifyDataSetChanged();
                }
                // Both indicators are finished because the same callback serves refresh and
                // load-more.
                srl.finishRefresh(true);
                srl.finishLoadMore(true);
            }
        });
    }
}
