/*
 * Shows the signed-in user's collected recipes in a two-column grid with pull-to-refresh and
 * load-more, ten items per request. initData posts a query whose offset is the current list size
 * and appends the reply. Each load-more therefore continues where the list ends, and a refresh
 * clears the list to start again at zero. Tapping an item opens its recipe detail page, and the
 * back image closes the screen.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.CollectAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.QueryRecipesCollectionBean;
import com.zenlezo.experience.net.model.menujson.QueryRecipesCollectionJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollectActivity extends BaseMVVMActivity {
    /**
     * Taken when the activity object is created and sent with every query.
     */
    private String userId = Preferences.getUserID();
    private ArrayList<QueryRecipesCollectionBean> arrayList;
    private CollectAdapter recommendedTodayAdapter;
    /**
     * Page size sent with each query.
     */
    private int number = 10;
    private SmartRefreshLayout square_srl;

    @Override
    public void inits() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // initRecyclerView must run first: initData reads arrayList and the adapter, and
        // initListener needs square_srl and the adapter.
        initRecyclerView();
        initData(false);
        initListener();
    }

    private void initRecyclerView() {
        square_srl = (SmartRefreshLayout) findViewById(R.id.square_srl);
        RecyclerView rv_info = (RecyclerView) findViewById(R.id.rv_info);
        // Two items per row.
        rv_info.setLayoutManager(new GridLayoutManager(this, 2));
        arrayList = new ArrayList<>();
        recommendedTodayAdapter = new CollectAdapter(R.layout.adapter_commendedtoday, arrayList);
        rv_info.setAdapter(recommendedTodayAdapter);
        // Layout the adapter shows in place of items while arrayList is empty.
        recommendedTodayAdapter.setEmptyView(LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.search_empty, null));
    }

    private void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> {
            finish();
        });
        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends to the current list rather than replacing it.
                initData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the next query start at offset 0 and keeps refreshed items
                // from being added after the old ones.
                arrayList.clear();
                recommendedTodayAdapter.notifyDataSetChanged();
                initData(true);
            }
        });
        recommendedTodayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the recipe detail by the collected item's recipesId (as the Integer the detail
            // reads), not by the collection row's position.
            new DefaultUriRequest(view.getContext(), "/menu_newdetail")
                    .putExtra("menu_id",Integer.valueOf(arrayList.get(position).getRecipesId()))
                    .start();
        });
    }


    private void initData(Boolean isR) {
        // Offset is the number of items already shown. For example, the first load sends offset 0
        // and count 10; if 10 items come back, the next load-more sends offset 10.
        QueryRecipesCollectionJson queryRecipesCollectionJson = new QueryRecipesCollectionJson(userId, arrayList.size(), number);
        String json = new Gson().toJson(queryRecipesCollectionJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(CollectActivity.this)
                .queryRecipesCollection(requestBody)
                .subscribe(new Observer<HttpResult<List<QueryRecipesCollectionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<QueryRecipesCollectionBean>> response) {
                        // A non-200 reply shows the server message and adds nothing to the list.
                        if (response.getCode() == 200) {
                            arrayList.addAll(response.getData());
                            recommendedTodayAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToastOnline(response.getMessage());
                        }
                        // Runs after both success and non-200 replies, so the spinner stops once
                        // any reply arrives; isR picks whether refresh or load-more is finished.
                        if (square_srl != null) {
                            if (isR) {
                                square_srl.finishRefresh(true);
                            } else {
                                square_srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // A failed request stops the spinner as failed and shows no message, only
                        // a log line.
                        if (square_srl != null) {
                            if (isR) {
                                square_srl.finishRefresh(false);
                            } else {
                                square_srl.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
