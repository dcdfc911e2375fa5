/*
 * Binds a "recommended today" module row that pages its recipes horizontally, four per page in a
 * two-by-two grid, with a page indicator once there are at least four. An empty recipe list hides
 * the whole block and sizes it to zero. The next non-empty bind restores the original size from a
 * tag stored on the view the first time it was bound. Tapping a recipe logs an analytics event and
 * opens its detail. Tapping its like icon or count posts a like request and, on success, updates
 * the recipe model and, if the cell is still on screen, its icon and count. initTop must run first
 * in convert because it assigns the view fields the rest reads.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.zenlezo.experience.utils.myapplication.PageIndicatorView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SortRecommendedTodayAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {


    /**
     * View fields are reassigned by initTop on every bind and read by convert right after, so they
     * refer to the row being bound.
     */
    private LinearLayout ll_group;
    private PageIndicatorView indicator;
    /**
     * This field is set on each non-empty bind, and again on each like click to the clicked row's
     * adapter, which saveRecipesWorksThumbsUp then reads.
     */
    private RecommendedTodayAdapter2 recommendedTodayAdapter;
    private RecyclerView rv_recommend;
    private RelativeLayout ll_topranking_top;

    public SortRecommendedTodayAdapter(int layoutResId, List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean item) {
        //初始化标题内容
        initTop(helper, item);
        if (!ListUtils.isEmpty(item.getIndexRecipesList())) {
            ll_topranking_top.setVisibility(View.VISIBLE);
            ll_group.setVisibility(View.VISIBLE);
            // The tag holds {width, height} as they were when this view was first bound, captured
            // in initTop before any zeroing. Example: a block collapsed to 0×0 by an empty bind
            // gets its saved width and height back here.
            int[] groupSize = (int[]) ll_group.getTag();
            ViewGroup.LayoutParams groupParams = ll_group.getLayoutParams();
            groupParams.width = groupSize[0];
            groupParams.height = groupSize[1];
            ll_group.setLayoutParams(groupParams);
            //初始化今日推荐
            initSortRecommendedToda(helper, item.getIndexRecipesList(), item);
        } else {
            ll_topranking_top.setVisibility(View.GONE);
            ll_group.setVisibility(View.GONE);
            rv_recommend.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            // Zero size on top of GONE keeps the block from taking space until a non-empty bind
            // restores it.
            ViewGroup.LayoutParams layoutParams = ll_group.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            ll_group.setLayoutParams(layoutParams);
        }
    }

    private void initTop(BaseViewHolder helper, ModuleInfoBean item) {
        if (item.getModuleTitleIcon() != null) {
            helper.setVisible(R.id.cv_hot, false);
            helper.setVisible(R.id.iv_hot, true);
            Glide.with(getContext()).load(item.getModuleTitleIcon()).into((ImageView) helper.getView(R.id.iv_hot));
        } else {
            // Without an icon, any earlier Glide load on the recycled view is cleared and iv_hot
            // is hidden, so a previous module's icon does not stay on screen.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_hot));
            helper.setGone(R.id.iv_hot, true);
            helper.setVisible(R.id.cv_hot, true);
        }
        helper.setText(R.id.tv_hot, item.getModuleTitle());

        ll_topranking_top = helper.getView(R.id.ll_topranking_top);
        ll_group = helper.getView(R.id.ll_group);
        // A view's tag is null only on its first bind, so the saved size is the layout's own and
        // is never replaced by a zeroed one.
        if (ll_group.getTag() == null) {
            ViewGroup.LayoutParams groupParams = ll_group.getLayoutParams();
            ll_group.setTag(new int[]{groupParams.width, groupParams.height});
        }
        rv_recommend = helper.getView(R.id.rv_recommend);
        indicator = helper.getView(R.id.indicator);
    }

    private void initSortRecommendedToda(BaseViewHolder helper, List<ModuleInfoBean.IndexAppContentListBean> indexRecipesList, ModuleInfoBean moduleInfoBean) {
        RecyclerView rv_recommend = helper.getView(R.id.rv_recommend);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        if (indexRecipesList.size() == 0) {
            rv_recommend.setVisibility(View.GONE);
        } else {
            rv_recommend.setVisibility(View.VISIBLE);
            // Each page is two rows by two columns and scrolls horizontally: items 0–3 make page
            // one, items 4–7 make page two, and so on.
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL);
            layoutManager.setAutoMeasureEnabled(true);
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // an OnFlingListener, which it has after a recycled view's first bind, so the helper
            // is attached only once per view.
            if (rv_recommend.getOnFlingListener() == null) {
                pageSnapHelper.attachToRecyclerView(rv_recommend);
            }
            rv_recommend.setLayoutManager(layoutManager);

            PageIndicatorView indicator = helper.getView(R.id.indicator);
            // Fewer than four recipes fit on a single page, so no indicator is shown.
            if(indexRecipesList.size()<4){
                indicator.setVisibility(View.GONE);
            }else {
                indicator.setVisibility(View.VISIBLE);
                //初始化页面指示器，每页4条
                indicator.initIndicator(indexRecipesList.size()%4==0 ? indexRecipesList.size()/4 : indexRecipesList.size()/4+1);
                // 设置（监听：页面变化时返回 页面总数 + 选中页面的位置）的监听
                layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {
                        Log.e("TAG", "总页数 = " + pageSize);
                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        // The increment and the later minus one cancel out, so the indicator
                        // receives the zero-based page index.
                        pageIndex++; // 从0开始，所以 pageIndex + 1
                        Log.e("TAG", "选中页码 = " + pageIndex);
                        //更新页面指示器
                        indicator.setSelectedPage((pageIndex -1));
                    }
                });
            }


            // The adapter is built directly on the item's own list, so click positions index
            // indexRecipesList.
            recommendedTodayAdapter = new RecommendedTodayAdapter2(R.layout.adapter_commendedtoday, indexRecipesList);
            rv_recommend.setAdapter(recommendedTodayAdapter);
            recommendedTodayAdapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    //插入埋点
                    JSONObject json = new JSONObject();
                    json.put("活动id", moduleInfoBean.getId());
                    json.put("活动名称", moduleInfoBean.getModuleTitle());
                    json.put("菜谱名称", indexRecipesList.get(position).getRecipesName());
                    json.put("菜谱id", indexRecipesList.get(position).getId());
                    ZhugeSDK.getInstance().track(getContext(), "菜谱首页-活动模块点击推荐菜谱", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //跳转到详情
                new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id", indexRecipesList.get(position).getId()).start();
            });
            // Only these two child views report child clicks, and the listener's id check matches
            // the same two.
            recommendedTodayAdapter.addChildClickViewIds(R.id.iv_weishoucang);
            recommendedTodayAdapter.addChildClickViewIds(R.id.textView11);
            recommendedTodayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.iv_weishoucang || view.getId() == R.id.textView11) {
                    // The adapter is stored before the call because saveRecipesWorksThumbsUp reads
                    // this field to find the row whose cell it updates.
                    recommendedTodayAdapter = (RecommendedTodayAdapter2) adapter;
                    saveRecipesWorksThumbsUp(position, indexRecipesList.get(position).getId(),indexRecipesList.get(position).getRecipesName());
                }
            });
            rv_recommend.setFocusableInTouchMode(true);
        }

    }


    /**
     * Posts a like request for one recipe. On success it updates that recipe's model in place,
     * then its cell if the cell is still attached.
     */
    private void saveRecipesWorksThumbsUp(int position, int id,String menuName) {
        final RecommendedTodayAdapter2 rowAdapter = recommendedTodayAdapter;
        // Held here, as a refresh may empty the list before the reply arrives.
        ModuleInfoBean.IndexAppContentListBean item = rowAdapter.getItem(position);
        // The body is the JSON of the current user id, the recipe id as a string, and "1", sent as
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(), id + "", "1")));
        BuriedPoint buriedPoint=new BuriedPoint();
        // Records an analytics point naming the liked recipe.
        buriedPoint.initBBuriedPoint(2,2,"点赞菜谱："+menuName);
        RequestClient.getInstance(getContext()).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> httpResult) {
                if (httpResult.getCode() == 200) {
                    // The model is updated before the view lookup, so even when the cell is gone a
                    // later rebind shows the new status and count.
                    item.setGiveTheThumbsupStatus(httpResult.getData().getStatus());
                    item.setGiveTheThumbsup(Integer.parseInt(httpResult.getData().getCount()));
                    // Looked up when the response arrives, through the adapter of the row that
                    // was clicked.
                    ImageView siv = (ImageView) rowAdapter.getViewByPosition(position, R.id.iv_weishoucang);
                    TextView tv_name = (TextView) rowAdapter.getViewByPosition(position, R.id.textView11);
                    // getViewByPosition gives null when no attached holder has that position, for
                    // example after the cell scrolled off, and then only the model change stands.
                    if (siv == null || tv_name == null) {
                        return;
                    }
                    // Status 0 shows iv_weishoucang and any other status shows iv_shoucang; the
                    // count text is set the same way in both cases.
                    if (httpResult.getData().getStatus() == 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        siv.setImageDrawable(drawable);
                        tv_name.setText(httpResult.getData().getCount() + "");
                    } else {
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        siv.setImageDrawable(drawable);
                        tv_name.setText(httpResult.getData().getCount() + "");
                    }
                } else {
                    // Non-200 replies show the server's message and leave the model unchanged.
                    ToastUtils.showToastOnline(httpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG",getClass().getName()+ "请求异常：" + e.getMessage());
                // On error the message is logged and shown as a toast; the model stays unchanged.
                ToastUtils.showToastOnline(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
