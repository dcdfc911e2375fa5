/*
 * Recommendation tab for one recipe category, whose code arrives as a fragment argument. initView
 * binds the views, attaches the center-list and guess-you-like adapters to their backing lists,
 * and then starts three loads: home data, the first page of guesses, and the refresh/load-more
 * listener. loadData observes MenuVM for the home response (top banner, center recipe list, up to
 * ten featured recipes laid out in rows of one, two, three and four) and for an advert image.
 * loadGuess fetches guess-you-like pages by pageNum and pageSize, either replacing or appending.
 * Taps go to UrlPassPathUtils or MenuDetailActivity, and banner auto-turning follows
 * onPause/onResume.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.RecommendCenterAdapter;
import com.fenvitec.dwxc.menushare.adapter.RecommendGuessLikeAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.menushare.bean.RecipesHomeBean;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐Fragment
 */
public class RecommendFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener, RecommendCenterAdapter.CenterListClick, RecommendGuessLikeAdapter.GuessListClick {

    /**
     * Bundle key written by newInstance and read back in initView as titleCode.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";

    private ConvenientBanner banner_menu;
    private RecyclerView rv_center_menu;
    private LinearLayout ll_recommend;
    private ImageView advert_iv;
    private ImageView iv_one_class;
    private TextView tv_one_class;
    private ImageView iv_two_class1;
    private ImageView iv_two_class2;
    private RecyclerView rv_topic;
    private TextView tv_topic_name;

    private TextView tv_two_class1;
    private TextView tv_two_class2;
    private ImageView iv_three_class1;
    private ImageView iv_three_class2;
    private ImageView iv_three_class3;
    private TextView tv_three_class1;
    private TextView tv_three_class2;
    private TextView tv_three_class3;
    private ImageView iv_four_class1;
    private ImageView iv_four_class2;
    private ImageView iv_four_class3;
    private ImageView iv_four_class4;
    private TextView tv_four_class1;
    private TextView tv_four_class2;
    private TextView tv_four_class3;
    private TextView tv_four_class4;
    private RecommendGuessLikeAdapter guessLikeAdapter;
    /**
     * Latest non-null home response; onClick reads the featured list from it and ignores taps
     * while it is still null.
     */
    private RecipesHomeBean homeBean;
    private RecommendCenterAdapter centerAdapter;
    /**
     * The three lists below are the instances held by the banner and the adapters, so they are
     * changed in place and refreshed with notifyDataSetChanged rather than replaced.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<RecipesHomeBean.RecipeListBean> centerBeans = new ArrayList<>();
    private List<GuessLikeBean.ListBean> guessLikeAdd = new ArrayList<>();
    private SmartRefreshLayout smartRefresh;
    private String titleCode;
    /**
     * pageNum is the 1-based guess-you-like page: refresh resets it to 1 and load-more increments
     * it. Every request asks for 10 items.
     */
    private int pageNum = 1, pageSize = 10;

    /**
     * The type is stored in the arguments bundle, which Android keeps when it re-creates the
     * fragment, so initView can always read it from there.
     */
    public static RecommendFragment newInstance(String type) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, titleCode stays null and is passed as-is to getRecipes.
        if (getArguments() != null) {
            titleCode = getArguments().getString(FRAGMENT_TYPE);

        }
        smartRefresh = view.findViewById(R.id.smartRefresh);
        banner_menu = view.findViewById(R.id.banner_menu);
        rv_center_menu = view.findViewById(R.id.rv_center_menu);
        ll_recommend = view.findViewById(R.id.ll_recommend);

        iv_one_class = view.findViewById(R.id.iv_one_class);
        tv_one_class = view.findViewById(R.id.tv_one_class);
        iv_one_class.setOnClickListener(this);

        iv_two_class1 = view.findViewById(R.id.iv_two_class1);
        iv_two_class2 = view.findViewById(R.id.iv_two_class2);
        tv_two_class1 = view.findViewById(R.id.tv_two_class1);
        tv_two_class2 = view.findViewById(R.id.tv_two_class2);
        iv_two_class1.setOnClickListener(this);
        iv_two_class2.setOnClickListener(this);

        iv_three_class1 = view.findViewById(R.id.iv_three_class1);
        iv_three_class2 = view.findViewById(R.id.iv_three_class2);
        iv_three_class3 = view.findViewById(R.id.iv_three_class3);
        tv_three_class1 = view.findViewById(R.id.tv_three_class1);
        tv_three_class2 = view.findViewById(R.id.tv_three_class2);
        tv_three_class3 = view.findViewById(R.id.tv_three_class3);
        iv_three_class1.setOnClickListener(this);
        iv_three_class2.setOnClickListener(this);
        iv_three_class3.setOnClickListener(this);

