/*
 * Shows crowdfunding orders as eight swipeable pages under a sliding tab strip, with one
 * CrowdOrderTypeFragment per status filter. initView finds the tab strip and the pager. onBindView
 * reads the starting tab index from the launching intent and then builds the pager, so it relies
 * on initView having run first. The tab strip gets its page count from the pager's adapter and its
 * labels from a title array kept in the same order as the fragment list. The page and tab listener
 * callbacks are registered but empty.
 */
package com.fenvitec.dwxc.mine.allorders.crowd;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CrowdActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener{
    /**
     * Intent extra key for the tab index to open, not a status code: index 1 opens the page built
     * with status 0.
     */
    public static final String PASS_TYPE = "pass_type";
    private ViewPager mVpContainer;
    private ArrayList<BaseMVVMFragment> mFragments;
    private SlidingTabLayout mTabLayout;
    private int pass_type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crowd;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTabLayout = findViewById(R.id.tab_layout);
        mVpContainer = findViewById(R.id.vp_container);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        // The launching intent must carry an Integer under PASS_TYPE, because with no extras or no
        // such key the unboxing cast throws. The value is used directly as a tab index from 0 to
        // 7.
        pass_type = (int)b.get(PASS_TYPE);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {

        // Each page gets its own status filter number, and 100 is the page that shows every
        // status.
        CrowdOrderTypeFragment crowdAll = CrowdOrderTypeFragment.newInstance(100);
        CrowdOrderTypeFragment crowdWaitPay= CrowdOrderTypeFragment.newInstance(0);
        CrowdOrderTypeFragment crowdIng = CrowdOrderTypeFragment.newInstance(1);
        CrowdOrderTypeFragment crowdWaitGoods = CrowdOrderTypeFragment.newInstance(2);
        CrowdOrderTypeFragment crowdWaitReceive = CrowdOrderTypeFragment.newInstance(3);
        CrowdOrderTypeFragment crowdCancel = CrowdOrderTypeFragment.newInstance(4);
        CrowdOrderTypeFragment crowdComplete = CrowdOrderTypeFragment.newInstance(5);
        CrowdOrderTypeFragment crowdFail = CrowdOrderTypeFragment.newInstance(6);

        mFragments = new ArrayList<BaseMVVMFragment>();
        mFragments.add(crowdAll);
       mFragments.add(crowdWaitPay);
        mFragments.add(crowdIng);
        mFragments.add(crowdWaitGoods);
        mFragments.add(crowdWaitReceive);
        mFragments.add(crowdCancel);
        mFragments.add(crowdComplete);
        mFragments.add(crowdFail);

        // Titles must stay index-aligned with mFragments, since title i labels page i. Adding or
        // reordering a page means changing both lists.
        String[] mTitles = {"全部", "待付款", "众筹中","待发货",
                "待收货","已取消","已完成","已失败"};

        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so it calls
        // getItem for a position only when that page is not already there.
        mVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabLayout.setViewPager(mVpContainer,mTitles);
        // The tab is selected only after setViewPager, because that call builds the tabs; the
        // selection also moves the pager to the same page. The listeners are attached afterwards,
        // so this first selection is not reported to them.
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
