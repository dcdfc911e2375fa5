/*
 * Lists items loaded page by page from RequestClient.experienceShopLecturer, filtered by the
 * keyword in the search box. The shared pageNum and isRefresh fields carry state between the
 * listeners and initData. Refresh and search clear the list and go back to page 1, while load-more
 * moves to the next page. The response handler appends results and uses isRefresh to decide which
 * indicator to close. Tapping a row opens PrivateCustomDetailActivity with that item's id.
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
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.OneToOneBookingAdapter;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrivateCustomActivity extends BaseMVVMActivity {
    private static final String TAG = "PrivateCustomActivity";

    private SmartRefreshLayout smartRl;
    private RecyclerView rvView;
    private ArrayList<IndexChefShopListBean> privateCustomBeans;
    private OneToOneBookingAdapter oneToOneBookingAdapter;
    private EditText searchEt;
    private ImageView searchIv;

    /**
     * Set by each trigger before initData runs; the response handlers read it to pick
     * finishRefresh or finishLoadMore.
     */
    private Boolean isRefresh=true;
    /**
     * 1-based page sent with each request; reset on refresh and search, incremented on load-more.
     */
    private int pageNum=1;
    private int pageSize=10;

    /**
     * Launches the screen with no extras; the list always starts unfiltered by any passed value.
     */
    public static void start(Context context){
        Intent intent =new Intent(context,PrivateCustomActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_custom;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // White status bar with dark icons, with the content kept clear of the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        smartRl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        TextView finsh=(TextView) findViewById(R.id.tv_finsh);
        rvView = (RecyclerView) findViewById(R.id.rv_view);
        searchEt=(EditText)findViewById(R.id.search_et);
        searchIv=(ImageView) findViewById(R.id.search_iv);
        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank keyword is rejected with a toast, and the list is left as it
                // is.
                if(searchEt.getText().toString().trim().equals("")){
                    com.fenvitec.dwxc.commonlibrary.util.ToastUtils.showToast("请输入搜索的内容");
                    return;
                }
                // A search resets the same state a pull-to-refresh does, so the response closes
                // the refresh indicator.
                privateCustomBeans.clear();
                oneToOneBookingAdapter.notifyDataSetChanged();
                pageNum=1;
                isRefresh=true;
                initData(searchEt.getText().toString().trim());
            }
        });

        initRecyclerView();
        // The first load uses whatever the search box holds when the view is built, trimmed, and
        // asks for page 1.
        initData(searchEt.getText().toString().trim());
    }

    private void initRecyclerView(){
        rvView.setLayoutManager(new LinearLayoutManager(this));
        privateCustomBeans =  new ArrayList<>();
        oneToOneBookingAdapter = new OneToOneBookingAdapter(R.layout.one_to_one_booking_view_item, privateCustomBeans);
        rvView.setAdapter(oneToOneBookingAdapter);

        smartRl.setOnRefreshListener(refreshLayout -> {
            privateCustomBeans.clear();
            oneToOneBookingAdapter.notifyDataSetChanged();
            pageNum=1;
            isRefresh=true;
            initData(searchEt.getText().toString().trim());
        });
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; onError moves it back.
            pageNum=pageNum+1;
            isRefresh=false;
            initData(searchEt.getText().toString().trim());
        });
        oneToOneBookingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is read from the adapter's data at the tapped position.
            PrivateCustomDetailActivity.start(this,((IndexChefShopListBean)adapter.getData().get(position)).getId());
        });
    }

    /**
     * Sends the keyword with the current pageNum and pageSize; results are appended, never
     * replaced, so callers clear the list first when starting over.
     */
    private void initData(String keyword) {
        RequestClient.getInstance(this)
                .experienceShopLecturer(keyword,pageNum,pageSize)
                .subscribe(new Observer<HttpResult<List<IndexChefShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<IndexChefShopListBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200){
                            // An empty or null page adds nothing and skips the notify, but the
                            // indicator below is still closed.
                            if(!ListUtils.isEmpty(listHttpResult.getData())){
                                privateCustomBeans.addAll(listHttpResult.getData());
                                oneToOneBookingAdapter.notifyDataSetChanged();
                            }
                        }else{
                            com.fenvitec.dwxc.commonlibrary.util.ToastUtils.showToast(listHttpResult.getMessage());
                        }
                        if (smartRl != null){
                            if (isRefresh){
                                smartRl.finishRefresh(true);
                            }else{
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName()+"请求异常：" + e.getMessage());
                        // Rolls pageNum back one step, so after a failed load-more the next one
                        // asks for the same page again.
                        pageNum--;
                        if (smartRl != null){
                            if (isRefresh){
                                smartRl.finishRefresh(true);
                            }else{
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