        iv_four_class1 = view.findViewById(R.id.iv_four_class1);
        iv_four_class2 = view.findViewById(R.id.iv_four_class2);
        iv_four_class3 = view.findViewById(R.id.iv_four_class3);
        iv_four_class4 = view.findViewById(R.id.iv_four_class4);
        tv_four_class1 = view.findViewById(R.id.tv_four_class1);
        tv_four_class2 = view.findViewById(R.id.tv_four_class2);
        tv_four_class3 = view.findViewById(R.id.tv_four_class3);
        tv_four_class4 = view.findViewById(R.id.tv_four_class4);
        iv_four_class1.setOnClickListener(this);
        iv_four_class2.setOnClickListener(this);
        iv_four_class3.setOnClickListener(this);
        iv_four_class4.setOnClickListener(this);

        tv_topic_name = view.findViewById(R.id.tv_topic_name);
        rv_topic = view.findViewById(R.id.rv_topic);

        advert_iv = findView(R.id.advert_iv);

        //设置center adapter
        centerAdapter = new RecommendCenterAdapter(centerBeans, getActivity());
        rv_center_menu.setAdapter(centerAdapter);
        centerAdapter.setCenterListClick(this::centerItemClick);

        //猜你喜欢
        guessLikeAdapter = new RecommendGuessLikeAdapter(getActivity(), guessLikeAdd);
        rv_topic.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setGuessListClick(this::guessItemClick);
        loadData();
        // true means the first page replaces whatever is in guessLikeAdd.
        loadGuess(true);
        listener();
    }

    private void listener() {
        // One listener serves both gestures, and both end up in loadGuess with different paging.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and results are appended: after
                // two load-mores pageNum is 3, and the list holds pages 1 to 3 once each response
                // has arrived.
                pageNum++;
                loadGuess(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the list before adding the new results.
                pageNum = 1;
                loadGuess(true);
            }
        });
    }

    private void loadData() {
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed. A
        // null response changes nothing on screen.
        mViewModel.getRecipes(titleCode).observe(this, homeBean -> {
            if (homeBean != null) {
                this.homeBean = homeBean;
                // Each banner entry is mapped to a BannerBean from its url, img, sort and title.
                // An empty or missing list hides the banner instead.
                if (!ListUtils.isEmpty(homeBean.getBannerInfoList())) {
                    topBannerBeans.clear();
                    for (int i = 0; i < homeBean.getBannerInfoList().size(); i++) {
                        RecipesHomeBean.BannerInfoListBean bannerInfoListBean = homeBean.getBannerInfoList().get(i);
                        topBannerBeans.add(new BannerBean(bannerInfoListBean.getUrl(), bannerInfoListBean.getImg(), bannerInfoListBean.getSort(), bannerInfoListBean.getTitle()));
                    }
                    initTopBanner(topBannerBeans);
                } else {
                    banner_menu.setVisibility(View.GONE);
                }

                centerBeans.clear();
                // The center list is replaced wholesale each time a response arrives.
                centerBeans.addAll(homeBean.getRecipeList());
                centerAdapter.notifyDataSetChanged();

                // With no featured recipes, the whole featured block is hidden and the slot
                // filling below is skipped. The banner and center list have already been updated
                // by this point.
                if (homeBean.getHomeUpRecipeList() == null || homeBean.getHomeUpRecipeList().size() == 0) {
                    ll_recommend.setVisibility(View.GONE);
                    return;
                }

                // Featured items fill the slots by index: 0 goes to the single slot, 1–2 to the
                // row of two, 3–5 to the row of three and 6–9 to the row of four. Slots past the
                // list size keep their old content. For example, 5 items fill the one, two1, two2,
                // three1 and three2 slots and leave three3 and the four row untouched. Items past
                // index 9 are never shown.
                if (homeBean.getHomeUpRecipeList().size() > 0) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(0).getRecipesPic(), iv_one_class);
                    tv_one_class.setText(homeBean.getHomeUpRecipeList().get(0).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 1) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(1).getRecipesPic(), iv_two_class1);
                    tv_two_class1.setText(homeBean.getHomeUpRecipeList().get(1).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 2) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(2).getRecipesPic(), iv_two_class2);
                    tv_two_class2.setText(homeBean.getHomeUpRecipeList().get(2).getRecipesName());
                }

                if (homeBean.getHomeUpRecipeList().size() > 3) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(3).getRecipesPic(), iv_three_class1);
                    tv_three_class1.setText(homeBean.getHomeUpRecipeList().get(3).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 4) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(4).getRecipesPic(), iv_three_class2);
                    tv_three_class2.setText(homeBean.getHomeUpRecipeList().get(4).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 5) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(5).getRecipesPic(), iv_three_class3);
                    tv_three_class3.setText(homeBean.getHomeUpRecipeList().get(5).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 6) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(6).getRecipesPic(), iv_four_class1);
                    tv_four_class1.setText(homeBean.getHomeUpRecipeList().get(6).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 7) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(7).getRecipesPic(), iv_four_class2);
                    tv_four_class2.setText(homeBean.getHomeUpRecipeList().get(7).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 8) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(8).getRecipesPic(), iv_four_class3);
                    tv_four_class3.setText(homeBean.getHomeUpRecipeList().get(8).getRecipesName());
                }
                if (homeBean.getHomeUpRecipeList().size() > 9) {
                    GlideUtil.setGrid(getActivity(), homeBean.getHomeUpRecipeList().get(9).getRecipesPic(), iv_four_class4);
                    tv_four_class4.setText(homeBean.getHomeUpRecipeList().get(9).getRecipesName());
                }
            }


        });
        // Only the first advert returned is shown, and a click listener is attached only when that
        // advert has a non-empty url.
        mViewModel.getAdvert(2, 0).observe(this, beans -> {
            if (!ListUtils.isEmpty(beans)) {
                GlideUtil.setGrid(getActivity(), beans.get(0).getImg(), advert_iv);
                if (!TextUtils.isEmpty(beans.get(0).getUrl())) {
                    advert_iv.setOnClickListener(view -> {
                    });
                }
            }

        });
    }

    /**
     * flag true replaces the list (first load or refresh), and false appends (load-more). The
     * refresh and load-more spinners are finished only when a non-null response arrives.
     */
    private void loadGuess(boolean flag) {
        mViewModel.getGuessLikes(pageNum, pageSize).observe(this, guessLikeBean -> {
            if (guessLikeBean != null) {
                if (flag) {
                    guessLikeAdd.clear();
                }
                // A response with a null list keeps the current items but still stops both
                // spinners.
                if (guessLikeBean.getList() != null) {
                    guessLikeAdd.addAll(guessLikeBean.getList());
                    guessLikeAdapter.notifyDataSetChanged();
                }
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

        });
    }


    /**
     * 节点轮询 自动播放
     *
     * @param datas
     */
    private void initTopBanner(List<BannerBean> datas) {
        // datas is the topBannerBeans instance, so the click position indexes the list's current
        // contents. Each page is a LocalImageHolderView inflated from item_localimage, and the
        // banner loops.
        banner_menu.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, datas)
                //点击事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped banner's link is resolved by UrlPassPathUtils in the context
                        // of the host activity.
                        UrlPassPathUtils.passtype(getActivity(), datas.get(position).getBannerLink());
                    }
                })
                //圆点指示器
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4,
                        R.drawable.bg_banner_selector_orange})
                //设置指示器位置（左中右）
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
    }

    /**
     * Maps each featured image's view id to the same list index loadData used to fill it. Each
     * size check skips the tap when the list has fewer items than that slot needs, which avoids an
     * index-out-of-range error.
     */
    @Override
    public void onClick(View view) {
        if (homeBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_one_class) {
            //菜谱分类
            if (homeBean.getHomeUpRecipeList().size() > 0)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(0).getUrl());
        } else if (id == R.id.iv_two_class1) {
            if (homeBean.getHomeUpRecipeList().size() > 1)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(1).getUrl());
        } else if (id == R.id.iv_two_class2) {
            if (homeBean.getHomeUpRecipeList().size() > 2)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(2).getUrl());
        } else if (id == R.id.iv_three_class1) {
            if (homeBean.getHomeUpRecipeList().size() > 3)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(3).getUrl());
        } else if (id == R.id.iv_three_class2) {
            if (homeBean.getHomeUpRecipeList().size() > 4)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(4).getUrl());
        } else if (id == R.id.iv_three_class3) {
            if (homeBean.getHomeUpRecipeList().size() > 5)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(5).getUrl());
        } else if (id == R.id.iv_four_class1) {
            if (homeBean.getHomeUpRecipeList().size() > 6)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(6).getUrl());
        } else if (id == R.id.iv_four_class2) {
            if (homeBean.getHomeUpRecipeList().size() > 7)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(7).getUrl());
        } else if (id == R.id.iv_four_class3) {
            if (homeBean.getHomeUpRecipeList().size() > 8)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(8).getUrl());
        } else if (id == R.id.iv_four_class4) {
            if (homeBean.getHomeUpRecipeList().size() > 9)
                UrlPassPathUtils.passtype(getActivity(), homeBean.getHomeUpRecipeList().get(9).getUrl());
        }
    }

    /**
     * Auto-turning stops while the fragment is paused and is restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停自动播放
        banner_menu.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //继续自动播放
        banner_menu.startTurning();
    }


    @Override
    public void centerItemClick(int position) {
        // The position indexes centerBeans, and the recipe's string id is parsed to an int to open
        // its detail screen.
        MenuDetailActivity.start(getActivity(), Integer.parseInt(centerBeans.get(position).getRecipeId()));
    }

    @Override
    public void guessItemClick(int position) {
        // Same as the center list, but the position indexes the guess-you-like list that pages are
        // appended to.
        MenuDetailActivity.start(getActivity(), Integer.parseInt(guessLikeAdd.get(position).getRecipeId()));
    }

}
