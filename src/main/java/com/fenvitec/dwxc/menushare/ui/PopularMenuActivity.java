/*
 * Lists popular recipes for a key passed in the intent, under a looping banner and an info text.
 * loadData observes the view model's recipe data and refills the banner items, the text and the
 * list. The adapter wraps mList itself, so the list is cleared and refilled in place and then
 * notified. The follow button calls follow or unfollow through the view model and reloads on
 * success; tapping a row opens the recipe detail. The banner stops turning in onPause and restarts
 * in onResume.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.PopularMenuAdapter;
import com.fenvitec.dwxc.menushare.bean.RecipesHomeBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PopularMenuActivity extends BaseMVVMActivity<MenuVM> {

    private ConvenientBanner banner_menu;
    private TextView banner_tv;
    private RecyclerView popular_rv;

    private PopularMenuAdapter mAdapter;
    /**
     * This same instance is handed to the adapter, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<RecipesHomeBean.RecipeListBean> mList = new ArrayList<>();
    /**
     * Extra name shared by start and onBindView.
     */
    private static String KEY = "key";
    private String key;
    private List<BannerBean> topBannerBeans = new ArrayList<>();

    public static void start(Context mContext, String key) {
        Intent intent = new Intent(mContext, PopularMenuActivity.class);
        intent.putExtra(KEY,key);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popular_menu;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        banner_menu = findViewById(R.id.banner_menu);
        banner_tv = findViewById(R.id.banner_tv);
        popular_rv = findViewById(R.id.popular_rv);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Null when the activity was not opened through start.
        key = getIntent().getStringExtra(KEY);
        mAdapter = new PopularMenuAdapter(mList);
        popular_rv.setAdapter(mAdapter);
        loadData();
        listener();
    }

    private void loadData() {
        // Each call observes a new result from getRecipes; the follow and unfollow handlers call
        // this again to refresh the whole screen.
        mViewModel.getRecipes(key).observe(this, bean -> {
            if (bean != null) {
                // Clearing first keeps repeated loads from adding duplicate banner pages.
                topBannerBeans.clear();
                for (int i = 0; i < bean.getBannerInfoList().size(); i++) {
                    RecipesHomeBean.BannerInfoListBean bannerInfoListBean = bean.getBannerInfoList().get(i);
                    topBannerBeans.add(new BannerBean(bannerInfoListBean.getUrl(), bannerInfoListBean.getImg(),
                            bannerInfoListBean.getSort(), bannerInfoListBean.getTitle()));
                }
                initTopBanner(topBannerBeans);
                banner_tv.setText(bean.getInfo());
                mList.clear();
                mList.addAll(bean.getRecipeList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void listener() {
        mAdapter.addChildClickViewIds(R.id.follow_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.follow_tv){
                // A value of "0" calls unfollow and any other value calls follow, using the row
                // owner's user ID.
                if (mList.get(position).getIsFollow().equals("0")) {
                    mViewModel.unfollow(mList.get(position).getUserId()).observe(this, b -> {
                        // Reloads only when the view model reports true, so the follow state shown
                        // comes from fresh server data.
                        if (b) {
                            loadData();
                        }
                    });
                } else {
                    mViewModel.follow(mList.get(position).getUserId()).observe(this, b -> {
                        if (b) {
                            loadData();
                        }
                    });
                }
            }
        });

        // The recipe ID is a string parsed with Integer.valueOf, so it must be a decimal integer
        // or a NumberFormatException is thrown.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                MenuDetailActivity.start(this, Integer.valueOf(mList.get(position).getRecipeId())));
    }

    @Override
    public void onPause() {
        super.onPause();
        banner_menu.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner_menu.startTurning();
    }

    /**
     * Pages use LocalImageHolderView with the item_localimage layout; the click handler is empty,
     * the two drawables are the unselected and selected indicator dots, and looping is on.
     */
    private void initTopBanner(List<BannerBean> bannerBeans) {
        banner_menu.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, bannerBeans)
                //设置轮播点击事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange})
                //设置指示器位置,水平居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
    }
}
