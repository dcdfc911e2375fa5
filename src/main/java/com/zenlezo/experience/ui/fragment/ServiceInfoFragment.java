/*
 * Lists stores in pages of ten, but only when constructed with the type "门店". For that type,
 * initView builds the RecyclerView and adapter and initData sends the first request. Each request
 * uses the adapter's current item count as the offset and appends the returned page, and load-more
 * fetches the next page. Pull-to-refresh is turned off in initView, although a refresh handler
 * that clears the list and restarts from offset 0 is still registered.
 */
package com.zenlezo.experience.ui.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.DoorShopAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;
import com.zenlezo.experience.net.model.json.StoreQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceInfoFragment extends BaseFragment {
    private String type;
    private RecyclerView rv_info;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<StoreQueryBean> list;
    private DoorShopAdapter adapter;

    private Gson gson;

    public ServiceInfoFragment(String type) {
        this.type = type;
    }

    @Override
    protected int getViews() {
        return R.layout.fragemtn_service_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        rv_info = view_Parent.findViewById(R.id.rv_info);
        mSmartRefreshLayout = view_Parent.findViewById(R.id.mSmartRefreshLayout);
        // Refresh is disabled, so of the two gestures the layout only offers load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // Only "门店" builds the list and adapter; the listeners in initListener use both without
        // checking type, so they depend on this branch having run.
        switch (type) {
            case "门店":
                initStoreQueryRecyclerView();
                break;
        }
    }

    @Override
    public void initData() {
        // Created before the first request because storeQuery serialises its body with it.
        gson = new Gson();
        switch (type) {
            case "门店":
                storeQuery(null, null);
                break;
        }
    }

    @Override
    public void initListener() {
        // Clearing and notifying first brings the adapter's count to 0, so the refresh request
        // starts from offset 0.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            list.clear();
            adapter.notifyDataSetChanged();
            storeQuery(refreshLayout, true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            storeQuery(refreshLayout, false);
        });
    }

    /**
     * 初始化门店列表
     */
    private void initStoreQueryRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new DoorShopAdapter(R.layout.item_door_shop_info, list);
        rv_info.setAdapter(adapter);
    }

    /**
     * 查询门店
     */
    private void storeQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // The offset is the adapter's item count as a string and the page size is "10"; for
        // example, with 10 stores shown, load-more asks from "10".
        StoreQueryJson storeQueryJson = new StoreQueryJson(
                null,
                null,
                "",
                adapter.getData().size() + "",
                "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(storeQueryJson));
        RequestClient.getInstance(getContext())
                .storeQuery(body)
                .subscribe(new Observer<HttpResult<List<StoreQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<StoreQueryBean>> listHttpResult) {
                        // A 200 appends the page, and any other code shows the server message; the
                        // spinner is finished only when a refresh layout was passed, which the
                        // first load from initData never does.
                        if (listHttpResult.getCode() == 200) {
                            list.addAll(listHttpResult.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());
                        }
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its items, and the spinner is finished with
                        // success true so the layout stops animating.
                        adapter.notifyDataSetChanged();
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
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
