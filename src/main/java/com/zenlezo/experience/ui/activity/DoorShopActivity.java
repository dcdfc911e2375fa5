/*
 * Lists experience stores for a module near a location, with pull-to-refresh, paged load-more, and
 * a search field that opens a separate search screen. Every request reads "moduleType",
 * "longitude" and "latitude" from the starting intent and joins the two coordinates as
 * "longitude,latitude". It sends them with the current pageNum and a page size of "10". Successful
 * pages are appended to moduleMoreContentList, the list the adapter was built on. Refresh and a
 * new search result clear the list and reset pageNum to 1. Load-more increments pageNum first and
 * steps it back if the request fails. Each request subscription is kept in a CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.NewDoorShopAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;
import com.zenlezo.experience.net.model.json.NewStoreQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 门店
 */
public class DoorShopActivity extends BaseActivity {

    private RecyclerView rv_info;
    private NewDoorShopAdapter adapter;

    private List<SixSevenEightMoreBean.ModuleMoreContentListBean> moduleMoreContentList;
    private List<StoreQueryBean> Storelist;

    private SmartRefreshLayout mSmartRefreshLayout;
    private EditText search_et;
    private String name;
    private Gson gson;

    private static final String TAG="DoorShopActivity";


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_doorshop;
    }
    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    public void initView() {
        rv_info = findViewById(R.id.rv_info);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        TextView textView = findViewById(R.id.tv_title);
        search_et = findViewById(R.id.search_et);
        textView.setText("门店");
        initRecyclerView();
        // A "name" extra, when present, is shown as the initial text of the search box.
        name = getIntent().getStringExtra("name");
        if (name != null) {
            search_et.setText(name);
        }
    }
    @Override
    public void initData() {

        gson=new Gson();
        // The first load passes null for both arguments. That is safe because isRefresh is only
        // read when a refresh layout is given, so no spinner is finished and pageNum is never
        // rolled back.
        storeQuery(null,null);
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(5   ,2,"查看体验店门店");



    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(mLinearLayoutManager);
        moduleMoreContentList = new ArrayList<>();
        adapter = new NewDoorShopAdapter(R.layout.item_door_shop_info, moduleMoreContentList );
        rv_info.setAdapter(adapter);
        // The empty view shows whenever the list has no rows, for example before the first
        // response arrives or when a page comes back empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_empty, null));
    }

    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });
        // position indexes moduleMoreContentList, the same list the adapter displays, so getId
        // returns the tapped store's id.
        adapter.setOnItemClickListener((baseQuickAdapter, view, postion) -> {
            Intent intent = new Intent(this, DoorShopDetailsActivity.class);
            intent.putExtra("storeId", moduleMoreContentList.get(postion).getId());
            startActivity(intent);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The old rows are cleared and redrawn before the request, so they disappear right
            // away and page 1 fills an empty list.
            moduleMoreContentList.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            storeQuery( refreshLayout, true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is raised before the request and stepped back on failure. For example, after
            // page 2 a load-more asks for 3; if that fails pageNum returns to 2, and the next
            // load-more asks for 3 again.
            pageNum++;
            storeQuery( refreshLayout, false);
        });
        // Tapping the search box opens ExperienceSearchActivity instead of typing here. The extras
        // tell that screen which section and page type the search is for.
        search_et.setOnClickListener(view -> {
            Intent intent = new Intent(this, ExperienceSearchActivity.class);
            intent.putExtra("sectorIdentification", 5);
            intent.putExtra("pageType",2);
            intent.putExtra("operationDetails", "搜索体验店门店：");
            startActivityForResult(intent, SEARCH_INTENT);
        });
    }
    /**
     * This request code ties the search screen launch to its result in onActivityResult.
     */
    private static int SEARCH_INTENT = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search screen is handled. Its "Search" string replaces
        // the box text and name, then page 1 is reloaded from an empty list without a refresh
        // layout.
        if (resultCode == RESULT_OK && requestCode == SEARCH_INTENT) {
            Bundle bundle = data.getExtras();
            if (bundle.getString("Search") != null) {
                search_et.setText(bundle.getString("Search"));
                name = bundle.getString("Search");
                moduleMoreContentList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                storeQuery(null, null);
            }
        }
    }

    /**
     * pageNum is a 1-based page counter shared by the initial load, refresh, load-more and search
     * reload.
     */
    private int pageNum = 1;
    /**
     * Every request subscription is collected here, so clearing it in onDestroy stops callbacks
     * from touching this activity's views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 体验店列表
     */
    private void storeQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // The location is re-read from the intent on every call. A missing coordinate is joined as
        // the text "null" by string concatenation, for example "null,null".
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
         int getModuleId = getIntent().getIntExtra("moduleType",0);
        Log.d(TAG, "storeQuery: longitude:"+longitude+"---latitude:---"+latitude+"---moduleType:"+getModuleId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new NewStoreQueryJson(getModuleId+"",longitude+","+latitude, pageNum, "10")));

        RequestClient.getInstance(this).newStoreQuery(getModuleId+"",longitude+","+latitude, pageNum, "10")
                .subscribe(new Observer<HttpResult<SixSevenEightMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<SixSevenEightMoreBean> moduleHttpResult) {
                        Log.d(TAG, "onNext: 成功"+moduleHttpResult.getMessage()+"--"+moduleHttpResult.getCode());
                        if (moduleHttpResult.getCode() == 200) {
                            Log.d(TAG, "onNext: 成功:200");
                            // Rows are appended, not replaced, so each load-more adds the next
                            // page beneath the ones already shown.
                            moduleMoreContentList.addAll(moduleHttpResult.getData().getModuleMoreContentList());
                            adapter.notifyDataSetChanged();

                        }else {
                            // Boolean.FALSE.equals also handles a null isRefresh, so only a real
                            // load-more, with a layout and false, rolls the page back.
                            if (refreshlayout != null && Boolean.FALSE.equals(isRefresh)) {
                                pageNum--;
                            }
                            ToastUtils.showToast(moduleHttpResult.getMessage());
                        }
                        if(refreshlayout != null) {
                            // isRefresh is unboxed only inside this null check on refreshlayout.
                            // Both callers that pass a layout also pass a non-null value.
                            if (isRefresh) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path redraws the unchanged list and applies the same page
                        // rollback and spinner finish as a non-200 reply, so the spinner stops
                        // whichever way the request ends.
                        adapter.notifyDataSetChanged();
                        if (refreshlayout != null && Boolean.FALSE.equals(isRefresh)) {
                            pageNum--;
                        }
                        if(refreshlayout != null){
                            if(isRefresh){
                                refreshlayout.finishRefresh(true);
                            }else{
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

    @Override
    protected void onDestroy() {
        // The subscriptions are cleared before super.onDestroy, so no request callback can run
        // while the activity is being torn down.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
