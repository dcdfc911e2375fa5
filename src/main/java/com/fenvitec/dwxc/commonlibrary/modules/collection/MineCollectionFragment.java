/*
 * Hosts a tabbed collection screen whose three pager pages (goods, cookbook, article) are
 * subclasses of BaseCollectFragment, and drives a shared edit mode with a bottom bar for
 * select-all and delete. The title bar's right label toggles editing on whichever page
 * mCurrentFragment holds, and switching tabs or pages resets that mode first. A select-all
 * CheckBox and RxBus messages keep the page's item selection and the box in step in both
 * directions. Delete counts the checked items on the current tab, asks for confirmation, and posts
 * the tab index on RxBus for the pages to act on.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MineCollectionFragment extends BaseMVVMFragment<MineVM> implements IPupClickListener, OnTabSelectListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    private ArrayList<BaseCollectFragment> mFragments;
    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;

    private View mRl_bottom;
    private CheckBox mCb_select_all;
    private TextView mTv_delete;
    private View mIv_return_to_top;


    private CommonSimpleWindow mCommonSimpleWindow;

    /**
     * When true, the next change of the select-all box came from one item being unchecked, so it
     * must not clear the whole page.
     */
    private boolean isSingle;
    /**
     * Counts single-item unchecks since the last select-all change; reset to 0 whenever the box
     * changes the whole page.
     */
    private int changeNum;
    private Disposable disposable;
    /**
     * Receives every edit, select-all and single-select call; it must point at the instance the
     * pager actually attached.
     */
    private BaseCollectFragment mCurrentFragment;

    MineGoodsFragment mineGoodsFragment;
    MineCookbookFragment mineCookbookFragment;
    MinePostFragment minePostFragment;
    MineArticleFragment mineArticleFragment;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The pager and adapter are rebuilt each time the fragment is shown again, which also puts
        // the selection back on the cookbook tab.
        if(!hidden){
            initTabAndViewPager();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_collection;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = (SlidingTabLayout) findView(R.id.tab_layout);
        mVp = (ViewPager) findView(R.id.vp_container);
        mRl_bottom = findView(R.id.rl_bottom);
        mCb_select_all = (CheckBox) findView(R.id.cb_select_all);
        mTv_delete = (TextView) findView(R.id.tv_delete);
        mIv_return_to_top = findView(R.id.iv_return_to_top);


        mCb_select_all.setOnCheckedChangeListener(this);
        mTv_delete.setOnClickListener(this);
        mIv_return_to_top.setOnClickListener(this);

        // Pager setup comes before the subscription, so mCurrentFragment is already set when the
        // first RxBus event arrives.
        initTabAndViewPager();
        disposable = RxBus.get().toObservable(RxBusCheckBean.class).subscribe(new Consumer<RxBusCheckBean>() {
            @Override
            public void accept(RxBusCheckBean rxBusCheckBean) throws Exception {
                // When a page reports that all its items are checked, the box is checked and
                // onCheckedChanged calls setSelectAll(1), which resets changeNum.
                if (rxBusCheckBean.isAll()) {
                    mCb_select_all.setChecked(true);
                } else {
                    // The next unchecking of the select-all box comes from a single item, not from the user
                    if (changeNum > 0) {
                        isSingle = false;
                    } else {
                        isSingle = true;
                    }
                    // Example: with changeNum 0, the box unchecks and onCheckedChanged runs
                    // setSelectSingle(2, true), making changeNum 1. A later event finds the box
                    // already unchecked, so setChecked fires nothing, and isSingle stays false
                    // anyway.
                    mCb_select_all.setChecked(false);
                    // Cleared again so that a later uncheck made by the user's tap still reaches
                    // setSelectAll.
                    isSingle = false;
                }
            }
        });
    }

    private void initTabAndViewPager() {
        if(mineGoodsFragment == null){
            mineGoodsFragment = MineGoodsFragment.newInstance(0);
        }
        if(mineCookbookFragment == null){
            mineCookbookFragment = MineCookbookFragment.newInstance(0);
        }

        if(minePostFragment == null){
            minePostFragment = new MinePostFragment();
        }

        if(mineArticleFragment == null){
            mineArticleFragment = MineArticleFragment.newInstance(0);
        }

        // The list is rebuilt on each call, but it reuses the page instances kept in the fields.
        // The list has three pages, so indices 0, 1 and 2 match the titles and the tab numbers
        // used in onClick.
        mFragments = new ArrayList<>();
        mFragments.add(mineGoodsFragment);//商品
        mFragments.add(mineCookbookFragment);//菜谱
        mFragments.add(mineArticleFragment);//文章

        String[] titles = {"商品", "菜谱", "文章"};
        mVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // The FragmentManager may return a fragment it already holds instead of the one from
            // getItem. The list, the fields and mCurrentFragment are switched to that instance so
            // later calls reach the attached page.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseCollectFragment fragment = (BaseCollectFragment) super.instantiateItem(container, position);
                if (mCurrentFragment == mFragments.get(position)) {
                    mCurrentFragment = fragment;
                }
                mFragments.set(position, fragment);
                if (position == 0) {
                    mineGoodsFragment = (MineGoodsFragment) fragment;
                } else if (position == 1) {
                    mineCookbookFragment = (MineCookbookFragment) fragment;
                } else if (position == 2) {
                    mineArticleFragment = (MineArticleFragment) fragment;
                }
                return fragment;
            }

        });
        mTabLayout.setViewPager(mVp, titles);
        // Tab 1 is the cookbook page, and mCurrentFragment is set to match it, because the
        // listeners are attached only after this.
        mTabLayout.setCurrentTab(1);
        mCurrentFragment = mFragments.get(1);
        mTabLayout.setOnTabSelectListener(this);
        // Removing before adding keeps the listener registered only once, since this method runs
        // again on every onHiddenChanged(false).
        mVp.removeOnPageChangeListener(this);
        mVp.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The current label text picks the branch. Entering edit mode shows the bottom bar and hides
     * the second right view, and leaving it undoes both.
     */
    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
        if (view.getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.VISIBLE);
            view.setText("完成");
            mCurrentFragment.setEdit(true);
            mTitleView2.getmRightTV2().setVisibility(View.GONE);
        } else {
            mRl_bottom.setVisibility(View.GONE);
            view.setText("编辑");
            mCurrentFragment.setEdit(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves edit mode only if it is on. Unchecking the box here calls setSelectAll(2) on the page
     * still held by mCurrentFragment, so callers must run this before switching mCurrentFragment.
     */
    private void initRightView() {
        if (!mTitleView2.getmRightTV().getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.GONE);
            mTitleView2.getmRightTV().setText("编辑");
            mCurrentFragment.setEdit(false);
            mCb_select_all.setChecked(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightView2Click(TextView view) {
        super.onRightView2Click(view);
        ToastUtils.showToast("搜索");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            String message = null;
            int goodsNumber = 0;
            // The current tab index picks which page's bean list is scanned, and goodsNumber
            // counts its checked entries for the prompt.
            if(mTabLayout.getCurrentTab() == 0){
                for(int i =0;i<mineGoodsFragment.mGoodsBeans.size();i++){
                    if(mineGoodsFragment.mGoodsBeans.get(i).isChecked()){
                        goodsNumber+=1;
                    }
                }
                message = "确定要取消关注这"+goodsNumber+"种商品吗？";
            }else if(mTabLayout.getCurrentTab() == 1){
                for(int i =0;i<mineCookbookFragment.mCookbookBeans.size();i++){
                    if(mineCookbookFragment.mCookbookBeans.get(i).isChecked()){
                        goodsNumber+=1;
                    }
                }
                message = "确定要取消关注这"+goodsNumber+"种菜谱吗？";
            }else if(mTabLayout.getCurrentTab() == 2){
                for(int i =0;i<mineArticleFragment.mArticleBeans.size();i++){
                    if(mineArticleFragment.mArticleBeans.get(i).isChecked()){
                        goodsNumber+=1;
                    }
                }
                message = "确定要取消关注这"+goodsNumber+"篇文章吗？";
            }

            // With nothing checked, a tab-specific toast replaces the confirmation dialog.
            if (goodsNumber == 0) {
                if(mTabLayout.getCurrentTab() == 0){
                    ToastUtils.showToast("您还没有选中商品哦！");
                }else if(mTabLayout.getCurrentTab() == 1){
                    ToastUtils.showToast("您还没有选中菜谱哦！");
                }else if(mTabLayout.getCurrentTab() == 2){
                    ToastUtils.showToast("您还没有选中文章哦！");
                }
                return;
            }
            mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity()).setMessage(message)
                    .negativeContent("取消")
                    .positiveContent("确定")
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f)
                    .setFocusable(true)
                    .cancelOutside(false)
                    .setListener(new IPupClickListener() {
                        @Override
                        public boolean onCancel() {
                            return false;
                        }

                        @Override
                        public boolean onConfirm() {
                            // The current tab index goes with the delete event, so each page can
                            // tell whether the deletion is meant for it.
                            RxBus.get().post(new RxBusDeleteBean(mTabLayout.getCurrentTab()));
                            return false;
                        }
                    })
                    .build();
        } else if (v.getId() == R.id.iv_return_to_top) {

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

    /**
     * Maps the box state to 1 for checked or 2 for unchecked. isSingle decides whether only the
     * single-select state changes or the whole page is selected or cleared.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isSingle) {
            mCurrentFragment.setSelectSingle(isChecked ? 1 : 2, true);
            isSingle = false;
            changeNum++;
        } else {
            mCurrentFragment.setSelectAll(isChecked ? 1 : 2);
            changeNum = 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe and a tab tap both reset edit mode on the old page and then retarget
     * mCurrentFragment.
     */
    @Override
    public void onPageSelected(int position) {
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    /**
     * A reselect also leaves edit mode, so tapping the active tab ends editing.
     */
    @Override
    public void onTabReselect(int position) {
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

}
