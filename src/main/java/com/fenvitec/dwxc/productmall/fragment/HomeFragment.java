/*
 * Builds the mall's category tab strip once the view model delivers the category list. A local 首页
 * entry is put in front; the first page gets a NewHomeTypeFragment tied to the shared background
 * image, and every other entry gets a HomeTypeFragment. After the tabs attach to the ViewPager, a
 * posted pass selects the tab whose id matches showTypeId. Page changes repaint the top
 * background. The banner colour that the first page's fragment reports is kept in mBannerColor for
 * that repaint.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewHomeTypeFragment;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * 优品商城首页（ProductMallActivity 的第一个标签）：顶部返回和搜索，下面是商品分类的标签页，
 * 第一页“首页”是 NewHomeTypeFragment，其余每个分类一页 HomeTypeFragment；showTypeId 选中对应分类。
 * 与食材商城的 ShiCaiHomeFragment 同一个布局。
 */
public class HomeFragment extends BaseMVVMFragment<ProductMallVM> {
    private SlidingTabLayout product_mall_tab_sliding;
    private ViewPager product_mall_vp;
    private ImageView iv_bg;
    private ArrayList<Fragment> mFragments;
    /**
     * Starts white, so page 0 paints a plain white-to-white gradient until the banner colour
     * listener fires.
     */
    private int mBannerColor = Color.WHITE;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int showTypeId;

    public HomeFragment(int showTypeId) {
        this.showTypeId = showTypeId;
    }

    public HomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shicai;
    }

    @Override
    protected void initView(View root) {
        iv_bg = root.findViewById(R.id.iv_bg);
        root.findViewById(R.id.tv_lefty).setOnClickListener(v -> getActivity().finish());
        // 布局与食材商城共用：扫一扫、···（消息）和分类的“更多”只有食材商城接了点击，这里不显示
        ((View) root.findViewById(R.id.tv_right2y).getParent()).setVisibility(View.GONE);
        ((View) root.findViewById(R.id.tv_righty).getParent()).setVisibility(View.GONE);
        ((View) root.findViewById(R.id.tab_more_iv).getParent()).setVisibility(View.GONE);
        root.findViewById(R.id.et_searchn).setOnClickListener(v ->
                new DefaultUriRequest(getActivity(), "/search")
                        .putExtra("sectorIdentification", 1) //板块标识
                        .putExtra("pageType", 1)
                        .putExtra("operationDetails", "搜索商品：")
                        .start());
        product_mall_tab_sliding = root.findViewById(R.id.product_mall_tab_sliding);
        product_mall_vp = root.findViewById(R.id.product_mall_vp);
        mFragments = new ArrayList<>();

        // The loading state is cleared only inside the observer, so it stays on until the category
        // list arrives.
        showLoading();
        //商品分类列表，第一个是首页
        mViewModel.appIndexGoodsCategory().observe(this, it -> {
            showLoadSuccess();
            // Inserted into the received list itself, so indexes in that list, the titles and the
            // fragments all line up from 0, starting with the local first tab.
            it.add(0, new HomeTabListsBean("首页"));
            String[] mTitles = new String[it.size()];
            for (int i = 0; i < it.size(); i++) {
                HomeTabListsBean bean = it.get(i);
                mTitles[i] = bean.getName();
                if (i == 0) {
                    NewHomeTypeFragment newHomeTypeFragment = new NewHomeTypeFragment(bean.getId(), iv_bg);
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse. The colour is only stored here, so the background changes the next
                    // time setSelectColor runs.
                    newHomeTypeFragment.setIbannerColorListener(bannerColor -> mBannerColor = Color.parseColor(bannerColor));
                    mFragments.add(newHomeTypeFragment);
                } else {
                    mFragments.add(HomeTypeFragment.newInstance(bean.getId(), bean.getName()));
                }
            }
            product_mall_tab_sliding.setViewPager(product_mall_vp, mTitles, getActivity(), mFragments);
            // Posted, so the tab switch runs after the tab layout has taken the new pager and
            // titles.
            product_mall_tab_sliding.post(() -> {
                for (int i = 0; i < it.size(); i++) {
                    // showTypeId becomes its decimal text (12 becomes "12") and must be equal to
                    // the id. The loop does not stop at a match, so the last match wins.
                    if ((showTypeId + "").equals(it.get(i).getId())) {
                        product_mall_tab_sliding.setCurrentTab(i);
                    }
                }
            });
        });
        // Registered once, outside the observer; each page selection repaints iv_bg through
        // setSelectColor.
        product_mall_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setSelectColor(i);
            }
        });
    }

    /**
     * 顶部背景：首页用首页轮播的颜色渐变，其它分类用默认渐变
     */
    private void setSelectColor(int i) {
        // Page 0 is the locally added first tab. For example, a banner colour of #FF0000 gives red
        // at the top fading to white at the bottom.
        if (i == 0) {
            int[] colors = {mBannerColor, Color.parseColor("#FFFFFF")};
            iv_bg.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        } else {
            iv_bg.setBackground(getContext().getDrawable(R.drawable.background_gradient));
        }
    }
}
