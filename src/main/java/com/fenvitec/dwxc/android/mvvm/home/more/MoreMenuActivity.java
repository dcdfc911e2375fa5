/*
 * Shows a paged, pull-to-refresh list of recommended items for one module, with the module id and
 * title taken from the launching Intent. initView sets up the views and loads page 1. After that
 * the SmartRefreshLayout listener changes page and calls initRmsRecipesList, which appends each
 * answer to recommendedTodayList, the same list passed to the adapter. The isR flag chosen by the
 * caller decides which adapter notification is used and which indicator is closed. Request
 * Disposables collect in disposables until onDestroy clears them.
 */
package com.fenvitec.dwxc.android.mvvm.home.more;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.Recommendeddapter3;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.OneToSixMoreBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuActivity extends BaseMVVMActivity {
    private String name;
    private int moduleId;
    /**
     * 1-based page sent with each query; onLoadMore raises it first, onRefresh resets it to 1, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefresh;
    private int size = 10;
    private Recommendeddapter3 recommendedTodayAdapter;
    private List<OneToSixMoreBean.ModuleMoreContentListBean> recommendedTodayList;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_meun;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        moduleId = getIntent().getIntExtra("moduleId", 0);
        // String concatenation in the title turns a missing name extra into the text "null" rather
        // than throwing.
        name = getIntent().getStringExtra("name");
        // 设置标题
        ((TextView) findViewById(R.id.tv_center)).setText(""+name);

        initRv();
        onClick();
        // The first load passes false, so its rows are reported as an insert at position 0 and the
        // load-more indicator, not the refresh one, is closed.
        initRmsRecipesList(false);
    }

    private void initRv() {
        // 初始化 - 每日推荐
        RecyclerView rvRecommended = findViewById(R.id.rv_home_type);
        recommendedTodayList = new ArrayList<>();
        // The adapter is given recommendedTodayList itself, and the query callback below only
        // appends to that list and then notifies the adapter.
        recommendedTodayAdapter = new Recommendeddapter3(this, recommendedTodayList);
        rvRecommended.setAdapter(recommendedTodayAdapter);

        smartRefresh = findViewById(R.id.srl);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initRmsRecipesList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request keeps the adapter consistent with the
                // empty list while the refresh runs.
                recommendedTodayList.clear();
                recommendedTodayAdapter.notifyDataSetChanged();
                page = 1;
                initRmsRecipesList(true);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // clear disposes the pending requests so their callbacks stop after destroy, and it leaves
        // the composite open for reuse.
        disposables.clear();
        super.onDestroy();
    }

    private void onClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(v -> {
            finish();
        });
    }
    /**
     * 1&6模块更多
     */
    private void initRmsRecipesList(Boolean isR) {
        // Only the module id as text, the page and the fixed page size "10" are sent.
        RequestClient.getInstance(this).oneToSixQuery(moduleId + "", page, "10").subscribe(new Observer<HttpResult<OneToSixMoreBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<OneToSixMoreBean> recommendedToday) {
                // Only code 200 with data appends. Other answers toast the server message and step a
                // load-more's page back; the refresh or load-more indicator is closed either way.
                if (recommendedToday.getCode() == 200 && recommendedToday.getData() != null){
                    // The old size is the insert start, so 20 rows plus 10 new ones gives
                    // notifyItemRangeInserted(20, 10).
                    int itemCount = recommendedTodayList.size();
                    recommendedTodayList.addAll(recommendedToday.getData().getModuleMoreContentList());
                    if (isR){
                        recommendedTodayAdapter.notifyDataSetChanged();
                    }else {
                        recommendedTodayAdapter.notifyItemRangeInserted(itemCount, recommendedTodayList.size() - itemCount);
                    }
                }else {
                    if (!isR) {
                        page--;
                    }
                    ToastUtils.showToastOnline(recommendedToday.getMessage());
                }
                // The indicator closed matches the request kind: true closes the pull-down refresh
                // and false closes the load-more footer.
                if (smartRefresh != null) {
                    if (isR) {
                        smartRefresh.finishRefresh(true);
                    } else {
                        smartRefresh.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure is shown as a toast. The list is not touched in this callback, and a
                // failed load-more steps the page counter back.
                if (!isR) {
                    page--;
                }
                ToastUtils.showToastOnline(e.getMessage());
                if (smartRefresh != null) {
                    if (isR) {
                        smartRefresh.finishRefresh(true);
                    } else {
                        smartRefresh.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
