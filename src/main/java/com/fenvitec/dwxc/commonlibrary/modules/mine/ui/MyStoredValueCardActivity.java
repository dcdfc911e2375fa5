/*
 * Shows the user's stored-value cards on three swipeable pages, one MyStoredValueCardFragment per
 * page, built with first arguments 1, 2 and 3 and a second argument of 0, under a sliding tab bar.
 * All setup runs from initView, and the back image closes the screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.fragment.MyStoredValueCardFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyStoredValueCardActivity extends BaseMVVMActivity<MineVM> implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyStoredValueCardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_stored_value_card;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initTabLayoutView();
        initClickListener();
    }

    private void initTabLayoutView(){
        SlidingTabLayout tabLayout=findViewById(R.id.tab_layout);
        ViewPager viewPager=findViewById(R.id.vp_container);

        // The first argument picks the list each page shows, in tab order: 1 usable, 2 unusable, 3
        // gifted.
        MyStoredValueCardFragment useStoredValueCardFragment= MyStoredValueCardFragment.newInstance(1,0);
        MyStoredValueCardFragment unusableCardFragment= MyStoredValueCardFragment.newInstance(2,0);
        MyStoredValueCardFragment presentCardFragment= MyStoredValueCardFragment.newInstance(3,0);

        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(useStoredValueCardFragment);
        mFragments.add(unusableCardFragment);
        mFragments.add(presentCardFragment);

        // Titles are paired with pages by index, so the labels must stay in the same count and
        // order as mFragments.
        String[] mTitles = {"可使用", "不可用", "赠送"};

        // A plain FragmentPagerAdapter over a fixed list of three, which getCount reports.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Binding fills the tab bar from the pager's pages and labels it with mTitles.
        tabLayout.setViewPager(viewPager,mTitles);

        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectListener(this);
    }

    private void initClickListener() {
        // The screen's own back image closes the activity with finish().
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
