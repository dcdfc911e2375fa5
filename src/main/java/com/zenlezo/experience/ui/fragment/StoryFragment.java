/*
 * Shows one category of story entries as a paged vertical list, fetched from
 * dietCultureWaterfallFlow with the fragment's index as the category argument. Pull-to-refresh
 * clears the list and starts again at page 1, while load-more asks for the next page and appends
 * it. The isRefresh flag, set by whichever gesture ran last, decides whether uLoadView shows its
 * full-screen loading, empty and error states, so an empty or failed load-more leaves the current
 * rows on screen.
 */
package com.zenlezo.experience.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.StoryThreeAdapter;
import com.zenlezo.experience.bean.IndexEssayListDTO;
import com.zenlezo.experience.bean.StoryWaterfallAndClassfiyBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StoryFragment extends BaseMVVMFragment {


    private LinearLayout rootview;
    private RecyclerView rvview;
    private SmartRefreshLayout smartRefresh;
    private StoryThreeAdapter storyThreeAdapter;
    private ArrayList<IndexEssayListDTO> essayFlowList;
    private ULoadView uLoadView;
    /**
     * 1-based page number sent with each request; with pageSize 10, page 3 covers rows 21 to 30.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True for the first load and for pull-to-refresh, false for load-more.
     */
    private Boolean isRefresh = true;
    private int index = 1;

    /**
     * Used when the fragment is restored; initView takes the index back from the arguments.
     */
    public StoryFragment() {
    }

    /**
     * The index also goes into the arguments because initView reads it back from there, which
     * keeps it when the fragment is recreated through the no-argument constructor.
     */
    public StoryFragment(int index) {
       this.index = index ;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_story;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the field keeps its current value, which is 1 by default.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        rootview = view.findViewById(R.id.ll_root);
        rvview = view.findViewById(R.id.rv_view);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        uLoadView = new ULoadView(rootview);
        rvview.setLayoutManager(new LinearLayoutManager(getContext()));
        essayFlowList = new ArrayList<>();
        storyThreeAdapter = new StoryThreeAdapter(R.layout.story_three_module_view_item, essayFlowList);
        rvview.setAdapter(storyThreeAdapter);

        // Clearing and notifying before the request empties the screen at once, so page 1 is never
        // appended after stale rows.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            essayFlowList.clear();
            storyThreeAdapter.notifyDataSetChanged();
            pageNum = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // The page number is raised before the request; onError lowers it again, so the next
            // load-more asks for the same page.
            pageNum++;
            initData();
        });

        initData();
    }

    private void initData() {
        if(isRefresh){
            uLoadView.showLoading();
        }
        RequestClient.getInstance(getContext()).dietCultureWaterfallFlow(index, pageNum, pageSize)
                .subscribe(new Observer<HttpResult<StoryWaterfallAndClassfiyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<StoryWaterfallAndClassfiyBean> webResult) {
                        // Both indicators are stopped on every reply, whichever gesture started
                        // it.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A reply with any other code changes neither the list nor uLoadView.
                        if (webResult.getCode() == 200) {
                            if (!ListUtils.isEmpty(webResult.getData().getEssayFlowList())) {
                                uLoadView.hide();
                                // Pages are appended, not replaced: after pages 1 and 2 of 10
                                // items each the adapter shows 20 rows.
                                essayFlowList.addAll(webResult.getData().getEssayFlowList());
                                storyThreeAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page during load-more leaves the list as it is; only an
                                // empty first page shows the empty message.
                                if (isRefresh){
                                    uLoadView.showEmpty("暂无数据");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pageNum--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed load-more keeps the rows already shown.
                        if (isRefresh) {
                            uLoadView.showEmpty("数据异常");
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
