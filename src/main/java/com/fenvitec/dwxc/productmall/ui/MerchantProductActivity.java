/*
 * Shows one store's products with a header built from intent extras: icon, name and product count.
 * Products load 10 per page through storeGoodsList. Load-more advances the page counter, and
 * refresh resets it to 1 and empties the adapter before reloading. Both gestures share loadData,
 * which appends non-empty results, shows a toast otherwise, and ends both refresh and load-more
 * indicators.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.FactorySubAdapter;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingTwoBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MerchantProductActivity extends BaseMVVMActivity<ProductMallVM> {

    private RecyclerView product_rv;
    private TextView tip_tv;
    private TextView title_tv;
    private ImageView iv;
    private FactorySubAdapter mAdapter;
    private String name;
    private String icon;
    /**
     * The count is only displayed in the header and plays no part in paging.
     */
    private int count;
    private int id_2;
    /**
     * A 1-based page number that is sent with every request.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private List<GoodThingBean> mList = new ArrayList<>();

    public static void start(Context context, int id, String icon, String name, int count) {
        Intent intent = new Intent(context, MerchantProductActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("icon", icon);
        intent.putExtra("name", name);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_product;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        if (getIntent() != null) {
            // Missing extras fall back to 999, so a start without them requests store 999.
            count = getIntent().getIntExtra("count", 999);
            id_2 = getIntent().getIntExtra("id", 999);
            icon = getIntent().getStringExtra("icon");
            name = getIntent().getStringExtra("name");
        }
        // Unlike the other views, this one is looked up on the base class's rootView.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        iv = findViewById(R.id.iv);
        title_tv = findViewById(R.id.title_tv);
        tip_tv = findViewById(R.id.tip_tv);
        product_rv = findViewById(R.id.product_rv);
        product_rv.addItemDecoration(new SpaceItemDecoration(7, 10));
        mAdapter = new FactorySubAdapter(this);
        product_rv.setAdapter(mAdapter);
        GlideUtil.setCircleGrid(this, icon, iv);
        title_tv.setText(name);
        // The count sits between the fixed prefix and suffix; 12 gives "直供产品12件".
        tip_tv.setText("直供产品" + count + "件");
        initRefreshListener();
        loadData();

    }

    private void initRefreshListener() {
        //刷新和加载更多监听

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more after the initial page
                // asks for page 2. An empty result does not roll it back.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The adapter is emptied before page 1 reloads, so refreshed rows are not appended
                // after the old ones.
                mAdapter.clearList();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        PageSettingTwoBean bean = new PageSettingTwoBean();
        bean.setId(id_2);
        bean.setPageNum(page);
        // The page size is fixed at 10 for every request.
        bean.setPageSize(10);
        mViewModel.storeGoodsList(bean).observe(this, goodThingBeans -> {
            // Null or empty results add nothing and show a "no more content" toast.
            if (goodThingBeans != null && goodThingBeans.size() > 0) {
                mAdapter.add(goodThingBeans);
            } else {
                ToastUtils.showToast("没有更多内容");
            }
            // Both finish calls run on every result, so whichever gesture started the load stops
            // its indicator.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }
}
