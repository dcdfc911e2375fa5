/*
 * Lists offline shops page by page from `RequestClient.moduleMoreOffLineShopList`, sending the
 * device position from `Constants` when it is known. Pull-to-refresh clears the list and reloads
 * page 1, and load-more raises the page number and appends. A failed or non-200 load-more steps
 * the page back. Tapping a row opens the shop route with that shop's id.
 */
package com.fenvitec.dwxc.zengzhifuwu.shop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.ModuleMoreOffLineShopListBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ValueAddedListActivity extends BaseMVVMActivity {

    /**
     * Page number, starting at 1, sent with a page size of 10.
     */
    private int pageNum = 1;
    private SmartRefreshLayout srl;
    private NextShopListAdapter nextShopListAdapter;
    /**
     * Shared with `NextShopListAdapter`; the listeners below change it directly and then notify
     * the adapter.
     */
    private ArrayList<ModuleMoreOffLineShopListBean> moduleMoreOffLineShopListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_valueadded_list;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).
                statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the view updated before page 1 is requested, so the
                // refreshed rows replace the old ones.
                moduleMoreOffLineShopListBeans.clear();
                nextShopListAdapter.notifyDataSetChanged();
                pageNum = 1;
                loadData();
            }
        });
        RecyclerView rvNextShop = findViewById(R.id.rv_next_shop);
        moduleMoreOffLineShopListBeans = new ArrayList<>();
        nextShopListAdapter = new NextShopListAdapter(moduleMoreOffLineShopListBeans);
        nextShopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop id is passed as returned by `getId`, with no conversion.
                new DefaultUriRequest(view.getContext(), "/valueaddedshop")
                        .putExtra("offLineShopId", moduleMoreOffLineShopListBeans.get(position).getId())
                        .start();
            }
        });
        rvNextShop.setAdapter(nextShopListAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        Logger.d("pageNum = %s , position = %s", pageNum, Constants.longitude + "," + Constants.latitude);
        // Position is "" when both coordinates are exactly 0.0, otherwise longitude then latitude,
        // e.g. 120.1 and 30.2 give "120.1,30.2".
        RequestClient.getInstance(this)
                .moduleMoreOffLineShopList(pageNum, 10, Constants.longitude == 0.0 && Constants.latitude == 0.0? "":Constants.longitude + "," + Constants.latitude)
                .subscribe(new Observer<HttpResult<List<ModuleMoreOffLineShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ModuleMoreOffLineShopListBean>> listHttpResult) {
                        // Only code 200 counts as success; a 200 response with null data adds
                        // nothing but keeps the raised page number.
                        if (listHttpResult.getCode() == 200) {
                            if (listHttpResult.getData() != null) {
                                moduleMoreOffLineShopListBeans.addAll(listHttpResult.getData());
                                nextShopListAdapter.notifyDataSetChanged();
                            }
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Both indicators are stopped whatever the outcome, since one observer
                        // serves refresh and load-more.
                        srl.finishRefresh(true);
                        srl.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error both indicators stop, and a load-more's page is stepped back
                        // so it is asked for again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        srl.finishRefresh(true);
                        srl.finishLoadMore(true);
                        // Here `getClass()` is the anonymous observer's class, so that name is
                        // what gets logged.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
