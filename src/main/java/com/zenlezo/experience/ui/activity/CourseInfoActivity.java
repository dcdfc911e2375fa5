/*
 * Presents course information as three swipeable pages under a tab strip. Each page is a
 * CourseInfoFragment built with a different number (1, 2 or 3). initView fills the fragment list
 * and pager adapter, then initTab builds the tab titles and links the MagicIndicator and the pager
 * in both directions: tapping a title selects that page, and swiping the pager moves the
 * indicator. Labels and fragments are matched by index, so page n shows label n.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.PagerAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.ui.fragment.CourseInfoFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CourseInfoActivity extends BaseActivity {
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mDataList;

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });
        mViewPager = findViewById(R.id.mViewPager);
        mFragmentList = new ArrayList<>();
        // The constructor argument is what tells the three pages apart; how it is used lives in
        // the fragment.
        mFragmentList.add(new CourseInfoFragment(1));
        mFragmentList.add(new CourseInfoFragment(2));
        mFragmentList.add(new CourseInfoFragment(3));
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),mFragmentList));
        // initTab must run after mViewPager is assigned, because the title click handlers and the
        // binding both use it.
        initTab();
    }

    @Override
    public void initData() {
    }

    private  void  initTab(){
        // There are three labels, in the same order as the fragments. A new page needs a new label
        // here too, otherwise the tabs and pages no longer line up by index.
        mDataList = new ArrayList<>();
        mDataList.add("可用");
        mDataList.add("已用完");
        mDataList.add("已过期");
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width instead of making the strip
        // scrollable.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 if the navigator asks for a count before the label list
                // exists.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // During a swipe, ColorTransitionPagerTitleView blends between the normal and
                // selected colours. The selected colour is the same one the indicator line uses
                // below.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#9C1635"));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // index is the position of this title, so a tap jumps the pager to the matching
                // fragment.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#9C1635"));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // bind registers its own page-change listener on the pager, which forwards scroll,
        // selection and scroll-state events to the indicator.
        ViewPagerHelper.bind(magicIndicator,mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
