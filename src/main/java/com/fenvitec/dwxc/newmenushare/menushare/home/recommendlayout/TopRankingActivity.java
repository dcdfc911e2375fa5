/*
 * Shows a popularity ranking of recipes for the id passed in the launching intent's "id" extra,
 * loaded one page at a time. It also supports pull-to-refresh, opening a recipe's detail page, and
 * toggling the user's like on a row. Unlike the offset-based like list, paging here uses the
 * pageNum counter. Load-more raises it before requesting, refresh resets it to 1, and a failed
 * load-more steps it back. initView records an analytics point and builds the list and adapter
 * before wiring listeners and loading page 1. Replies are appended to topRankingList and the
 * adapter is notified of the inserted range.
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
import com.fenvitec.dwxc.newmenushare.menushare.adapter.TopRanKingAdapter;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.HeatMoreContentBean;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopRankingActivity extends BaseMVVMActivity {

    /**
     * One-based page index sent with each request. onLoadMore, onRefresh and the error handler
     * change it, and no other code does.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request. A full page is 10 rows, matching the ten rank images.
     */
    private int number = 10;
    private SmartRefreshLayout smlYopranking;
    private TopRanKingAdapter topRanKingAdapter;

    private ArrayList<HeatMoreContentBean> topRankingList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zonefive_topranking;
    }

    @Override
    protected void initView() {
        // Records entry into this screen, before any view is set up.
        BuriedPoint buriedPointUtil=new BuriedPoint();
        buriedPointUtil.initBBuriedPoint(2,2,"进入菜谱热门排行");
        ImmersionBarUtil.BarForWhite(this);
        initRecyclerView();
        initListener();
        // The first load uses the load-more path with pageNum still 1. If it fails, the guard in
        // onError leaves pageNum at 1.
        initDate(false);
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    /**
     * b is true only when a refresh started the request. It picks finishRefresh over
     * finishLoadMore and stops onError from lowering pageNum.
     */
    private void initDate(Boolean b) {
        // The "id" extra is read again on every call and defaults to 0 when absent. It is sent
        // together with the current pageNum and the page size.
        RequestClient.getInstance(this).heatMoreRecipes(
                getIntent().getIntExtra("id", 0),
                pageNum,
                number
        ).subscribe(new Observer<HttpResult<List<HeatMoreContentBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<HeatMoreContentBean>> httpResult) {
                // Only code 200 changes the list. Any other code shows the server message as a
                // toast and leaves pageNum where load-more put it.
                if (httpResult.getCode() == 200) {
                    List<HeatMoreContentBean> resultData = httpResult.getData();
                    // Rank images are set only when the list is empty, which means page 1 after
                    // opening or after a refresh. Rows from later pages get no rank image from
                    // this code.
                    if (topRankingList == null || topRankingList.size() == 0) {
                        for (int i = 0; i < resultData.size(); i++) {
                            if (i == 0) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_one);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 1) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_two);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 2) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_three);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 3) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_four);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 4) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_five);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 5) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_six);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 6) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_serve);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 7) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_eight);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 8) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_nine);
                                resultData.get(i).setRankingPic(drawable);
                            } else if (i == 9) {
                                Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_ten);
                                resultData.get(i).setRankingPic(drawable);
                            } else {
                                // Reached only when a first page has more than ten rows. Index 10
                                // and above get no rank image.
                                resultData.get(i).setRankingPic(null);
                            }
                        }
                    }

                    // The insertion start is read before addAll. For example, page 2 after a full
                    // page 1 gives notifyItemRangeInserted(10, 10).
                    int allNotifyCount = topRankingList.size();
                    topRankingList.addAll(resultData);
                    topRanKingAdapter.notifyItemRangeInserted(allNotifyCount, resultData.size());
                } else {
                    ToastUtils.showToastOnline(httpResult.getMessage());
                }
                // The indicator is finished after both a success and a non-200 reply, and both
                // finish calls pass true.
                if (smlYopranking != null) {
                    if (b) {
                        smlYopranking.finishRefresh(true);
                    } else {
                        smlYopranking.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + t.getMessage());
                // A failed request still finishes the indicator. A failed load-more steps pageNum
                // back so the same page is asked for again.
                if (!b && pageNum > 1) {
                    // For example, if load-more raised pageNum to 3 and the request fails, it
                    // drops back to 2. The next load-more raises it to 3 again.
                    pageNum--;
                }
                if (smlYopranking != null) {
                    if (b) {
                        smlYopranking.finishRefresh(true);
                    } else {
                        smlYopranking.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initRecyclerView() {
        smlYopranking = (SmartRefreshLayout) findViewById(R.id.sml_yopranking);
        RecyclerView rvYopranking = (RecyclerView) findViewById(R.id.rv_yopranking);

        rvYopranking.setLayoutManager(new LinearLayoutManager(this));
        // Created before initDate and the listeners use it. The adapter is given this same list.
        topRankingList = new ArrayList<>();
        topRanKingAdapter = new TopRanKingAdapter(R.layout.adapter_topranking, topRankingList);
        rvYopranking.setAdapter(topRanKingAdapter);
    }


    private void initListener() {
        // The back control closes this screen.
        findViewById(R.id.tv_left).setOnClickListener(v -> {
            finish();
        });

        smlYopranking.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request. A failed request lowers it again in
                // onError.
                pageNum++;
                initDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page and clears the rows before requesting. The reply then lands in
                // the rank-image branch as page 1.
                pageNum = 1;
                topRankingList.clear();
                topRanKingAdapter.notifyDataSetChanged();
                initDate(true);
            }
        });

        // A tap sends an analytics event with the row's recipe name and id. It then routes to
        // "/menu_newdetail" with the id as "menu_id". A JSONException is only printed, so
        // navigation still happens.
        topRanKingAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject object=new JSONObject();
                object.put("菜谱名称", topRankingList.get(position).getRecipesName());
                object.put("菜谱id", topRankingList.get(position).getId());
                ZhugeSDK.getInstance().track(this, "菜谱首页-热门排行榜点击菜谱", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            (new DefaultUriRequest(view.getContext(), "/menu_newdetail")).putExtra("menu_id", topRankingList.get(position).getId()).start();
        });

        // The icon and the count are both registered as clickable children. Either one sends a
        // like request for that row's recipe.
        topRanKingAdapter.addChildClickViewIds(R.id.imageView10);
        topRanKingAdapter.addChildClickViewIds(R.id.textView11);
        topRanKingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imageView10 || view.getId() == R.id.textView11) {
                int recipesId = topRankingList.get(position).getId();
                saveRecipesWorksThumbsUp(position, recipesId);//设置点赞
            }
        });

    }

    /**
     * 点赞菜谱
     */
    private void saveRecipesWorksThumbsUp(int position, int recipesId) {
        // The body carries the user id, the recipe id as a string, and the fixed value "1".
        SaveRecipesWorksThumbsUpJson json = new SaveRecipesWorksThumbsUpJson(
                Preferences.getUserID(),
                "" + recipesId,
                "1"
        );

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(json)
        );
        // The analytics point reads the row at click time, so position must be valid when the
        // click arrives.
        BuriedPoint buriedPointUtil=new BuriedPoint();
        buriedPointUtil.initBBuriedPoint(2,2,"点赞菜谱："+topRankingList.get(position).getRecipesName());
        // Held here, as a refresh may empty the list before the reply arrives.
        HeatMoreContentBean item = topRankingList.get(position);

        // The request is made with the NimUIKit context instead of this activity.
        RequestClient.getInstance(NimUIKit.getContext()).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> httpResult) {
                // On 200, the reply's status and parsed count are stored in the held bean. That
                // keeps the state when the row is bound again.
                if (httpResult.getCode() == 200) {
                    item.setGiveTheThumbsupStatus(httpResult.getData().getStatus());
                    item.setGiveTheThumbsup(Integer.parseInt(httpResult.getData().getCount()));
                    // If either view lookup returns null, the method returns after the bean update
                    // and no view changes.
                    ImageView imageView10 = (ImageView) topRanKingAdapter.getViewByPosition(position, R.id.imageView10);
                    TextView textView11 = (TextView) topRanKingAdapter.getViewByPosition(position, R.id.textView11);
                    if (imageView10 == null || textView11 == null) {
                        return;
                    }
                    // Status 0 selects iv_weishoucang and any other status selects iv_shoucang.
                    // The image is sized to its minimum dimensions, and the count text comes from
                    // the reply.
                    if (httpResult.getData().getStatus() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        imageView10.setImageDrawable(drawable);
                        textView11.setText(httpResult.getData().getCount() + "");
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        imageView10.setImageDrawable(drawable);
                        textView11.setText(httpResult.getData().getCount() + "");
                    }
                } else {
                    // A non-200 reply only shows the server message. The bean and the views are
                    // left unchanged.
                    ToastUtils.showToastOnline(httpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures are logged and shown as a toast. The like state of the row stays as it
                // was.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + t.getMessage());
                ToastUtils.showToastOnline(t.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
