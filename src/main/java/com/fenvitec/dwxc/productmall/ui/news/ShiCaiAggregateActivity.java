/*
 * Shows a list of products for an aggregate page, asked for with a JSON body rather than page
 * numbers, and opens a product's detail route on tap. start packs the title, id and contentMore
 * extras; initView binds the title, refresh layout and list; onBindView issues the first request.
 * aggregatePage builds the body from the user id, both extras and the current list size, appends
 * the reply to list and ends the layout's animation. onDestroy disposes the last subscription
 * handle.
 */
package com.fenvitec.dwxc.productmall.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.AggregateAdapter;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.AggregatePageBean;
import com.zenlezo.experience.net.model.malljson.AggregatePageJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShiCaiAggregateActivity extends BaseMVVMActivity {
    private SmartRefreshLayout srl;
    /**
     * Shared with the adapter and indexed by position in the click handler. Its size is also put
     * into each request body, so it should only grow by appended replies.
     */
    private ArrayList<AggregatePageBean> list = new ArrayList<>();
    private Disposable aggregateDisposable;
    private AggregateAdapter aggregateAdapter = new AggregateAdapter(
            R.layout.adapter_rv_addredate,list);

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
        Intent starter = new Intent(mContext, ShiCaiAggregateActivity.class);
        starter.putExtra("tv_title", tv_title);
        // Both id and contentMore go into the request body, each defaulting to 0 when absent.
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
        RecyclerView rv_into = (RecyclerView) rootView.findViewById(R.id.rv_into);
        rv_into.setAdapter(aggregateAdapter);
        aggregateAdapter.setOnItemClickListener((adapter, view, position) -> {
        //商品详情
            new DefaultUriRequest(this,"/commodity_details")
                    .putExtra("commodity_id",Integer.valueOf(list.get(position).getId())).start();
        });
    }

    /**
     * No page counter is kept here: the position comes from list.size() when the body is built, so
     * nothing needs rolling back after a failure.
     */
    private void aggregatePage(SmartRefreshLayout mSquareSrl, Boolean isRefresh) {
        // Example: with 20 items already listed, the body is built with 20 and 10 as the fourth
        // and fifth constructor arguments.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(new AggregatePageJson(
                        Preferences.getUserID(),
                        getIntent().getIntExtra("id",0),
                        getIntent().getIntExtra("contentMore",0),
                        list.size(), 10,2)));
        RequestClient.getInstance(this).aggregatePage(requestBody)
                .subscribe(new Observer<HttpResult<List<AggregatePageBean>>> (){

                    @Override
                    public void onSubscribe(Disposable d) {
                        aggregateDisposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<List<AggregatePageBean>> result) {
                        // On a non-200 reply, the server message is shown as a toast and nothing
                        // is appended. A 200 with null data appends nothing and shows nothing.
                        if (result.getCode() == 200){
                            if (result.getData()!= null){
                                list.addAll(result.getData());
                                aggregateAdapter.notifyDataSetChanged();
                            }
                        }else {
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                        // Whatever the outcome, the animation is ended as a success; a null layout
                        // skips this.
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged. list is unchanged, so the next
                        // request is built from the same size.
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
        // The first request uses isRefresh false, so finishLoadMore is what closes the animation.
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
