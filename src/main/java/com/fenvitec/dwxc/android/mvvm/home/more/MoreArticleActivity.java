/*
 * Shows a paged, pull-to-refresh list of product articles for one module, with the module id and
 * title taken from the launching Intent. initView wires the views and loads page 1. After that the
 * SmartRefreshLayout listener changes page and calls appArticlesQuery, which appends each answer
 * to articlesBeans, the list the adapter was given. Tapping an article opens it in H5Activity with
 * the cached token put into its URL. Each request's Disposable is kept in disposables and cleared
 * in onDestroy.
 */
package com.fenvitec.dwxc.android.mvvm.home.more;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.NewArticlesAdapter2;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreArticleActivity extends BaseMVVMActivity {
    private String name;
    private int moduleId;
    /**
     * 1-based page sent with each request; load-more raises it before asking, and refresh puts it
     * back to 1.
     */
    private int page = 1;
    private SmartRefreshLayout sml;
    private int size = 10;
    private NewArticlesAdapter2 articlesAdapter;
    private List<SixSevenEightMoreBean.ModuleMoreContentListBean> articlesBeans;
    private int articlesCount;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_arcicle;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        // A missing moduleId extra becomes 0, which the query then sends as the string "0".
        moduleId = getIntent().getIntExtra("moduleId", 0);
        name = getIntent().getStringExtra("name");
        // 设置标题
        ((TextView) findViewById(R.id.tv_center)).setText(""+name);

        // initRv must run before the first query, because the query's callback writes into
        // articlesBeans and notifies articlesAdapter, and both are created there.
        initRv();
        onClick();
        appArticlesQuery(false);
    }

    private void initRv() {
        // 初始化 - 产品文章
        RecyclerView rvArticles = findViewById(R.id.rv_home_type);
        articlesBeans = new ArrayList<>();
        articlesAdapter = new NewArticlesAdapter2(R.layout.item_newhomge_articles, articlesBeans);
        // Item点击事件
        articlesAdapter.setOnItemClickListener((adapter, view, position)->{
            // With no cached token the header part stays empty; otherwise it is tokenHead, one
            // space, then the token, so head "H" and token "t" give "H t".
            String encryptionCS = "";
            if (CacheManager.getToken() != null) {
                String s = CacheManager.getToken().getToken();
                encryptionCS = CacheManager.getToken().getTokenHead() + " " + s;
            }
            String url = String.format(Constants.PRODUCT_ARTICLE_URL, encryptionCS, articlesBeans.get(position).getId());
            // The share URL is formatted from the article id alone, so it carries no token.
            String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articlesBeans.get(position).getId());
            H5Activity.startActivity(this, url, "产品文章", articlesBeans.get(position).getId(), shareUrl);
        });
        rvArticles.setAdapter(articlesAdapter);

        sml = findViewById(R.id.srl);
        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                //加载
                appArticlesQuery(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list and notifying the adapter before the request keeps the
                // adapter's rows, and the click positions, in step with the cleared list while the
                // refresh runs.
                articlesBeans.clear();
                articlesAdapter.notifyDataSetChanged();
                page = 1;
                //刷新
                appArticlesQuery(true);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // clear disposes every request still running, so no callback touches the views of a
        // destroyed activity, and the composite stays usable.
        disposables.clear();
        super.onDestroy();
    }

    private void onClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(v -> {
            finish();
        });
    }
    //新普通商城列表 - 进入列表-产品文章
    private void appArticlesQuery(Boolean isR) {
        // moduleId is sent as text, the second argument is an empty string, and the page size is
        // the literal "10".
        RequestClient.getInstance(this).newStoreQuery(moduleId + "", "", page, "10").subscribe(new Observer<HttpResult<SixSevenEightMoreBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(HttpResult<SixSevenEightMoreBean> result) {
                if (result.getCode() == 200) {
                    // The size before appending is the insert start: with 10 rows and 10 new
                    // items, load-more calls notifyItemRangeInserted(10, 10), while a refresh
                    // redraws everything.
                    int itemCount = articlesBeans.size();
                    articlesBeans.addAll(result.getData().getModuleMoreContentList());
                    if (isR) {
                        articlesAdapter.notifyDataSetChanged();
                    } else {
                        articlesAdapter.notifyItemRangeInserted(itemCount, articlesBeans.size() - itemCount);
                    }
                } else {
                    ToastUtils.showToast(result.getMessage());
                }

                // The indicator that matches isR is closed whatever code came back, so the layout
                // stops spinning and can take the next gesture.
                if (sml != null) {
                    if (isR) {
                        sml.finishRefresh(true);
                    } else {
                        sml.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                if (sml != null) {
                    // Lowering page lets the next load-more ask again for the page that failed.
                    page--;
                    if (isR) {
                        sml.finishRefresh(true);
                    } else {
                        sml.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
