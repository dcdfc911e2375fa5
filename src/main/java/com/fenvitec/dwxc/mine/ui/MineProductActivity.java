/*
 * Shows the user's products as five swipeable pages, one MineProductFragment per page, built with
 * indexes 0 to 4 and labelled all, in progress, completed, rejected and cancelled. initView looks
 * up the views. onBindView then builds the fragment list and a pager adapter over it, and links
 * the SlidingTabLayout to the pager, so initView has to run first. Pager swipes and tab taps both
 * come back to this activity, and every one of those handlers leaves the bottom bar hidden. The
 * title bar's right button opens MineProductSearchActivity.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.product.MineProductFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 我的产品列表
 */
public class MineProductActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener, View.OnClickListener, IPupClickListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    /**
     * Backs the pager adapter, and a list index is both the page position and the tab position, so
     * its order must match titleNames.
     */
    private ArrayList<BaseMVVMFragment> mFragments;
    private View rl_bottom;
    /**
     * Replaced by a newly built window each time the bottom bar is tapped.
     */
    private CommonSimpleWindow mCommonSimpleWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_product;
    }

    @Override
    protected void initView() {
        // Dark status bar icons over a light header; the bar is released again in onDestroy.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mTabLayout = findViewById(R.id.tab_layout);
        mVp = findViewById(R.id.vp_container);
        rl_bottom = findViewById(R.id.rl_bottom);
    }

    /**
     * 1初始化tab以及viewpager 2.初始化fragment 3.将fragment添加到集合中
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabAndViewPager();
        new BuriedPoint().initBBuriedPoint(8, 3, "查看我的产品");
    }

    private void initTabAndViewPager() {
        // Each fragment gets its own index, equal to its position in mFragments and in titleNames;
        // for example, index 2 sits under the completed tab.
        MineProductFragment fragment0 = MineProductFragment.newInstance(0);
        MineProductFragment fragment1 = MineProductFragment.newInstance(1);
        MineProductFragment fragment2 = MineProductFragment.newInstance(2);
        MineProductFragment fragment3 = MineProductFragment.newInstance(3);
        MineProductFragment fragment4 = MineProductFragment.newInstance(4);
        mFragments = new ArrayList<>();
        mFragments.add(fragment0);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        // One title per adapter page, so this array needs the same length as mFragments.
        String[] titleNames = new String[]{"全部产品", "处理中", "已完成", "已拒绝", "已取消"};
        // getItem does not create anything: it hands back the prebuilt fragment for that position,
        // and getCount follows the list size.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Linked after the adapter is set, with one title per page, and the first tab is then
        // selected.
        mTabLayout.setViewPager(mVp, titleNames);
        mTabLayout.setCurrentTab(0);
        // Swipes and tab taps are both routed here, so each path runs its own copy of the
        // rl_bottom visibility handling below.
        mVp.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);
        // Tapping the bottom bar builds the add-method popup in onClick.
        rl_bottom.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar that initView set up for this activity.
        ImmersionBar.destroy(this, null);
    }

    @Override
    public void onLeftViewClick(TextView btn) {
        super.onLeftViewClick(btn);
    }

    @Override
    public void onRightViewClick(TextView rightView) {
        super.onRightViewClick(rightView);
        // Opens the search screen, which shows a single MineProductFragment built with index 0.
        startActivity(new Intent(this, MineProductSearchActivity.class));
    }

    @Override
    public void onRightView2Click(TextView rightView2) {
        super.onRightView2Click(rightView2);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * rl_bottom ends up GONE for every position, including the first page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselect(int position) {
        if (position == 0) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The window offers manual search as its negative choice and scan recognition as its
        // positive one, and reports back through onCancel and onConfirm on this activity.
        if (view.getId() == R.id.rl_bottom) {
            mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                    .setMessage("选择添加方式")
                    .negativeContent("手动搜索查询")
                    .positiveContent("扫码识别")
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f)
                    .setFocusable(true)
                    .cancelOutside(true)
                    .setListener(this)
                    .build();
        }
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    @Override
    public boolean onConfirm() {
        return false;
    }
}
