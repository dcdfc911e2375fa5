/*
 * Shows preview orders across seven tabs, each a PreviewOrderTypeFragment created with its own
 * status code, in a ViewPager linked to a SlidingTabLayout. onBindView reads the starting tab
 * index from the PASS_TYPE extra and then builds the pager, which uses views found in initView.
 * The page-change and tab-select callbacks are registered but empty.
 */
package com.fenvitec.dwxc.mine.allorders.preview;

import android.os.Bundle;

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

public class PreviewOrderActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    private TitleBarCommon mTb;
    private SlidingTabLayout mTabLayout;
    private ViewPager mVpContainer;
    private ArrayList<BaseMVVMFragment> mFragments;
    /**
     * Intent extra that holds the index of the tab to open first, from 0 to 6.
     */
    public static final String PASS_TYPE = "pass_type";
    private int pass_type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_order;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mTabLayout = findViewById(R.id.tab_layout);
        mVpContainer = findViewById(R.id.vp_container);
    }

    private void initTabAndViewPager() {
        // The status codes do not follow tab order: the cancelled tab (index 5) uses code 5, the
        // finished tab (index 6) uses code 4, and 100 means all orders. For example, pass_type 4
        // opens the fragment created with code 3.
        PreviewOrderTypeFragment fragmentAll = PreviewOrderTypeFragment.newInstance(100);
        PreviewOrderTypeFragment fragmentPay = PreviewOrderTypeFragment.newInstance(0);
        PreviewOrderTypeFragment fragment1 = PreviewOrderTypeFragment.newInstance(1);

        PreviewOrderTypeFragment fragmentSend = PreviewOrderTypeFragment.newInstance(2);
        PreviewOrderTypeFragment fragmentReceived = PreviewOrderTypeFragment.newInstance(3);
        PreviewOrderTypeFragment fragmentCanceled = PreviewOrderTypeFragment.newInstance(5);
        PreviewOrderTypeFragment fragmentFinish = PreviewOrderTypeFragment.newInstance(4);
        mFragments = new ArrayList<>();
        mFragments.add(fragmentAll);
        mFragments.add(fragmentPay);
        mFragments.add(fragment1);
        mFragments.add(fragmentSend);
        mFragments.add(fragmentReceived);
        mFragments.add(fragmentCanceled);
        mFragments.add(fragmentFinish);
        // The titles must match mFragments in order and count, since setViewPager pairs them by
        // index.
        String[] mTitles = {"全部", "待付定款", "待付尾款", "待发货", "待收货", "已取消", "已完成"};
        // The adapter returns the prebuilt fragment instances and does not create new ones.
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
        mTabLayout.setViewPager(mVpContainer, mTitles);
        // The starting tab is selected after the pager is linked, using the index read in
        // onBindView.
        mTabLayout.setCurrentTab(pass_type);
        mVpContainer.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The extra must be present and hold an Integer, because the cast unboxes it.
        pass_type = (int) getIntent().getExtras().get(PASS_TYPE);
        initTabAndViewPager();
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

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
