/*
 * Shows the user's follows in two tabs, talents and private kitchens, opening on the second, with
 * the same edit-mode bottom bar as the collection screen. The title label drives edit mode on
 * mCurrentFragment, and the select-all box maps straight to setSelectAll on that page. Every tab
 * or page change first closes edit mode on the outgoing page and then repoints mCurrentFragment.
 * The delete button only shows a toast, and no bus subscriptions are made.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.follow.MinePrivateKitchensFragment;
import com.fenvitec.dwxc.mine.fragment.follow.MineTalentFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * @Description: 我的关注
 */
public class MineFollowActivity extends BaseMVVMActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private View mRl_bottom;
    private CheckBox mCb_select_all;
    private TextView mTv_delete;
    private View mIv_return_to_top;
    /**
     * Page that edit and select-all calls go to; it follows the selected tab and is swapped for a
     * restored instance by the adapter.
     */
    private BaseCollectFragment mCurrentFragment;
    private CommonSimpleWindow mCommonSimpleWindow;
    /**
     * Pages in tab order: 0 talents, 1 private kitchens.
     */
    private ArrayList<BaseCollectFragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_follow;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTabLayout = findViewById(R.id.tab_layout);
        mVp = findViewById(R.id.vp_container);
        mRl_bottom = findViewById(R.id.rl_bottom);
        mCb_select_all = findViewById(R.id.cb_select_all);
        mTv_delete = findViewById(R.id.tv_delete);
        mIv_return_to_top = findViewById(R.id.iv_return_to_top);
        mCb_select_all.setOnCheckedChangeListener(this);
        mTv_delete.setOnClickListener(this);
        mIv_return_to_top.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabAndViewPager();
    }

    /**
     * Builds both tabs and opens on the second one. The adapter replaces these instances with any
     * that the fragment manager restored.
     */
    private void initTabAndViewPager() {
        MineTalentFragment mineTalentFragment = new MineTalentFragment();
        MinePrivateKitchensFragment minePrivateKitchensFragment = new MinePrivateKitchensFragment();
        mFragments = new ArrayList<>();
        mFragments.add(mineTalentFragment);
        mFragments.add(minePrivateKitchensFragment);
        // Titles in the same order as mFragments.
        final String[] titles = {"达人", "私厨"};
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Takes the instance the fragment manager already holds for this position when
                // there is one, such as after recreation; otherwise getItem supplies the new one.
                BaseCollectFragment fragment = (BaseCollectFragment) super.instantiateItem(container, position);
                // Must run before the slot is overwritten, or the old reference could not be
                // matched and mCurrentFragment would stay on an instance that is not shown.
                if (mCurrentFragment == mFragments.get(position)) {
                    mCurrentFragment = fragment;
                }
                mFragments.set(position, fragment);
                return fragment;
            }
        });
        mTabLayout.setViewPager(mVp, titles);
        // The start tab index and mCurrentFragment must name the same page; changing the start tab
        // means changing both lines.
        mTabLayout.setCurrentTab(1);
        mCurrentFragment = mFragments.get(1);
        // Listeners are registered after the initial selection, so it does not pass through
        // initRightView.
        mTabLayout.setOnTabSelectListener(this);
        mVp.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this, null);
    }

    @Override
    public void onRightViewClick(TextView rightTV) {
        super.onRightViewClick(rightTV);
        // The label text doubles as the mode flag; 编辑 means not editing.
        if (rightTV.getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.VISIBLE);
            rightTV.setText("完成");
            mCurrentFragment.setEdit(true);
            mTitleView2.getmRightTV2().setVisibility(View.GONE);
        } else {
            mRl_bottom.setVisibility(View.GONE);
            rightTV.setText("编辑");
            mCurrentFragment.setEdit(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
        // Shows the label after the switch, for example 完成 on entering edit mode.
        ToastUtils.showToast(rightTV.getText().toString());
    }

    private void initRightView() {
        // Does nothing outside edit mode. It runs before mCurrentFragment is reassigned, so the
        // page being left is the one that exits edit mode.
        if (!mTitleView2.getmRightTV().getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.GONE);
            mTitleView2.getmRightTV().setText("编辑");
            mCurrentFragment.setEdit(false);
            // If the box was ticked, this triggers onCheckedChanged, so setSelectAll(2) reaches
            // the outgoing page.
            mCb_select_all.setChecked(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightView2Click(TextView rightTV) {
        super.onRightView2Click(rightTV);
        ToastUtils.showToast("搜索");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticked maps to 1 and unticked to 2. It runs for user taps and for setChecked calls such
        // as the one in initRightView.
        mCurrentFragment.setSelectAll(isChecked ? 1 : 2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            ToastUtils.showToast("删除");
        } else if (v.getId() == R.id.iv_return_to_top) {
        }
    }

    @Override
    public void onTabSelect(int position) {
        // A tab tap and the page change it causes may both run this; the second call finds edit
        // mode already off.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onTabReselect(int position) {
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
