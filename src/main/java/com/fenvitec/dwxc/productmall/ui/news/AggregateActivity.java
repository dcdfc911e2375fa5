/*
 * Shows a paged, pull-to-refresh list of products for the aggregate id passed in the launching
 * intent, and opens a product's detail route when an item is tapped. start packs the extras,
 * initView wires the refresh layout, list and click handler, and onBindView fires the first load.
 * aggregatePage is the single request path: pageNum picks the page, each reply is appended to
 * list, which the adapter displays, and a failed load-more rolls pageNum back. onDestroy disposes
 * the last subscription handle.
 */
package com.fenvitec.dwxc.productmall.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.AggregateAdapter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.AggregatePageBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AggregateActivity extends BaseMVVMActivity {
    private SmartRefreshLayout srl;
    /**
     * Backing data for the adapter below. Only aggregatePage appends to it and only refresh
     * empties it. The click handler indexes it by adapter position, so its order must match what
     * is on screen.
     */
    private ArrayList<AggregatePageBean> list = new ArrayList<>();
    private Disposable aggregateDisposable;
    private AggregateAdapter aggregateAdapter = new AggregateAdapter(
            R.layout.adapter_rv_addredate,list);
    /**
     * 1-based page of the next request. Load-more increments it before requesting and refresh
     * resets it to 1. A failed load-more decrements it again, so the same page is asked for next
     * time.
     */
    private int pageNum = 1;

    /**
     * 需要传入的数据 id  聚合页id
     *              contentMore  聚合页更多内容 id
     *              tv_title   标题
     * @param mContext
     * @param id
     * @param contentMore
     * @param tv_title
     */
    public static void start(Context mContext, int id, int contentMore, String tv_title) {
        // Extras are read back by key: tv_title sets the header text and id selects which products
        // are requested.
        Intent starter = new Intent(mContext, AggregateActivity.class);
        starter.putExtra("tv_title", tv_title);
        starter.putExtra("id", id);
        starter.putExtra("contentMore", contentMore);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aggregate;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("tv_title"));
        srl = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once page 2 is shown, pageNum becomes 3 and page 3 is requested; if
                // that fails, the callbacks set it back to 2.
                pageNum++;
                aggregatePage(srl, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is emptied and the adapter notified before the request, so old rows
                // vanish at once and page 1 lands in an empty list rather than after stale items.
                list.clear();
                aggregateAdapter.notifyDataSetChanged();
                aggregatePage(srl, true);
            }
        });
        RecyclerView rv_into = (RecyclerView) rootView.findViewById(R.id.rv_into);
        rv_into.setAdapter(aggregateAdapter);
        // position comes from the adapter, which is why list must hold the same items in the same
        // order; the item id is converted with Integer.valueOf before being sent as commodity_id.
        aggregateAdapter.setOnItemClickListener((adapter, view, position) -> {
        //商品详情
            new DefaultUriRequest(this,"/commodity_details")
                    .putExtra("commodity_id",Integer.valueOf(list.get(position).getId())).start();
        });
    }

    /**
     * Requests one page and appends it. isRefresh decides which animation to end and whether a
     * failure may roll pageNum back. The layout argument may be null, and then no animation is
     * ended.
     */
    private void aggregatePage(SmartRefreshLayout mSquareSrl, Boolean isRefresh) {
        // Sends pageNum, a size argument of 10 and the id extra, which is 0 when absent.
        RequestClient.getInstance(this).moduleMoreProductList(pageNum, 10,getIntent().getIntExtra("id",0))
                .subscribe(new Observer<HttpResult<List<AggregatePageBean>>> (){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose it; each new request replaces the stored
                        // handle.
                        aggregateDisposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<List<AggregatePageBean>> result) {
                        // A 200 reply with null data appends nothing but still ends the animation.
                        // Any other code counts as a failure for paging: on a load-more past page
                        // 1, the counter is restored.
                        if (result.getCode() == 200){
                            if (result.getData()!= null){
                                list.addAll(result.getData());
                                aggregateAdapter.notifyDataSetChanged();
                            }
                        } else if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                // Both branches report success to the layout even when nothing was
                                // loaded, so the header or footer always closes.
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a non-200 reply. A refresh keeps pageNum at 1, and
                        // the pageNum > 1 check stops it from dropping below 1.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName()+"请求异常："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initData();
        initLIstener();
    }

    private void initData() {
        // The first page loads through the load-more path (isRefresh false), so finishLoadMore
        // ends its animation and a failure leaves pageNum at 1.
        aggregatePage(srl,false);
    }

    private void initLIstener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery so the observer no longer touches list or views after the activity
        // is gone.
        if (aggregateDisposable != null && !aggregateDisposable.isDisposed()) {
            aggregateDisposable.dispose();
        }
        super.onDestroy();
    }
}
