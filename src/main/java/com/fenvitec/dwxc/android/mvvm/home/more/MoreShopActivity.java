/*
 * Shows one module's commodities in a paged, pull-to-refresh waterfall list with an optional cover
 * image above it, using the module id and title from the launching Intent. initView loads page 1
 * through loadPuBu without a refresh layout. Later loads come from the SmartRefreshLayout
 * listener, which changes page and passes its layout so loadPuBu can close the matching indicator.
 * Each successful answer appends to list, which the adapter was given, and sets the cover image.
 * Tapping an item routes to the commodity details page.
 */
package com.fenvitec.dwxc.android.mvvm.home.more;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.adapter.news.StoreWaterfallsAdapter2;
import com.bumptech.glide.Glide;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.OneToSixMoreBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreShopActivity extends BaseMVVMActivity {

    private StoreWaterfallsAdapter2 storeWaterfallsAdapter;
    /**
     * 1-based page for the query; load-more raises it before asking, and refresh resets it to 1.
     */
    private int page = 1;
    private int size = 10;
    private ImageView ivBigImg;
    private List<OneToSixMoreBean.ModuleMoreContentListBean> list;
    private String name;
    private int moduleId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_shop;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        moduleId = getIntent().getIntExtra("moduleId", 0);
        name = getIntent().getStringExtra("name");
        // 设置标题
        ((TextView) findViewById(R.id.tv_center)).setText(""+name);

        initRv();
        onClick(); // 事件注册
        // No layout is passed for the first load because no refresh or load-more gesture is
        // running, so loadPuBu closes no indicator for it.
        loadPuBu(null, false);
    }

    private void initRv() {
        // 点击瀑布流某项跳转传入新id不同请求数据
        RecyclerView rvHomeType = findViewById(R.id.rv_home_type);
        ivBigImg = findViewById(R.id.iv_big_img);
        list = new ArrayList<>();
        // The adapter is given list itself, and a tap looks the item up in that same list, then
        // routes to /commodity_details with its id as commodity_id and a newStoreId of 0.
        storeWaterfallsAdapter = new StoreWaterfallsAdapter2(R.layout.adapter_home_info, list);
        // Item点击事件
        storeWaterfallsAdapter.setOnItemClickListener((adapter, view, position) ->
                new DefaultUriRequest(MoreShopActivity.this, "/commodity_details")
                        .putExtra("commodity_id", list.get(position).getId()) // 商品Id
                        .putExtra("newStoreId", 0)
                        .start()
        );
        rvHomeType.setAdapter(storeWaterfallsAdapter);

        // The layout is a local here; the listener hands it to loadPuBu so the callbacks can
        // finish the indicator for the gesture that started them.
        SmartRefreshLayout sml = findViewById(R.id.srl);
        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadPuBu(sml,false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are dropped and redrawn as empty before the new request, so click
                // positions match the emptied list.
                list.clear();
                storeWaterfallsAdapter.notifyDataSetChanged();
                page = 1;
                loadPuBu(sml,true);
            }
        });
    }
    private void onClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // dispose stops all pending requests and, unlike clear, makes the composite dispose at
        // once any Disposable added later, so a late onSubscribe cannot keep a request running.
        disposables.dispose();
        super.onDestroy();
    }
    /**
     * 设置瀑布流数据
     */
    private void loadPuBu(SmartRefreshLayout mSquareSrl, Boolean isR) {
        RequestClient.getInstance(this).oneToSixQuery(moduleId + "", page, "10").subscribe(new Observer<HttpResult<OneToSixMoreBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(HttpResult<OneToSixMoreBean> recommendedToday) {
                if (recommendedToday.getCode() == 200 && recommendedToday.getData() != null){
                    // A null cover picture hides ivBigImg; otherwise Glide loads it, and each
                    // page's answer sets the image again.
                    String contentCoverPic = recommendedToday.getData().getContentCoverPic();
                    if (contentCoverPic != null){
                        MoreShopActivity.this.ivBigImg.setVisibility(View.VISIBLE);
                        Glide.with(MoreShopActivity.this).load(contentCoverPic).into(ivBigImg);
                    }else {
                        MoreShopActivity.this.ivBigImg.setVisibility(View.GONE);
                    }

                    list.addAll(recommendedToday.getData().getModuleMoreContentList());
                    // Both refresh and load-more redraw the whole list here rather than inserting
                    // a range.
                    storeWaterfallsAdapter.notifyDataSetChanged();
                }

                // A non-200 answer or one without data leaves list, image and page as they were,
                // and only the indicator is closed.
                if (mSquareSrl != null) {
                    if (isR) {
                        mSquareSrl.finishRefresh(true);
                    } else {
                        mSquareSrl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The indicator is finished before logging. A failed load-more lowers page again.
                if (mSquareSrl != null) {
                    if (isR) {
                        mSquareSrl.finishRefresh(true);
                    } else {
                        page--;
                        mSquareSrl.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
