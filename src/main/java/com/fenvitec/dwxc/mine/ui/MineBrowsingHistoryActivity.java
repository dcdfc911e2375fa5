/*
 * Shows browsing history in three swipeable tabs (goods, cookbooks, articles) and lets the user
 * select and delete entries, or clear the whole history. A ViewPager and a SlidingTabLayout share
 * one fragment list whose index is the tab index, and mCurrentFragment follows the visible tab so
 * that edit mode and select-all reach the right page. Fragments report selection changes over
 * RxBus, and the activity uses them to drive the select-all box and the delete label. The activity
 * in turn posts delete and clear events carrying the current tab index. isSingle and changeNum
 * tell the box's own listener whether an uncheck came from the user or from a single item being
 * deselected.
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

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteChooseBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineArticleFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineCookbookFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineGoodsFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MinePostFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MineBrowsingHistoryActivity extends BaseMVVMActivity<MineVM> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, IPupClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    /**
     * 滑动标题添加
     */
    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    /**
     * Order is goods, cookbook, article, so positions 0, 1 and 2 match the tab indexes tested in
     * the RxBus handler and in onClick.
     */
    private ArrayList<BaseCollectFragment> mFragments;
    private View mRl_bottom;
    private CheckBox mCb_select_all;
    private TextView mTv_delete;
    private View mIv_return_to_top;
    /**
     * The fragment that edit mode, select-all and single deselection act on; it is reassigned on
     * every tab or page change.
     */
    private BaseCollectFragment mCurrentFragment;
    private CommonSimpleWindow mCommonSimpleWindow;
    /**
     * Both subscriptions live until onDestroy disposes them.
     */
    private Disposable disposable;
    private Disposable chooseDisposable;
    // 商品
    MineGoodsFragment mineGoodsFragment;
    // 菜谱
    MineCookbookFragment mineCookbookFragment;
    // 动态
    MinePostFragment minePostFragment;
    // 文章
    MineArticleFragment mineArticleFragment;
    /**
     * One-shot flag, set just before the box is unchecked from code; onCheckedChanged reads it and
     * clears it.
     */
    private boolean isSingle;
    /**
     * Counts single-item unchecks since the last select-all or deselect-all; a select-all action
     * resets it to 0.
     */
    private int changeNum;
    private CommonSimpleWindow deleteWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_browsing_history;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        mTabLayout = findViewById(R.id.tab_layout);
        mVp = findViewById(R.id.vp_container);

        mRl_bottom = findViewById(R.id.rl_bottom);
        mCb_select_all = findViewById(R.id.cb_select_all);
        mTv_delete = findViewById(R.id.tv_delete);
        mIv_return_to_top = findViewById(R.id.iv_return_to_top);

        mCb_select_all.setOnCheckedChangeListener(this);
        mTv_delete.setOnClickListener(this);
        mIv_return_to_top.setOnClickListener(this);
        // 8 and 2 are passed unchanged to BuriedPoint together with the page label.
        initData();
    }

    private void initData() {
        new BuriedPoint().initBBuriedPoint(8, 2, "查看浏览记录");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The pager must be built first, because both handlers below read the fragment fields it
        // assigns.
        initTabAndViewPager();
        disposable = RxBus.get().toObservable(RxBusCheckBean.class).subscribe(new Consumer<RxBusCheckBean>() {
            @Override
            public void accept(RxBusCheckBean rxBusCheckBean) throws Exception {
                // A fragment reports whether every item is now checked; the box mirrors that.
                if (rxBusCheckBean.isAll()) {
                    mCb_select_all.setChecked(true);
                } else {
                    // Example: the box is checked, changeNum is 0, and one item is deselected.
                    // isSingle becomes true, setChecked(false) fires the listener, and that calls
                    // setSelectSingle(2, true) rather than clearing every item. changeNum becomes
                    // 1.
                    if (changeNum > 0) {
                        isSingle = false;
                    } else {
                        isSingle = mCb_select_all.isChecked();
                    }
                    mCb_select_all.setChecked(false);
                    // Clears the flag even when the box was already unchecked, because
                    // CompoundButton then fires no listener and the flag would otherwise leak into
                    // the user's next tap.
                    isSingle = false;
                }
            }
        });
        chooseDisposable = RxBus.get().toObservable(RxBusDeleteChooseBean.class).subscribe(new Consumer<RxBusDeleteChooseBean>() {
            @Override
            public void accept(RxBusDeleteChooseBean rxBusDeleteChooseBean) throws Exception {
                // Recounts the checked items on the visible tab each time a fragment reports a
                // choice change.
                int total = 0;
                if (mTabLayout.getCurrentTab() == 0) {
                    for (int i = 0; i < mineGoodsFragment.mGoodsBeans.size(); i++) {
                        if (mineGoodsFragment.mGoodsBeans.get(i).isChecked()) {
                            total++;
                        }
                    }
                } else if (mTabLayout.getCurrentTab() == 1) {
                    for (int i = 0; i < mineCookbookFragment.mCookbookBeans.size(); i++) {
                        if (mineCookbookFragment.mCookbookBeans.get(i).isChecked()) {
                            total++;
                        }
                    }
                } else if (mTabLayout.getCurrentTab() == 2) {
                    for (int i = 0; i < mineArticleFragment.mArticleBeans.size(); i++) {
                        if (mineArticleFragment.mArticleBeans.get(i).isChecked()) {
                            total++;
                        }
                    }
                }
                if (total == 0) {
                    mTv_delete.setText("删除");
                    mTv_delete.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    // Example: two checked items give the label 删除(2) in the highlight colour;
                    // zero checked items restore plain 删除 in grey.
                    mTv_delete.setText("删除" + "(" + total + ")");
                    mTv_delete.setTextColor(getResources().getColor(R.color.color_9C1635));
                }
            }
        });
    }

    private void initTabAndViewPager() {
        mineGoodsFragment = MineGoodsFragment.newInstance(1);
        mineCookbookFragment = MineCookbookFragment.newInstance(1);
        minePostFragment = new MinePostFragment();
        mineArticleFragment = MineArticleFragment.newInstance(1);
        mFragments = new ArrayList<>();
        mFragments.add(mineGoodsFragment);
        mFragments.add(mineCookbookFragment);
        mFragments.add(mineArticleFragment);
        final String[] titles = {"商品", "菜谱", "文章"};
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // FragmentPagerAdapter returns a fragment the FragmentManager already holds for
                // this position, for example one restored after recreation, instead of calling
                // getItem.
                BaseCollectFragment fragment = (BaseCollectFragment) super.instantiateItem(container, position);
                // The references are swapped for the live instance so that mCurrentFragment and
                // the typed fields stop pointing at a fragment that was never attached.
                if (mCurrentFragment == mFragments.get(position)) {
                    mCurrentFragment = fragment;
                }
                mFragments.set(position, fragment);
                if (position == 0) {
                    // The casts depend on the list order; reordering mFragments would throw
                    // ClassCastException here.
                    mineGoodsFragment = (MineGoodsFragment) fragment;
                } else if (position == 1) {
                    mineCookbookFragment = (MineCookbookFragment) fragment;
                } else if (position == 2) {
                    mineArticleFragment = (MineArticleFragment) fragment;
                }
                return fragment;
            }
        };
        mVp.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mVp, titles);
        mTabLayout.setCurrentTab(0);
        // Tab 0 is shown first, so the goods fragment starts as current.
        mCurrentFragment = mFragments.get(0);
        mTabLayout.setOnTabSelectListener(this);
        mVp.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this, null);
        // The null checks cover teardown before onBindView has subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (chooseDisposable != null) {
            chooseDisposable.dispose();
        }
    }

    @Override
    public void onRightViewClick(TextView rightView) {
        super.onRightViewClick(rightView);
        // The button's text doubles as the mode flag: 编辑 means browsing and 完成 means editing.
        // While editing, the second title button (clear all) is hidden.
        if (rightView.getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.VISIBLE);
            rightView.setText("完成");
            mCurrentFragment.setEdit(true);
            mTitleView2.getmRightTV2().setVisibility(View.GONE);
        } else {
            mRl_bottom.setVisibility(View.GONE);
            rightView.setText("编辑");
            mCurrentFragment.setEdit(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    private void initRightView() {
        // Leaves edit mode only if it is active. It is called before mCurrentFragment is
        // reassigned, so setEdit(false) reaches the page being left.
        if (!mTitleView2.getmRightTV().getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.GONE);
            mTitleView2.getmRightTV().setText("编辑");
            mCurrentFragment.setEdit(false);
            // If the box was checked, this fires onCheckedChanged with isSingle false, and that
            // calls setSelectAll(2) on the page being left.
            mCb_select_all.setChecked(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightView2Click(TextView rightView2) {
        super.onRightView2Click(rightView2);
        // This window is the activity's own confirm and cancel listener, so confirming it lands in
        // onConfirm below.
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(this).setMessage("确认清空浏览记录?").negativeContent("取消").positiveContent("确定").setBackgroundDarkEnable(true).setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false).setListener(this).build();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If isSingle is set, the uncheck came from one item being deselected. Only that case is
        // forwarded with setSelectSingle; a user tap reaches setSelectAll, with 1 for checked and
        // 2 for unchecked.
        if (isSingle) {
            mCurrentFragment.setSelectSingle(isChecked ? 1 : 2, true);
            isSingle = false;
            changeNum += 1;
        } else {
            mCurrentFragment.setSelectAll(isChecked ? 1 : 2);
            changeNum = 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // 删除
            int selectNum = 0;
            // The same per-tab count as the RxBus handler, repeated here so deletion is refused
            // when nothing is checked.
            if (mTabLayout.getCurrentTab() == 0) {
                for (int i = 0; i < mineGoodsFragment.mGoodsBeans.size(); i++) {
                    if (mineGoodsFragment.mGoodsBeans.get(i).isChecked()) {
                        selectNum++;
                    }
                }
            } else if (mTabLayout.getCurrentTab() == 1) {
                for (int i = 0; i < mineCookbookFragment.mCookbookBeans.size(); i++) {
                    if (mineCookbookFragment.mCookbookBeans.get(i).isChecked()) {
                        selectNum++;
                    }
                }
            } else if (mTabLayout.getCurrentTab() == 2) {
                for (int i = 0; i < mineArticleFragment.mArticleBeans.size(); i++) {
                    if (mineArticleFragment.mArticleBeans.get(i).isChecked()) {
                        selectNum++;
                    }
                }
            }
            // With nothing selected, a tab-specific toast is shown and no dialog opens.
            if (selectNum == 0) {
                if (mTabLayout.getCurrentTab() == 0) {
                    ToastUtils.showToast("您还没有选中商品哦！");
                } else if (mTabLayout.getCurrentTab() == 1) {
                    ToastUtils.showToast("您还没有选中菜谱哦！");
                } else if (mTabLayout.getCurrentTab() == 2) {
                    ToastUtils.showToast("您还没有选中文章哦！");
                }
                return;
            }
            deleteWindow = new CommonSimpleWindow.Builder(MineBrowsingHistoryActivity.this)
                    .setMessage("确认删除浏览记录?")
                    .negativeContent("取消")
                    .positiveContent("确定")
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f)
                    .setFocusable(true)
                    .cancelOutside(false)
                    .setListener(new IPupClickListener() {
                        @Override
                        public boolean onConfirm() {
                            // The current tab index tells subscribers which list to delete the
                            // checked entries from.
                            RxBus.get().post(new RxBusDeleteBean(mTabLayout.getCurrentTab()));
                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            return false;
                        }
                    })
                    .build();
        } else if (v.getId() == R.id.iv_return_to_top) {
            // 回到顶部
        }
    }

    @Override
    public boolean onConfirm() {
        // The clear-all result is observed for this activity's lifecycle. Only a true result shows
        // the toast and posts the tab index, so a failure stays silent.
        mViewModel.deleteAllRecord().observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("清空成功");
                RxBus.get().post(new RxBusRecordBean(mTabLayout.getCurrentTab()));
            }
        });
        return false;
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    @Override
    public void onTabSelect(int position) {
        // Edit mode is reset before the switch, so the newly shown tab always opens in browse
        // mode.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the same tab also leaves edit mode.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping pages takes the same path as tapping a tab, so mCurrentFragment follows
        // whichever way the user changes tab.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
