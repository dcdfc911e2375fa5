/*
 * Shows the products of one discount module in a two-column staggered grid, with pull-to-refresh
 * and load-more paging by page number. The module id comes from the "moduleId" extra that start()
 * sets. initView loads the first page. Refresh clears the list and reloads page 1, while load-more
 * moves to the next page and appends it. The shared fields pageNum and isRefresh tell each
 * response which indicator to finish and whether to move the page number back. Every subscription
 * is added to a CompositeDisposable that is cleared in onDestroy.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.LimitDiscountAdapter;
import com.zenlezo.experience.bean.LimitDiscountBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LimitDiscountActivity extends BaseMVVMActivity {
    private RecyclerView rvView;
    private ArrayList<LimitDiscountBean.DiscountProductListDTO> limitDiscountBeans;
    private LimitDiscountAdapter timelimitDiscountAdapter;
    private SmartRefreshLayout smartRl;
    /**
     * Page number starting at 1. Load-more raises it before its request and lowers it again if
     * that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set by the listeners before each request; it chooses finishRefresh or finishLoadMore and
     * whether pageNum is moved back. It starts as true, so the first load from initView counts as
     * a refresh.
     */
    private Boolean isRefresh = true;
    private TextView tvCenter;
    /**
     * Clearing it in onDestroy disposes every request still running, so no callback touches the
     * views after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The moduleId extra set here is read again by initData on every request.
     */
    public static void start(Context context, int moduleId) {
        Intent starter = new Intent(context, LimitDiscountActivity.class);
        starter.putExtra("moduleId", moduleId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_discount;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        TextView tv_finsh = findViewById(R.id.tv_finsh);
        smartRl = findViewById(R.id.smart_rl);
        rvView = findViewById(R.id.rv_view);
        tvCenter = findViewById(R.id.tv_center);
        tv_finsh.setOnClickListener(c -> {
            finish();
        });
        initRecyclerView();
        // The first load runs with pageNum 1 and isRefresh true, so the callback calls
        // finishRefresh even though no pull happened.
        initData();
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        limitDiscountBeans = new ArrayList<>();
        timelimitDiscountAdapter = new LimitDiscountAdapter(R.layout.timelimit_discount_more_view_item, limitDiscountBeans);
        rvView.setAdapter(timelimitDiscountAdapter);

        smartRl.setOnRefreshListener(refreshLayout -> {
            // Clears the old items before page 1 is requested, so it does not append to them;
            // notifying at once empties the grid while the request runs.
            limitDiscountBeans.clear();
            timelimitDiscountAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initData();
        });

        smartRl.setOnLoadMoreListener(refreshLayout -> {
            // For example, with pages 1 and 2 shown, pageNum is 2 and load-more requests page 3.
            // If that fails, pageNum goes back to 2, so the next load-more asks for page 3 again.
            pageNum++;
            isRefresh = false;
            initData();
        });
    }

    private void initData() {
        // Read on every request; it is 0 when the extra is absent.
        int moduleId = getIntent().getIntExtra("moduleId", 0);
        RequestClient.getInstance(this).limitDiscountModule(moduleId, pageNum, pageSize).subscribe(new Observer<HttpResult<LimitDiscountBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<LimitDiscountBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        tvCenter.setText(data.getData().getModuleTitle());
                        // Each successful page is appended to the list the adapter shows.
                        limitDiscountBeans.addAll(data.getData().getDiscountProductList());
                        timelimitDiscountAdapter.notifyDataSetChanged();
                        // The click listener is set again after every page. It reads
                        // adapter.getData() at click time, so it covers all pages loaded so far.
                        initOnClick(data.getData().getDiscountProductList());
                    }
                } else {
                    // Only a load-more moves the page number back; a refresh stays on page 1.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    ToastUtils.showToast(data.getMessage());
                }

                if (smartRl != null) {
                    if (isRefresh) {
                        //如果是刷新布局
                        smartRl.finishRefresh(data.getCode() == 200);
                    } else {
                        smartRl.finishLoadMore(data.getCode() == 200);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
                // The pageNum > 1 check keeps the page number from going below 1.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                if (smartRl != null) {
                    if (isRefresh) {
                        //如果是刷新布局
                        smartRl.finishRefresh(false);
                    } else {
                        smartRl.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //点击事件处理
    private void initOnClick(List<LimitDiscountBean.DiscountProductListDTO> datas) {
        timelimitDiscountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LimitDiscountBean.DiscountProductListDTO> data = adapter.getData();
                // With no cached token the user is sent to login. Otherwise the router opens
                // "/xianxiadiandetails" with the product id as an Integer, the SKU code and the
                // shop id as a string.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(LimitDiscountActivity.this);
                } else {
                    //点击直接跳转到门店详情页面
                    new DefaultUriRequest(view.getContext(), "/xianxiadiandetails")
                            .putExtra("productId", Integer.valueOf(data.get(position).getId()))
                            .putExtra("productSkuCode", data.get(position).getSkuCode())
                            .putExtra("offlineShopId", data.get(position).getOfflineShopId() + "")
                            .start();
                }
            }
        });
    }
}
