/*
 * Hosts eleven TryOrderTypeFragment tabs in a ViewPager, with SlidingTabLayout drawing the tab
 * strip. Each fragment is created with one status code, and the first is created with 100. The
 * fragment list and the title array are paired by index. The tab selected at start comes from the
 * PASS_TYPE intent extra.
 */
package com.fenvitec.dwxc.mine.allorders.tryy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.mine.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TryOrderActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {


    private SlidingTabLayout mTabLayout;
    private ViewPager mVpContainer;
    private ArrayList<BaseMVVMFragment> mFragments;
    private TitleBarCommon mTb;
    public static final String PASS_TYPE = "pass_type";
    /**
     * Index of the tab to show first, from 0 to 10 in the order of mFragments. It is not a status
     * code.
     */
    private int pass_type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_order2;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);

        mTabLayout = findViewById(R.id.tab_layout);

        mVpContainer = findViewById(R.id.vp_container);
    }

    @Override
    protected void onBindView(@Nullable Bundle bundle) {
        // The launching intent must carry PASS_TYPE as an int. Without that extra the cast has no
        // value to unbox.
        pass_type= (int) getIntent().getExtras().get(PASS_TYPE);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        // The status codes here are in creation order. The tab order is set separately by the add
        // calls below.
        TryOrderTypeFragment allFragment = TryOrderTypeFragment.newInstance(100);
        TryOrderTypeFragment status9Fragment = TryOrderTypeFragment.newInstance(9);
        TryOrderTypeFragment status0Fragment = TryOrderTypeFragment.newInstance(0);
        TryOrderTypeFragment status1Fragment = TryOrderTypeFragment.newInstance(1);
        TryOrderTypeFragment status2Fragment = TryOrderTypeFragment.newInstance(2);
        TryOrderTypeFragment status4Fragment = TryOrderTypeFragment.newInstance(4);
        TryOrderTypeFragment status7Fragment = TryOrderTypeFragment.newInstance(7);
        TryOrderTypeFragment status3Fragment = TryOrderTypeFragment.newInstance(3);
        TryOrderTypeFragment status5Fragment = TryOrderTypeFragment.newInstance(5);
        TryOrderTypeFragment status10Fragment = TryOrderTypeFragment.newInstance(10);
        TryOrderTypeFragment status8Fragment = TryOrderTypeFragment.newInstance(8);

        // The add order decides the tab order: 100, 9, 10, 0, 1, 2, 4, 7, 8, 3, 5. It must match
        // the titles array one to one.
        mFragments = new ArrayList<>();
        mFragments.add(allFragment);
        mFragments.add(status9Fragment);
        mFragments.add(status10Fragment);
        mFragments.add(status0Fragment);
        mFragments.add(status1Fragment);
        mFragments.add(status2Fragment);
        mFragments.add(status4Fragment);
        mFragments.add(status7Fragment);
        mFragments.add(status8Fragment);
        mFragments.add(status3Fragment);
        mFragments.add(status5Fragment);

        // Eleven titles, one for each fragment at the same index. Adding, removing or moving a tab
        // means editing both lists together.
        String[] titles = {"全部", "待审核", "申请失败", "代付押金", "待发货", "待收货",  "待提交申请报告", "待付尾款/待返还","待退押金", "已完成", "已取消"};

        // Returns the same prebuilt fragment instances, so each tab's status argument is fixed for
        // the activity's lifetime.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mVpContainer.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mVpContainer, titles);
        // Runs after setViewPager so that the tab strip and the pager both exist before the
        // starting tab is chosen.
        mTabLayout.setCurrentTab(pass_type);
        mVpContainer.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);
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
    public void onPageScrollStateChanged(int state) {

    }
}
