/*
 * Shows a paged list of one brand's goods, for the brand id passed through start, in pages of ten
 * from SpecialVM.storeGoodsList that are appended to BrandsAdapter. initView reads the id and
 * optional title from the intent, wires the refresh listener, then loads page one. Pull-to-refresh
 * resets page to 1 and empties the adapter. Load-more advances page. Each response may replace the
 * center title with the first item's brand name and ends both the refresh and load-more
 * indicators.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.special.adapter.BrandsAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.vm.SpecialVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 品牌馆
 */
public class BrandActivity extends BaseMVVMActivity<SpecialVM> {

    private TitleBar2View mTb;
    private RecyclerView mRv;
    private int id_2;
    private String name;
    private BrandsAdapter mAdapter;
    /**
     * One-based page number shared by loadData and the listener; it is the only paging state.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    /**
     * The title extra is added only when non-empty, so initView's hasExtra check leaves the
     * layout's default title otherwise.
     */
    public static void start(Context ctx,int id,String title){
        Intent intent = new Intent(ctx,BrandActivity.class);
        intent.putExtra("id",id);
        if (!TextUtils.isEmpty(title)){
            intent.putExtra("title",title);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mRv = findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mRv.addItemDecoration(new SpaceItemDecoration(7,10));
        mAdapter = new BrandsAdapter(this);
        mRv.setAdapter(mAdapter);
        if (getIntent() != null){
            // Falls back to -1 when no id extra was passed, and that value is still sent in the
            // request.
            id_2 = getIntent().getIntExtra("id",-1);
            if (getIntent().hasExtra("title")){
                mTitleView2.getmCenterTV().setText(getIntent().getStringExtra("title"));
            }
        }

        listener();
        loadData();

    }

    private void loadData() {
        BrandRequestBean brandRequestBean = new BrandRequestBean();
        brandRequestBean.setId(id_2);
        brandRequestBean.setPageNum(page);
        brandRequestBean.setPageSize(10);
        // An empty or null page shows a toast and adds nothing, and page keeps its advanced value;
        // both indicators are finished either way, so whichever gesture started the load stops
        // spinning.
        mViewModel.storeGoodsList(brandRequestBean).observe(this,l -> {
            if (l != null && l.size()> 0){
                // The brand name comes from item 0 of every page, so each later page can set the
                // title again.
                String brandName = l.get(0).getBrandName();
                if (!TextUtils.isEmpty(brandName)){
                    mTitleView2.getmCenterTV().setText(brandName);
                }
                mAdapter.add(l);
            }else {
                ToastUtils.showToast("没有更多内容");
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        });

    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: from page 1, two load-more gestures make page 3, which asks for the
                // third block of ten items.
                page ++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 and emptying the adapter first makes the reload replace the
                // rows instead of appending to them.
                page = 1;
                // clearList does not notify the view, so the adapter is told here.
                mAdapter.clearList();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }


}
