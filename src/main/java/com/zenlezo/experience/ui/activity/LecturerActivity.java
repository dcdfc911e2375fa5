/*
 * Lists lecturers page by page in a RecyclerView with pull-to-refresh and load-more, and opens a
 * detail screen when a row is tapped. moduleMoreContentList is the single list shown by
 * NewLecturerAdapter; refresh and search clear it and reset pageNum to 1, while load-more appends
 * to it. lecturerQuery fetches page pageNum for the "moduleid" extra with a page size of 10, and
 * steps pageNum back after a failed load-more. Each request is tracked in queryDisposables so it
 * is dropped in onDestroy.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.NewLecturerAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LecturerActivity extends BaseActivity {

    /**
     * One-based page index sent with each request; it is bumped before a load-more and restored if
     * that load fails.
     */
    private int pageNum = 1;
    private String name;
    private List<SixSevenEightMoreBean.ModuleMoreContentListBean> moduleMoreContentList;
    private RecyclerView rv_lecturer;
    private NewLecturerAdapter lectureradapter;
    /**
     * Request code that onActivityResult matches to recognise the search result.
     */
    private static int SEARCH_INTENT = 1;
    private EditText search_et;
private  Gson gson;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the Disposable of every request from onSubscribe, so onDestroy can stop replies that
     * would otherwise update views of a finished activity.
     */
    private final CompositeDisposable queryDisposables = new CompositeDisposable();
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_lecturer;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
    public void initData() {

       gson=new Gson();
        // Loads the first page with no refresh layout to close; isRefresh may be null here because
        // lecturerQuery reads it only when refreshlayout is non-null.
        lecturerQuery(null,null);
    }

    @Override
    public void initView() {
        search_et=findViewById(R.id.search_et);
        mSmartRefreshLayout=findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        rv_lecturer=findViewById(R.id.rv_lecturer);
        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText("\u8bb2\u5e08");
        // The list and adapter created here are used by initListener and lecturerQuery, so this
        // must run before either of them.
        initRecyclerView();
        new BuriedPoint().initBBuriedPoint(5,2,"\u67e5\u770b\u4f53\u9a8c\u5e97\u8bb2\u5e08");
    }

    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> finish());

        lectureradapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
           // position indexes moduleMoreContentList, the same list the adapter shows, and that
           // row's id goes to the detail route as "id".
           new DefaultUriRequest(LecturerActivity.this, "/KitchenAppointmentDescActivity")
                     .putExtra("id",moduleMoreContentList.get(position).getId())
                     .start();
            }
        });

        // pull to refresh: restart from the first page
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The list is emptied and the adapter notified before the request, so old rows leave
            // the screen and new rows aren't appended after them.
            pageNum=1;
            moduleMoreContentList.clear();
            lectureradapter.notifyDataSetChanged();
            lecturerQuery(refreshlayout,true);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the call: with pageNum 3, load-more asks for page 4, and
            // if that fails lecturerQuery sets it back to 3 so the next pull asks for page 4
            // again.
            pageNum++;
            lecturerQuery(refreshlayout,false);

        });
        search_et.setOnClickListener(view -> {
            Intent intent = new Intent(LecturerActivity.this, ExperienceSearchActivity.class);
            // These extras are passed to ExperienceSearchActivity with the request; the chosen
            // term comes back under "Search".
            intent.putExtra("sectorIdentification", 5);
            intent.putExtra("pageType", 2);
            intent.putExtra("operationDetails", "\u641c\u7d22\u4f53\u9a8c\u5e97\u8bb2\u5e08\uff1a");
            startActivityForResult(intent, SEARCH_INTENT);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code with a non-null "Search" string restarts the
        // list from page 1, the way refresh does but with no layout to close.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_INTENT) {
                // An OK result must come with an Intent that carries extras, since they are read
                // here without a null check.
                Bundle bundle = data.getExtras();
                if (bundle.getString("Search") != null) {
                    search_et.setText(bundle.getString("Search"));
                    name=bundle.getString("Search");
                    pageNum=1;
                    moduleMoreContentList.clear();
                    lectureradapter.notifyDataSetChanged();
                    lecturerQuery(null,null);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending replies from touching the adapter or the
        // refresh layout afterward.
        queryDisposables.clear();
        super.onDestroy();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearlaout=new LinearLayoutManager(this);
        linearlaout.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lecturer.setLayoutManager(linearlaout);
        moduleMoreContentList=new ArrayList<>();
        lectureradapter=new NewLecturerAdapter(R.layout.item_lecturer_info,moduleMoreContentList);
        rv_lecturer.setAdapter(lectureradapter);
        // The adapter shows this empty view while the list has no rows, such as during the first
        // load or right after a refresh clears it.
        lectureradapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_empty,null));
    }

    /**
     * Loads one page of lecturers; refreshlayout is null for loads not started by the refresh layout.
     */
    private void lecturerQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // A missing "moduleid" extra gives 0; it is sent as a string with an empty second
        // argument, the current page and a page size of "10".
        int moduleid=getIntent().getIntExtra("moduleid",0);
        RequestClient.getInstance(this).newStoreQuery(moduleid+"","",pageNum,"10")
                .subscribe(new Observer<HttpResult<SixSevenEightMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        queryDisposables.add(d);
                    }
                    @Override
                    public void onNext(HttpResult<SixSevenEightMoreBean> result) {
                        // Only code 200 appends rows; a null data object adds nothing, but the
                        // adapter is still notified.
                        if (result.getCode()==200){
                            if (result.getData()!=null){
                                moduleMoreContentList.addAll(result.getData().getModuleMoreContentList());
                            }
                            lectureradapter.notifyDataSetChanged();
                        }else{
                            // A non-200 reply to a load-more undoes the page bump, while refresh
                            // and search loads keep their page of 1.
                            if (refreshlayout!=null && !isRefresh){
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMessage());
                        }
                        // The refresh layout is closed with success true even for a non-200 code,
                        // so its spinner stops whenever a reply arrives.
                        if (refreshlayout!=null){
                            if (isRefresh){
                                refreshlayout.finishRefresh(true);
                            }else{
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error, only a load-more steps pageNum back;
                        // first loads and search loads, which pass a null refreshlayout, only log.
                        if (refreshlayout!=null){
                            if (!isRefresh){
                                pageNum--;
                            }
                            if (isRefresh){
                                refreshlayout.finishRefresh(true);
                            }else{
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                        // The error is logged with the class name and the message, and no toast is
                        // shown.
                        Log.e("ZJW_LOG",getClass().getName()+"\u8bf7\u6c42\u5f02\u5e38\uff1a"+e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
