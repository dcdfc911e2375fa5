/*
 * Binds a home-page module row whose recipe grid is filled from the network and not from the bound
 * item. Each bind sets the title and header, then builds a fresh three-column grid adapter over an
 * empty list, then requests the like-module data. A good reply gives the first three recipes
 * ranking pictures and fills that list. A failed, non-200 or empty reply hides the header and
 * collapses the block. Tapping the header opens a fixed route, and tapping a recipe logs an
 * analytics event with the module and recipe before opening the recipe detail by id.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.HeatModuleBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every bind, including a rebind of a recycled view, starts a new request, so a row scrolled back
 * into view fetches its recipes again.
 */
public class SortLikeAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {


    /**
     * These fields are reassigned on each convert call, so they hold the views and list of the
     * most recently bound row. initData and the grid's click listener keep what they hold at bind
     * time, so each row's response and taps use that row's own grid and list.
     */
    private ItemTopRanKingAdapter topRankingAdapter;
    private ArrayList<HeatModuleBean.RmsRecipesBean> heatModuleBeans;
    private LinearLayout ll_like;
    private RelativeLayout ll_topranking_top;

    public SortLikeAdapter(int layoutResId, List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Order matters: initTop and inittopranking assign the fields that initData keeps for this
     * row's callbacks.
     */
    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean item) {
        //初始化标题内容
        initTop(helper, item);
        //初始化排行列表
        inittopranking(helper, item);
        //数据初始化
        initData();
    }

    /**
     * The icon branch runs only when the module has a title icon: cv_hot is hidden and iv_hot is
     * shown and loaded through Glide. The title text is set on every bind.
     */
    private void initTop(BaseViewHolder helper, ModuleInfoBean item) {
        if (item.getModuleTitleIcon() != null) {
            helper.setVisible(R.id.cv_hot, false);
            helper.setVisible(R.id.iv_hot, true);
            Glide.with(getContext()).load(item.getModuleTitleIcon()).into((ImageView) helper.getView(R.id.iv_hot));
        }
        helper.setText(R.id.tv_hot, item.getModuleTitle());

        ll_like = helper.getView(R.id.ll_like);
        ll_topranking_top = helper.getView(R.id.ll_topranking_top);
        // The header opens the "/menu_Like" route with no extras, the same for every row.
        ll_topranking_top.setOnClickListener(v -> {
            //查看更多
            Router.startUri(getContext(), "/menu_Like");
        });
    }

    private void inittopranking(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv_topranking = helper.getView(R.id.rv_topranking);
        // A new GridLayoutManager is set on each bind, replacing the one from an earlier bind of
        // this recycled view.
        rv_topranking.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new empty list is made per bind, so rows never share or pile up recipes; initData
        // later fills exactly this list.
        ArrayList<HeatModuleBean.RmsRecipesBean> heatModuleBeans = new ArrayList<>();
        this.heatModuleBeans = heatModuleBeans;
        topRankingAdapter = new ItemTopRanKingAdapter(R.layout.adapter_zone_itemtopranking, heatModuleBeans);
        rv_topranking.setAdapter(topRankingAdapter);
        // The listener reads this row's list, so position indexes the recipes its grid shows.
        topRankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                //插入埋点
                JSONObject json = new JSONObject();
                json.put("活动id", item.getId());
                json.put("活动名称", item.getModuleTitle());
                // position comes from this grid's adapter, so it indexes the same list that
                // adapter was built on.
                json.put("菜谱名称", heatModuleBeans.get(position).getRecipesName());
                json.put("菜谱id", heatModuleBeans.get(position).getId());
                ZhugeSDK.getInstance().track(getContext(), "菜谱首页-活动模块点击推荐菜谱", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //跳转到详情
            new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id", heatModuleBeans.get(position).getId()).start();
        });
    }

    private void initData() {
        // This row's grid, list and views, as bound: the fields move on to any row bound before
        // the response arrives.
        final ArrayList<HeatModuleBean.RmsRecipesBean> heatModuleBeans = this.heatModuleBeans;
        final ItemTopRanKingAdapter topRankingAdapter = this.topRankingAdapter;
        final LinearLayout ll_like = this.ll_like;
        final RelativeLayout ll_topranking_top = this.ll_topranking_top;
        //请求喜欢模块数据，无数据或失败时隐藏模块
        RequestClient.getInstance(getContext()).likeModule()
                .subscribe(new Observer<HttpResult<HeatModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HeatModuleBean> httpResult) {
                        // Only code 200 with non-null data and a non-empty recipe list fills the
                        // grid; every other outcome collapses the module.
                        if (httpResult.getCode() == 200) {
                            if (httpResult.getData() != null && httpResult.getData().getRmsRecipes().size() != 0) {
                                List<HeatModuleBean.RmsRecipesBean> heatModuleBeans2 = httpResult.getData().getRmsRecipes();
                                // Example: with five recipes, indices 0, 1 and 2 get iv_one,
                                // iv_two and iv_three, and indices 3 and 4 get a null picture, so
                                // only the top three show a rank badge.
                                for (int i = 0; i < heatModuleBeans2.size(); i++) {
                                    if (i == 0) {
                                        heatModuleBeans2.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_one));
                                    } else if (i == 1) {
                                        heatModuleBeans2.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_two));
                                    } else if (i == 2) {
                                        heatModuleBeans2.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_three));
                                    } else {
                                        heatModuleBeans2.get(i).setRankingPic(null);
                                    }
                                }
                                // The reply's recipes are appended to the list the grid adapter
                                // already holds, and the adapter is then notified, because it was
                                // created empty.
                                heatModuleBeans.addAll(httpResult.getData().getRmsRecipes());
                                topRankingAdapter.notifyDataSetChanged();
                            } else {
                                ll_topranking_top.setVisibility(View.GONE);
                                ll_like.setVisibility(View.GONE);
                                // Width and height are zeroed as well as set to GONE, so the block
                                // takes no space in the row.
                                ViewGroup.LayoutParams layoutParams = ll_like.getLayoutParams();
                                layoutParams.height = 0;
                                layoutParams.width = 0;
                                ll_like.setLayoutParams(layoutParams);
                            }
                        } else {
                            ll_topranking_top.setVisibility(View.GONE);
                            ll_like.setVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams = ll_like.getLayoutParams();
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                            ll_like.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are logged and then get the same collapse as an empty or
                        // non-200 reply.
                        Log.e("ZJW_LOG",getClass().getName()+ "请求异常：" + e.getMessage());
                        ll_topranking_top.setVisibility(View.GONE);
                        ll_like.setVisibility(View.GONE);
                        ViewGroup.LayoutParams layoutParams = ll_like.getLayoutParams();
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                        ll_like.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
