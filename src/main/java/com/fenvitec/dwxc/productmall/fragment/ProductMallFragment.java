/*
 * Shows a paged list of factory goods for a code passed in the fragment's arguments, using a
 * RecyclerView inside a SmartRefreshLayout. initView reads the code, wires pull-to-refresh and
 * load-more, then starts the first request. Each request posts a JSON body whose offset comes from
 * the adapter's current item count, with a page size of 10. Non-empty successful results go to the
 * adapter, and the matching refresh or load-more spinner is ended on both success and error.
 * Request subscriptions are collected so they can be cleared when the view is destroyed.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.BottomGoodsAdapter2;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.FactoryGoodsBean;
import com.zenlezo.experience.net.model.malljson.FactoryGoodsJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductMallFragment extends BaseMVVMFragment<ProductMallVM> {

    private RecyclerView mallRlv;
    private SmartRefreshLayout refreshLayout;
    private int page=1;
    private String CODE = null;
    private BottomGoodsAdapter2 bottomGoodsAdapter2;
    private boolean isResumeBoole= false;
    /**
     * Collects the Disposable of every request from onSubscribe so that onDestroyView can cancel
     * them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Clearing before super disposes in-flight requests, so their callbacks no longer reach
        // the adapter or refreshLayout after the view is torn down.
        disposables.clear();
        super.onDestroyView();
    }

    public static ProductMallFragment newInstance(String code) {
        ProductMallFragment fragment = new ProductMallFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initView reads back.
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_mall;
    }

    @Override
    protected void initView(View view) {
         mallRlv = view.findViewById(R.id.mall_rlv);
         refreshLayout = view.findViewById(R.id.mall_sr);
        bottomGoodsAdapter2 = new BottomGoodsAdapter2(getContext());
        mallRlv.setAdapter(bottomGoodsAdapter2);
        // Without arguments CODE stays null, and null is then passed to FactoryGoodsJson as the
        // code.
        if (getArguments() != null) {
            CODE = getArguments().getString("code");
            Log.d("code", "initView: "+CODE);
        }
        bindRefreshListener();
        // Passing true sends the first load through the refresh branch of both add and the spinner
        // handling.
        newLadList(CODE,true);
    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                newLadList(CODE,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Emptying the adapter first makes getItemCount 0, so the refresh request starts
                // from offset 0 instead of after the old items.
                bottomGoodsAdapter2.clearList();
                bottomGoodsAdapter2.notifyDataSetChanged();
                newLadList(CODE,true);
            }
        });
    }


    private void newLadList(String code, Boolean isRefresh) {
        // The offset is the adapter's item count. For example, with 20 items already shown, a
        // load-more request asks for 10 items starting at 20.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new FactoryGoodsJson(bottomGoodsAdapter2.getItemCount(), 10, Preferences.getUserID(), 0,code, 1)));
        RequestClient.getInstance(getContext()).factoryGoods(requestBody).subscribe(new Observer<HttpResult<List<FactoryGoodsBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<List<FactoryGoodsBean>> goodsBeans) {
                // Only code 200 with at least one item reaches the adapter. An empty or failed
                // page leaves the list as it was.
                if (goodsBeans.getCode() == 200&&goodsBeans.getData() != null&&goodsBeans.getData().size()>0) {
                    bottomGoodsAdapter2.add(goodsBeans.getData(), isRefresh);
                }
                // The spinner is finished whether or not data was added, so it stops even on an
                // empty page.
                if (refreshLayout != null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors also end the spinner, with the success flag still true, and are only
                // logged.
                if (refreshLayout != null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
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
