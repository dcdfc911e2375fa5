/*
 * Lists study guides in a pull-to-refresh list that loads pages of 10 from the
 * learningStrategyQuery endpoint. initView sets up the list and adapter, creates the Gson
 * instance, starts the first load and wires the refresh, load-more and item-click handlers. Each
 * query serializes a CourseCardQueryJson built from the number of rows the adapter holds, appends
 * successful results to the shared list and then ends whichever refresh indicator started it.
 * Tapping a row opens a PDF/image viewer or a video player, depending on the item's file type.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.StudyStrategyBean;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.StudyStrategyAdapter;
import com.fenvitec.dwxc.mine.ui.PdfAndImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zenlezo.experience.net.model.json.CourseCardQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 学习攻略
 */
public class StudyStrategyActivity extends BaseMVVMActivity {

    private RecyclerView rv_info;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list handed to the adapter; refresh clears it and each successful query appends to
     * it.
     */
    private List<StudyStrategyBean> list;
    private StudyStrategyAdapter adapter;
    private Gson gson;

    /**
     * Opens the screen from any Context; it passes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StudyStrategyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_strategy;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        rv_info = findViewById(R.id.rv_info);

        // Over-scroll bounce lets the list stretch past its ends so the refresh and load-more
        // gestures can be triggered.
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        adapter = new StudyStrategyAdapter(R.layout.item_study_strategy, list);
        rv_info.setAdapter(adapter);

        // A pull clears the rows and redraws the empty list before querying, so the reloaded page
        // replaces the old rows instead of being appended after them.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            list.clear();
            adapter.notifyDataSetChanged();
            learningStrategyQuery(refreshlayout, true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> learningStrategyQuery(refreshlayout, false));

        // Must be created before the first learningStrategyQuery call below, because the query
        // serializes its body with this field and would fail on a null gson.
        gson = new Gson();

        // Initial load with no refresh layout. Because refreshlayout is null, isRefresh is never
        // read, so passing null for it is harmless here.
        learningStrategyQuery(null, null);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // File types 1 and 3 open PdfAndImageActivity with both the URL and the type. Type
                // 2 opens LookStudyVedioActivity with the URL only. Any other type makes the tap
                // do nothing.
                switch (list.get(position).getFileType()) {
                    case 1:
                    case 3:
                        Intent intent = new Intent(StudyStrategyActivity.this, PdfAndImageActivity.class);
                        intent.putExtra("URL", list.get(position).getFileUrl());
                        intent.putExtra("TYPE", list.get(position).getFileType());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(StudyStrategyActivity.this, LookStudyVedioActivity.class);
                        intent1.putExtra("URL", list.get(position).getFileUrl());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * 学习攻略查询
     */
    private void learningStrategyQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // The first constructor argument is the adapter's current row count. For example, after
        // two full pages it is 20, and after a refresh has cleared the list it is 0. The second
        // argument fixes the page size at 10.
        String learningStrategyQueryJson = gson.toJson(new CourseCardQueryJson(adapter.getData().size(), 10, null));
        RequestBody learningStrategyQueryBody = RequestBody.create(MediaType.parse("application/json"), learningStrategyQueryJson);
        NetUtils.getInstance().learningStrategyQuery(learningStrategyQueryBody)
                .subscribe(new io.reactivex.Observer<BaseResponse<List<StudyStrategyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<StudyStrategyBean>> baseResponse) {
                        // Only code 200 appends rows. Any other code shows the server's message
                        // and leaves the list unchanged, but the indicator below is still
                        // finished.
                        if (baseResponse.code == 200) {
                            list.addAll(baseResponse.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                        // A caller that passes a non-null refreshlayout must also pass a non-null
                        // isRefresh, or unboxing it throws. A null layout means the initial load,
                        // which has no indicator to stop.
                        if (refreshlayout != null) {
                            if (isRefresh) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner even on failure so the list is not stuck in a loading
                        // state; the error is only logged, with no message to the user.
                        if (refreshlayout != null) {
                            if (isRefresh) {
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
