/*
 * Shows a paged, searchable list of stores and opens a store's detail screen when a row is tapped.
 * initRecyclerView binds one shared list to the adapter and registers pull-to-refresh and
 * load-more handlers. Those handlers, the search icon and the first load all call initData with
 * the trimmed search text. The shared fields pageNum and isRefresh tell initData which page to
 * request and which SmartRefreshLayout indicator to close when the response or error arrives.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.ShopAdapter;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 首页-查看更多门店
 */
public class ShopActivity extends BaseMVVMActivity {


    private TextView tvFinsh;

    private EditText searchEt;

    private ImageView searchIv;

    private SmartRefreshLayout smartRl;

    private RecyclerView rvView;

    /**
     * The same list instance is handed to the adapter, so clearing or adding to it followed by
     * notifyDataSetChanged is how rows change; it is null until initRecyclerView runs.
     */
    private ArrayList<IndexChefShopListBean> shopBeans;

    /**
     * Selects which indicator the response handlers close: true calls finishRefresh, false calls
     * finishLoadMore. It starts true, so the first load closes the refresh indicator.
     */
    private Boolean isRefresh = true;

    /**
     * One-based page number sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    private ShopAdapter shopAdapter;

    /**
     * No extras are needed; the screen loads its data itself in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        tvFinsh = findViewById(R.id.tv_finsh);
        searchEt = findViewById(R.id.search_et);
        smartRl = findViewById(R.id.smart_rl);
        rvView = findViewById(R.id.rv_view);
        searchIv = findViewById(R.id.search_iv);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only query only shows a toast. Otherwise the list is
                // emptied and the page reset to 1 before the first page for the trimmed keyword is
                // requested.
                if (searchEt.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入搜索的内容");
                } else {
                    shopBeans.clear();
                    shopAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    initData(searchEt.getText().toString().trim());
                }
            }
        });


        // Order matters: initRecyclerView creates shopBeans and shopAdapter, which both initData's
        // callback and initOnClick use, so calling either first would dereference null.
        initRecyclerView();
        initData(searchEt.getText().toString().trim());
        initOnClick();
    }

    private void initOnClick() {
        tvFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActivity.this.finish();
            }
        });

        //item点击事件
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is shopBeans, so the id of the tapped
                // row is sent as the storeId extra.
                List<IndexChefShopListBean> indexChefShopListBeans = adapter.getData();
                Intent intent = new Intent(ShopActivity.this, DoorShopDetailsActivity.class);
                intent.putExtra("storeId", indexChefShopListBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        shopBeans = new ArrayList<>();
        shopAdapter = new ShopAdapter(R.layout.shop_view_item, shopBeans);
        rvView.setAdapter(shopAdapter);
        // Pull-to-refresh starts over at page 1 and sets isRefresh so the response closes the
        // refresh indicator rather than the load-more footer.
        smartRl.setOnRefreshListener(refreshLayout -> {
            shopBeans.clear();
            shopAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initData(searchEt.getText().toString().trim());
        });

        // Load-more appends the next page; for example, after pages 1 and 2 are shown pageNum
        // becomes 3. isRefresh is cleared so the response closes the footer.
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefresh = false;
            initData(searchEt.getText().toString().trim());
        });
    }

    private void initData(String keywords) {
        // pageNum and pageSize are read when the request is built, so callers must set pageNum
        // before calling.
        RequestClient.getInstance(this).experienceShopShop(keywords, pageNum, pageSize).subscribe(new Observer<HttpResult<List<IndexChefShopListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<IndexChefShopListBean>> listHttpResult) {
                // A 200 code with a non-empty list appends that page. A 200 code with an empty or
                // null list appends nothing. Any other code shows the server message. The
                // indicator is closed in every case.
                if (listHttpResult.getCode() == 200) {
                    if (!ListUtils.isEmpty(listHttpResult.getData())) {
                        shopBeans.addAll(listHttpResult.getData());
                        shopAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                if (smartRl != null) {
                    if (isRefresh) {
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                // Undoes the load-more increment so the same page is asked for again next time: if
                // page 3 fails, pageNum drops to 2, and the next load-more requests 3 again.
                pageNum--;
                if (smartRl != null) {
                    if (isRefresh) {
                        // The indicator is closed with success true even on error, so the layout
                        // stays usable for another pull or load-more.
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
