/*
 * Lists the goods of one brand, identified by an int id passed in the launching intent together
 * with an icon URL and a display name for the header. initView reads these extras, shows the icon
 * and name, attaches the adapter, requests page 1 and then installs the refresh/load-more
 * listener. loadData sends the id, a page size of 10 and the current page to getBrandList. It
 * appends a non-empty result or shows a toast, then ends both indicators. Refresh resets the page
 * to 1 and clears the adapter first.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.BrandGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.BrandGoodsAdapter;
import com.fenvitec.dwxc.productmall.bean.GoodSaleListBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsActivity extends BaseMVVMActivity<ProductMallVM> {

    private android.widget.ImageView store_iv;
    private android.widget.TextView store_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView sale_rv;
    private BrandGoodsAdapter brandGoodsAdapter;
    /**
     * Brand id sent with every page request. It is 999 when the launching intent has no "id"
     * extra.
     */
    private int id_2;
    /**
     * 1-based page counter shared by the initial load, load-more and refresh.
     */
    private int page = 1;
    private String icon;
    private String name;
    private List<BrandGoodsBean> mList = new ArrayList<>();
    private List<GoodSaleListBean> listBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_goods;
    }

    /**
     * The extra keys "id", "icon" and "name" must match the ones read in initView, or the defaults
     * are used: 999 for the id and null for the strings.
     */
    public static void start(Context context, int id, String link, String names) {
        Intent intent = new Intent(context, BrandGoodsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("icon", link);
        intent.putExtra("name", names);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        sale_rv = findViewById(R.id.sale_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        store_iv = findViewById(R.id.store_iv);
        store_tv = findViewById(R.id.store_tv);

        id_2 = getIntent().getIntExtra("id", 999);

        icon = getIntent().getStringExtra("icon");
        name = getIntent().getStringExtra("name");
        // Loads the icon URL into the header image through GlideUtil; the name fills the text
        // beside it.
        GlideUtil.setCircleGrid(this, icon, store_iv);
        store_tv.setText(name);
        brandGoodsAdapter = new BrandGoodsAdapter(this);
        sale_rv.setAdapter(brandGoodsAdapter);
        // The first page is requested before the listener is installed. The listener only reacts
        // to later pull gestures.
        loadData();
        listener();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before loading, so after the initial page 1 the next request carries
                // pageNum 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the adapter before reloading page 1 keeps the refreshed rows from being
                // appended after the old ones.
                page = 1;
                brandGoodsAdapter.clearList();
                brandGoodsAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        BrandRequestBean bean = new BrandRequestBean();
        bean.setId(id_2);
        bean.setPageSize(10);
        bean.setPageNum(page);
        mViewModel.getBrandList(bean).observe(this, list -> {
            // Null and empty results are both treated as no more data: only the toast is shown.
            if (list != null && list.size() > 0) {
                Log.e("errr", "loadData:===list: " + list.size());
                brandGoodsAdapter.add(list);
            } else {
                ToastUtils.showToast("没有更多内容");
            }
            // Both indicators are finished in every branch, so neither spinner stays running after
            // a response.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });

    }


    @Override
    protected void onBindView(Bundle bundle) {


    }
}
