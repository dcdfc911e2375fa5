/*
 * Shows a paged ranking list for the resourcesId passed through start(). initView sets up the
 * views and the ULoadView overlay, then initRecyclerView and the first initData call.
 * Pull-to-refresh resets to page 1 and clears the rows. Load-more advances pageNum. Both call
 * initData, whose observer updates the title and cover, appends rows, and switches the overlay
 * according to isRefresh. pageNum, isRefresh and rankingBeans are shared by the listeners and the
 * observer, so each request reads the mode set just before it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.RankingAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RankingBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名页面
 */

public class RankingActivity extends BaseMVVMActivity<CommodityVM> {

    private TextView tvTitle;
    private ULoadView uLoadView;
    private RecyclerView rvView;
    private SmartRefreshLayout smartRefresh;
    private RankingAdapter rankingAdapter;
    private ArrayList<RankingBean.ModuleMoreContentList> rankingBeans;
    /**
     * Rows requested per page. It is sent with every request.
     */
    private int pageSize = 10;
    /**
     * Starts at 1. Load-more increments it before requesting, and a failed response rolls it back.
     */
    private int pageNum = 1;
    /**
     * True for the first load and pull-to-refresh, false for load-more. It decides whether loading
     * and empty overlays replace the list.
     */
    private Boolean isRefresh = true;//初始化为刷新模式
    private ImageView ivPic;

    public static void start(Context context, String resourcesId) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("resourcesId", resourcesId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    /**
     * All setup and the first request happen in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true) // 解决界面与状态栏的填充关系
                .statusBarDarkFont(true)
                .init();
        ImageView imageBack = rootView.findViewById(R.id.image_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        smartRefresh = rootView.findViewById(R.id.smart_refresh);
        rvView = rootView.findViewById(R.id.rv_view);
        LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
        ivPic = rootView.findViewById(R.id.iv_pic);
        // The overlay is attached to llRoot, and initData switches it between loading, empty and
        // hidden.
        uLoadView = new ULoadView(llRoot);

        imageBack.setOnClickListener(v -> {
            finish();
        });

        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        rankingBeans = new ArrayList<>();
        rankingAdapter = new RankingAdapter(R.layout.adapter_ranking_view_item, rankingBeans);
        rvView.setAdapter(rankingAdapter);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            pageNum = 1;
            // Clearing before the request makes page 1 replace the old rows instead of following
            // them.
            rankingBeans.clear();
            rankingAdapter.notifyDataSetChanged();
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // For example, going from 1 to 2 requests page 2. If the response code is not 200,
            // initData sets it back to 1.
            pageNum++;
            initData();
        });
    }

    private void initData() {

        // During load-more the existing rows stay visible with no loading overlay.
        if (isRefresh)
            uLoadView.showLoading();

        String resourcesId = getIntent().getStringExtra("resourcesId");
        mViewModel.ranking(resourcesId, pageNum, pageSize)
                .observe(this, new Observer<BaseResponse<RankingBean>>() {
                    @Override
                    public void onChanged(BaseResponse<RankingBean> response) {
                        // Only code 200 counts as success. The title and cover image are refreshed
                        // on every successful page.
                        if (response.code == 200) {
                            tvTitle.setText(response.data.getModuleTitle());
                            // A null or empty cover URL hides the image instead of loading nothing
                            // into it.
                            if (response.data.getContentCoverBigPic() == null || response.data.getContentCoverBigPic().equals("")) {
                                ivPic.setVisibility(View.GONE);
                            } else {
                                ivPic.setVisibility(View.VISIBLE);
                                Glide.with(RankingActivity.this).load(response.data.getContentCoverBigPic()).into(ivPic);
                            }
                            if (response.data.getModuleMoreContentList() != null && response.data.getModuleMoreContentList().size() > 0) {
                                uLoadView.hide();
                                rankingBeans.addAll(response.data.getModuleMoreContentList());
                                rankingAdapter.notifyDataSetChanged();
                                // The click listener is re-registered after each page and captures
                                // rankingBeans itself, so a position indexes the full appended
                                // list.
                                initOnClick(rankingBeans);
                            } else {
                                // An empty page during load-more keeps the existing rows and shows
                                // no empty overlay. On refresh the overlay says there is no data.
                                if (isRefresh)
                                    uLoadView.showEmpty("暂无数据");
                            }
                        } else {
                            // For example, a failed load of page 3 resets pageNum to 2, so the
                            // next load-more asks for page 3 again. The error overlay shows in
                            // both modes.
                            if (!isRefresh)
                                pageNum--;
                            uLoadView.showEmpty("数据错误");
                        }
                        // Both are finished whichever gesture started the request, so neither
                        // indicator keeps spinning.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    private void initOnClick(List<RankingBean.ModuleMoreContentList> data) {
        rankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's id becomes commodity_id and its skuId is sent as newStoreId, both
            // converted with Integer.valueOf.
            RankingBean.ModuleMoreContentList moduleMoreContentList = data.get(position);
            new DefaultUriRequest(this, "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(moduleMoreContentList.getId()))
                    .putExtra("newStoreId", Integer.valueOf(moduleMoreContentList.getSkuId()))
                    .start();
        });
    }
}
