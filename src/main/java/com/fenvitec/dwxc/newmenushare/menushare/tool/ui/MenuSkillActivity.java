/*
 * Shows a paged list of cooking skill videos and opens a video player for the tapped item. Each
 * request sends the page and number values as a JSON body built with Gson. The returned items are
 * appended to the one list the adapter shares, and the pull-to-refresh or load-more animation is
 * then ended. Refresh clears the list and asks again from offset zero, while load more uses the
 * current item count as the next offset. Request subscriptions are collected so they can all be
 * dropped when the screen is destroyed.
 */
package com.fenvitec.dwxc.newmenushare.menushare.tool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.SkillAdapter;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.CookingSkillsQueryBean;
import com.zenlezo.experience.net.model.menujson.CookingSkillsQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 厨艺教学
 */
public class MenuSkillActivity extends BaseMVVMActivity {

    private SkillAdapter skillAdapter;
    private ArrayList<CookingSkillsQueryBean.CookingSkillsListBean> arrayList;
    /**
     * Offset of the first item to request, not a page index: it is set to the number of items
     * already loaded, e.g. 20 after two full pages.
     */
    private int page = 0;
    /**
     * Number of items asked for in each request.
     */
    private int number = 10;
    private SmartRefreshLayout sml_skill;
    /**
     * Holds every request subscription so onDestroy can cancel them all, which stops callbacks
     * from touching views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_skill;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initRecycler();
        initListener();
        // The first load uses the load-more path with page 0, so when it finishes it ends the
        // load-more state rather than the refresh state.
        initDate(false);
    }

    /**
     * refresh only chooses how the adapter is notified and which spinner is stopped. It does not
     * reset the offset or the list, which onRefresh does before calling.
     */
    private void initDate(Boolean refresh) {
        CookingSkillsQueryJson bean = new CookingSkillsQueryJson(page, number);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(this)
                .cookingSkillsQuery(body)
                .subscribe(new Observer<HttpResult<CookingSkillsQueryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CookingSkillsQueryBean> httpResult) {
                        // Only code 200 changes the list. Any other code shows the server message
                        // and leaves the items as they are.
                        if (httpResult.getCode() == 200) {
                            List<CookingSkillsQueryBean.CookingSkillsListBean> cookingSkillsList = httpResult.getData()
                                    .getCookingSkillsList();
                            // Size before appending, used as the first inserted position.
                            int bi = arrayList.size();
                            arrayList.addAll(cookingSkillsList);
                            // A refresh or a first load redraws every row; otherwise only the new
                            // rows are announced, e.g. 10 existing items plus 4 new gives
                            // notifyItemRangeInserted(10, 4).
                            if (refresh || bi == 0) {
                                skillAdapter.notifyDataSetChanged();
                            } else {
                                skillAdapter.notifyItemRangeInserted(bi, cookingSkillsList.size());
                            }
                        } else {
                            ToastUtils.showToastOnline(httpResult.getMessage());
                        }
                        // The spinner is stopped after both success and a server-side failure
                        // code, so the layout does not stay in its loading state.
                        if (sml_skill!=null){
                            if (refresh){
                                sml_skill.finishRefresh(true);
                            }else{
                                sml_skill.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are only logged; the list stays as it was and
                        // the spinner is still stopped below.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        if (sml_skill!=null){
                            if (refresh){
                                sml_skill.finishRefresh(true);
                            }else{
                                sml_skill.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecycler() {
        // sml_skill has to be found here, because initListener runs next and attaches the refresh
        // listener to it.
        sml_skill = rootView.findViewById(R.id.sml_skill);
        RecyclerView rv_skill = rootView.findViewById(R.id.rv_skill);
        rv_skill.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, so later addAll and clear calls are what it
        // shows once notified.
        arrayList = new ArrayList<>();
        skillAdapter = new SkillAdapter(R.layout.adapter_menu_skill, arrayList);
        rv_skill.setAdapter(skillAdapter);
        // The adapter shows this view while the list is empty, e.g. before the first response or
        // right after a refresh clears it.
        View view1 = LayoutInflater.from(this).inflate(R.layout.chuyi_null_layout, null);
        skillAdapter.setEmptyView(view1);
    }

    private void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        sml_skill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 10 items loaded, the next request starts at offset 10.
                page = arrayList.size();
                initDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Cleared before the request so the refreshed first page replaces the old items;
                // the adapter is told at once so the views match the cleared list.
                arrayList.clear();
                skillAdapter.notifyDataSetChanged();
                initDate(true);
            }
        });
        skillAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MenuSkillActivity.this, MenuSkillVedioActivity.class);
            // position indexes arrayList directly, which matches the adapter's rows because both
            // use the same list. The video address goes under the "URL" key that the player screen
            // reads.
            intent.putExtra("URL", arrayList.get(position).getVideoUrl());
            startActivity(intent);
        });
    }
}
