/*
 * Shows one recipe topic: a header with its name, cover image and introduction, and a paged list
 * of its recipes fetched by the topic id in the intent extra "id". initView finds the header
 * views, sets up the list, loads the first page and wires the listeners, in that order, because
 * the loading and the listeners use the views and list created before them. The refresh and
 * load-more callbacks share pageNum and cateGorieList with the response handler. A refresh resets
 * to page 1 and clears the list, while load-more advances the page and appends. Tapping a row
 * opens the recipe detail, and tapping its icon or count sends a like and updates that row in
 * place.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.CateGorieAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menubean.TopicContentByTopicIdBean;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CateGorieActivity extends BaseMVVMActivity {
    private ImageView iv_mainPic;
    private TextView tv_center;
    private TextView tv_introduction;
    private RecyclerView rv_categorie;
    private CateGorieAdapter cateGorieAdapter;
    /**
     * Backing list for the adapter. The adapter holds this same instance, so every change must be
     * followed by a notify call.
     */
    private ArrayList<TopicContentByTopicIdBean.TopicContentsBean> cateGorieList;
    private SmartRefreshLayout smlCategorie;
    /**
     * 1-based number of the next page to request; the page size is fixed at 10 in initData.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zonefive_categorie;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initTop();
        initRecyclerView();
        // The first load passes false, so its rows are announced with notifyItemRangeInserted
        // starting at 0, and completion finishes a load-more rather than a refresh.
        initData(false);
        initListener();
    }

    private void initTop() {
        tv_center = (TextView) findViewById(R.id.tv_center);
        iv_mainPic = (ImageView) findViewById(R.id.iv_mainPic);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
    }

    private void initRecyclerView() {
        smlCategorie = findViewById(R.id.sml_categorie);
        rv_categorie = (RecyclerView) findViewById(R.id.rv_categorie);
        // Returning false from canScrollVertically stops the RecyclerView from scrolling by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(CateGorieActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_categorie.setLayoutManager(layoutManager);
        cateGorieList = new ArrayList<>();
        cateGorieAdapter = new CateGorieAdapter(R.layout.adapter_categorie, cateGorieList);
        rv_categorie.setAdapter(cateGorieAdapter);
    }

    private void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(view -> {
            finish();
        });
        smlCategorie.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting; onError steps it back if the load fails.
                pageNum++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request shows the emptied list at once.
                // initData(true) then refills it and redraws with notifyDataSetChanged.
                pageNum = 1;
                cateGorieList.clear();
                cateGorieAdapter.notifyDataSetChanged();
                initData(true);
            }
        });

        cateGorieAdapter.setOnItemClickListener((adapter, view, position) -> {
            DefaultUriRequest request = new DefaultUriRequest(view.getContext(), "/menu_newdetail");
            // The detail route receives the tapped row's recipe id as menu_id.
            request.putExtra("menu_id", cateGorieList.get(position).getId());
            request.start();
        });
        // Both the icon and the count are registered as child click targets, and both send the
        // same like request.
        cateGorieAdapter.addChildClickViewIds(R.id.imageView11);
        cateGorieAdapter.addChildClickViewIds(R.id.textView11);
        cateGorieAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imageView11 || view.getId() == R.id.textView11) {
                saveRecipesWorksThumbsUp(position, cateGorieList.get(position).getId());
            }
        });
    }

    /**
     * Sends a like for the recipe id as JSON built from the current user id, the id as a string
     * and "1". It then records a tracking point and updates the row from the server's reply.
     */
    private void saveRecipesWorksThumbsUp(int position, int id) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(), id + "", "1")));
        BuriedPoint buriedPoint = new BuriedPoint();
        // The same value 2 fills both leading tracking arguments.
        Integer type = 2;
        buriedPoint.initBBuriedPoint(type, type, "点赞菜谱：" + cateGorieList.get(position).getRecipesName());
        // No schedulers are applied here, so the callbacks run on whatever threads the Observable
        // returned by RequestClient already uses.
        RequestClient.getInstance(NimUIKit.getContext()).saveRecipesWorksThumbsUp(body)
                .subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<InsertRecipesWorkBean> insertRecipesWorkBeanHttpResult) {
                        // Code 200 means success; any other code shows the server's message as a
                        // toast.
                        if (insertRecipesWorkBeanHttpResult.getCode() == 200) {
                            ImageView imageView = (ImageView) cateGorieAdapter.getViewByPosition(position, R.id.imageView11);
                            TextView textView = (TextView) cateGorieAdapter.getViewByPosition(position, R.id.textView11);
                            // getViewByPosition returns null when the row has no bound view, and
                            // then the reply is dropped without touching the UI.
                            if (imageView == null || textView == null) {
                                return;
                            }
                            // Status 0 picks the iv_weishoucang icon and any other status picks
                            // iv_shoucang. Both branches show the returned count as text, so a
                            // count of 12 becomes "12".
                            if (insertRecipesWorkBeanHttpResult.getData().getStatus() == 0) {//未收藏
                                //1 定义Drawable
                                Drawable integralDrawable = CateGorieActivity.this.getResources().getDrawable(R.mipmap.iv_weishoucang);
                                integralDrawable.setBounds(0, 0, integralDrawable.getMinimumWidth(), integralDrawable.getMinimumHeight());
                                //2 设置图片
                                imageView.setImageDrawable(integralDrawable);
                                textView.setText(insertRecipesWorkBeanHttpResult.getData().getCount() + "");
                            } else {
                                //1 定义Drawable
                                Drawable integralDrawable = CateGorieActivity.this.getResources().getDrawable(R.mipmap.iv_shoucang);
                                integralDrawable.setBounds(0, 0, integralDrawable.getMinimumWidth(), integralDrawable.getMinimumHeight());
                                //2 设置图片
                                imageView.setImageDrawable(integralDrawable);
                                textView.setText(insertRecipesWorkBeanHttpResult.getData().getCount() + "");
                            }
                        } else {
                            ToastUtils.showToastOnline(insertRecipesWorkBeanHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String TAG = "ZJW_LOG";
                        // A failed like is logged with the observer's class name and message, and
                        // the message is also shown as a toast.
                        Log.e(TAG, getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests page pageNum, with 10 rows, for the topic id from the intent (0 if the extra is
     * absent). isRefresh decides both how the adapter is notified and which indicator, refresh or
     * load-more, is finished.
     */
    private void initData(Boolean isRefresh) {
        RequestClient.getInstance(CateGorieActivity.this);
        // Shows a loading indicator for this activity. Both onNext and onError call
        // onDismissLoading, so it closes whatever the outcome.
        RequestClient.isShowLoading(CateGorieActivity.this, true).recipesSpecial(getIntent().getIntExtra("id", 0), pageNum,10)
                .subscribe(new Observer<HttpResult<TopicContentByTopicIdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TopicContentByTopicIdBean> httpResult) {
                        if (httpResult.getCode() == 200) {
                            TopicContentByTopicIdBean topicContentByTopicIdBean = httpResult.getData();
                            if (topicContentByTopicIdBean != null) {
                                // The header fields are rewritten from every page's response, not
                                // only from the first.
                                tv_center.setText(httpResult.getData().getName());
                                // Glide rejects requests for a destroyed activity, so the image
                                // load is skipped once the activity is finishing.
                                if (!isFinishing()) {//页面未结束时加载图片
                                    Glide.with(CateGorieActivity.this).load(topicContentByTopicIdBean.getCoverPic()).into(iv_mainPic);
                                }
                                tv_introduction.setText(topicContentByTopicIdBean.getIntroduceDesc());

                                // curSize marks where the new rows start. With 10 rows present and
                                // 10 returned, the insert is notified at position 10 with a count
                                // of 10.
                                int curSize = cateGorieList.size();
                                cateGorieList.addAll(topicContentByTopicIdBean.getIndexRecipesList());
                                // A refresh emptied the list beforehand, so a full notify redraws
                                // it; a load-more only announces the appended range.
                                if (isRefresh) {
                                    cateGorieAdapter.notifyDataSetChanged();
                                } else {
                                    cateGorieAdapter.notifyItemRangeInserted(curSize, cateGorieList.size() - curSize);
                                }
                            }
                        } else {
                            ToastUtils.showToastOnline(httpResult.getMessage());
                        }
                        // The indicators are finished with success true even when the code was not
                        // 200.
                        if (smlCategorie != null) {
                            if (isRefresh) {
                                smlCategorie.finishRefresh(true);
                            } else {
                                smlCategorie.finishLoadMore(true);
                            }
                        }
                        RequestClient.onDismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String TAG = "ZJW_LOG";
                        Log.e(TAG, getClass().getName() + "请求异常：" + e.getMessage());
                        // A failed load-more steps pageNum back so the same page is asked for
                        // again.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        // Finishing the matching indicator here too stops the spinner from staying
                        // on after a network failure.
                        if (smlCategorie != null) {
                            if (isRefresh) {
                                smlCategorie.finishRefresh(true);
                            } else {
                                smlCategorie.finishLoadMore(true);
                            }
                        }
                        RequestClient.onDismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses requests on the application-level Glide manager, which is not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
