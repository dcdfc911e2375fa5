/*
 * Shows the usage records of one course card in a vertical list. The card id comes in as the
 * "CardId" int extra. It is turned into a string and sent with the current user id to the course
 * card record query. On a 200 response the returned records are appended to the list the adapter
 * was built on, and the adapter is told to redraw. initView must run before initData, because the
 * request callback writes into the list and adapter that initRecyclerView creates.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseHistoryAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.CourseCardRecordQueryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CourseHistoryActivity extends BaseActivity {
    private RecyclerView rv_info;
    private CourseHistoryAdapter adapter;
    /**
     * The adapter holds this same list instance, so records added here show up without building a
     * new adapter.
     */
    private List<CourseCardRecordQueryBean> list;


    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_history;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });
        rv_info = findViewById(R.id.rv_info);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(mLinearLayoutManager);
        list = new ArrayList<>();
        adapter = new CourseHistoryAdapter( R.layout.item_course_history,list);

        rv_info.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the extra is missing, 0 is used, and the request is still sent with the id "0".
        int id = intent.getIntExtra("CardId", 0);
        courseCardRecordQuery(""+id);
    }

    private void courseCardRecordQuery(String id){

       RequestClient.getInstance(this).courseCardRecordQuery(Preferences.getUserID(),id)
               .subscribe(new Observer<HttpResult<List<CourseCardRecordQueryBean>>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(HttpResult<List<CourseCardRecordQueryBean>> listHttpResult) {
                       // Any other code leaves the list as it is. Errors below are only logged, so
                       // on failure the screen simply stays empty.
                       if(listHttpResult.getCode() ==200){

                           list.addAll(listHttpResult.getData());
                           adapter.notifyDataSetChanged();
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }


}
