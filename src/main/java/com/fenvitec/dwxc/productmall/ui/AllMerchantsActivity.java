/*
 * Shows a paged list of stores fetched from ProductMallVM.storeList, ten per page, with
 * pull-to-refresh and load-more sharing one page counter. initView wires the header buttons, the
 * list and the refresh listener, then requests page 1. Each loadData call observes the result for
 * the current page. A non-empty result is appended to the adapter, and an empty one shows a toast;
 * either way both refresh indicators are ended. Refresh resets the counter and clears the adapter
 * before reloading, while header taps close the screen, open the menu pop or route to /search.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.MerchantAdapter;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有企业
 */
public class AllMerchantsActivity extends BaseMVVMActivity<ProductMallVM> implements View.OnClickListener {


    private EditText search_et;
    private SmartRefreshLayout refreshLayout;
    private ImageView more_iv;
    private ImageView back_iv;
    private ImageView share_iv;
    private RecyclerView mRv;
    private MerchantAdapter mAdapter;
    private List<GoodThingBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNum. It goes up by one on each load-more and back to 1 on
     * refresh.
     */
    private int page = 1;

    /**
     * Launches the screen with no extras, so everything shown comes from the view model.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AllMerchantsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_merchants;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        back_iv = findViewById(R.id.back_iv);
        search_et = findViewById(R.id.search_et);
        more_iv = findViewById(R.id.more_iv);
        share_iv = findViewById(R.id.share_iv);
        // All four header views share this activity's onClick, which dispatches on the view id.
        back_iv.setOnClickListener(this::onClick);
        search_et.setOnClickListener(this::onClick);
        more_iv.setOnClickListener(this::onClick);
        share_iv.setOnClickListener(this::onClick);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRv = findViewById(R.id.all_rv);
        mRv.addItemDecoration(new SpaceItemDecoration(0, 10));
        mAdapter = new MerchantAdapter(this);
        mRv.setAdapter(mAdapter);

        setupRefreshListener();
        // Requests the first page once the adapter and refresh listener are in place; page is
        // still 1 here.
        loadData();
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loading so the request asks for the next page. For example,
                // after the initial page 1, the first load-more requests page 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the counter and empties the adapter before reloading, so the fresh page 1
                // replaces the rows rather than being appended after them.
                page = 1;
                mAdapter.clearList();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }


    @Override
    protected void onBindView(Bundle bundle) {
        listener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.more_iv) {
            // The popup menu is anchored to the more icon.
            new MenuAttachPop(AllMerchantsActivity.this).showDialog(more_iv);
        } else if (id == R.id.share_iv) {

        } else if (id == R.id.search_et) {
            // The search field only navigates to the "/search" route through the URI router;
            // typing is not handled here.
            DefaultUriRequest request = new DefaultUriRequest(this, "/search");
            request.start();
        }
    }

    private void listener() {

    }


    //获取商家数据
    private void loadData() {
        PageSettingBean pageSettingBean = new PageSettingBean();
        pageSettingBean.setPageNum(page);
        pageSettingBean.setPageSize(10);
        // Each call registers a new observer, tied to this activity's lifecycle, on the LiveData
        // returned for this page request.
        mViewModel.storeList(pageSettingBean).observe(this, list -> {
            // A null or empty result counts as the end of the data: a "no more content" toast is
            // shown and nothing is appended.
            if (list != null && list.size() > 0) {
                Log.e("errr", "loadData:===list: " + list.size());
                mAdapter.add(list);
            } else {
                Log.e("errr", "没有数据" + (list == null ? 0 : list.size()));
                ToastUtils.showToast("没有更多内容");
            }
            // Both finish calls run whichever gesture started the load, so the active indicator
            // stops whether or not data arrived.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

}
