/*
 * Shows a paged, pull-to-refresh list of offline shops fetched through RequestClient, ten per
 * page, filtered by the current location when one is known. The screen, the adapter and the
 * network callbacks share one ArrayList and the pageNum counter. Load-more advances pageNum before
 * loading. A failed or empty-coded response rolls the counter back, and refresh clears the list
 * and restarts at page one. Tapping a shop requires a login token, and otherwise routes to
 * "/xianxiadian" carrying the shop's id.
 */
package com.fenvitec.dwxc.xianxiadian.entrance;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.zengzhifuwu.shop.NextShopListAdapter;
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

public class XianXiaAddedListActivity extends BaseMVVMActivity {

    private NextShopListAdapter nextShopListAdapter;
    private ArrayList<ModuleMoreOffLineShopListBean> moduleMoreOffLineShopListBeans;
    private SmartRefreshLayout srl;
    /**
     * One-based page counter. It is moved forward before a load-more request, and moved back if
     * that request does not succeed.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianxia_list;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        findViewById(R.id.tv_lefty).setOnClickListener(view -> finish());

        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before loadData so the request asks for the next page. The
                // callbacks undo it if the request fails.
                pageNum += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first, then resetting to page 1, keeps the refreshed first page from
                // being appended after the old rows.
                moduleMoreOffLineShopListBeans.clear();
                nextShopListAdapter.notifyDataSetChanged();
                pageNum = 1;
                loadData();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_next_shop);

        // The adapter keeps this same list, so later addAll plus notifyDataSetChanged is enough to
        // show new rows.
        moduleMoreOffLineShopListBeans = new ArrayList<>();
        nextShopListAdapter = new NextShopListAdapter(moduleMoreOffLineShopListBeans);
        nextShopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null token is treated as not logged in, so the user goes to login instead of
                // the shop page.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(XianXiaAddedListActivity.this);
                } else {
                    new DefaultUriRequest(view.getContext(), "/xianxiadian")
                            .putExtra("offLineShopId", moduleMoreOffLineShopListBeans.get(position).getId())
                            .start();
                }
            }
        });
        recyclerView.setAdapter(nextShopListAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // The first load uses the initial pageNum of 1.
        loadData();
    }

    private void loadData() {


        Logger.d("pageNum = %s , position = %s", pageNum, Constants.longitude + "," + Constants.latitude);

        // A location of exactly 0,0 is treated as unknown and sent as an empty string. Otherwise
        // the value is "longitude,latitude", e.g. 120.1 and 30.2 give "120.1,30.2".
        RequestClient.getInstance(this).getOffLineShopList(pageNum, 10, Constants.longitude == 0 && Constants.latitude == 0 ? "" : Constants.longitude + "," + Constants.latitude)
                .subscribe(new Observer<HttpResult<List<ModuleMoreOffLineShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ModuleMoreOffLineShopListBean>> listHttpResult) {
                        // Rows are appended only for code 200 with non-null data. Otherwise, past
                        // page 1, pageNum drops back, so a failed page 3 leaves 2 and the next
                        // load-more asks for page 3 again.
                        if (listHttpResult.getCode() == 200 && listHttpResult.getData() != null) {
                            moduleMoreOffLineShopListBeans.addAll(listHttpResult.getData());
                            nextShopListAdapter.notifyDataSetChanged();
                        } else if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        // Both indicators are finished because this one callback serves both
                        // refresh and load-more.
                        srl.finishRefresh(true);
                        srl.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        srl.finishRefresh(true);
                        srl.finishLoadMore(true);
                        // The same rollback as in onNext; page 1 is never decremented, so the
                        // counter cannot fall below 1.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
