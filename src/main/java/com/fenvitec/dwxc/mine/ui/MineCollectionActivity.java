/*
 * Shows the user's saved goods, cookbooks and articles as three swipeable tabs. An edit mode
 * reveals a bottom bar with a select-all box and an uncollect button. Pages and activity talk over
 * RxBus: check events keep the select-all box in step with per-item ticks, and choose events make
 * the activity recount the ticked items on the shown tab and relabel the button. A confirmed
 * uncollect posts a delete event carrying the tab index. mCurrentFragment receives every edit and
 * selection call, so each tab or page change first closes edit mode on the old page and only then
 * repoints it; both subscriptions end in onDestroy.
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
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineArticleFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineCookbookFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MineGoodsFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.MinePostFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * @Description: 我的收藏
 */
public class MineCollectionActivity extends BaseMVVMActivity implements IPupClickListener, OnTabSelectListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private View mRl_bottom;
    private CheckBox mCb_select_all;
    private TextView mTv_delete;
    private View mIv_return_to_top;
    /**
     * Page that edit-mode and selection calls go to. It follows the selected tab, and the adapter
     * swaps it for the restored instance when the pager re-attaches one.
     */
    private BaseCollectFragment mCurrentFragment;
    private CommonSimpleWindow mCommonSimpleWindow;
    /**
     * Pages in tab order: index 0 goods, 1 cookbooks, 2 articles. The tab indexes tested in the
     * count loops and the index posted in the delete event rely on this order.
     */
    private ArrayList<BaseCollectFragment> mFragments;
    /**
     * Typed handles on the pages so their item lists can be read for counting; instantiateItem
     * keeps them pointing at the attached instances.
     */
    MineGoodsFragment mineGoodsFragment;
    MineCookbookFragment mineCookbookFragment;
    MinePostFragment minePostFragment;
    MineArticleFragment mineArticleFragment;
    /**
     * Held so onDestroy can end both bus subscriptions; otherwise later posts would still run
     * handlers that reference this activity's views.
     */
    private Disposable disposable;
    private Disposable chooseDisposable;
    /**
     * When true, the next change of the select-all box is passed on as a single-item change
     * through setSelectSingle instead of select-all; onCheckedChanged clears it after one use.
     */
    private boolean isSingle;
    /**
     * Number of single-item changes since the last select-all change; zero sends the next
     * unticking reported by a page down the single-item path.
     */
    private int changeNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_colloection;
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
        // Subscribed only after initTabAndViewPager, since the count handler below reads the typed
        // page fields it sets.
        disposable =RxBus.get().toObservable(RxBusCheckBean.class)
                .subscribe(new Consumer< RxBusCheckBean >() {
                    @Override
                    public void accept(RxBusCheckBean rxBusCheckBean) throws Exception {
                         // An all-ticked report ticks the box, which reaches onCheckedChanged as
                         // setSelectAll(1) and resets changeNum to 0.
                         if(rxBusCheckBean.isAll()){
                             mCb_select_all.setChecked(true);
                         }else {
                             // isSingle decides how the unticking below reaches onCheckedChanged,
                             // which CheckBox calls synchronously inside setChecked and only when
                             // the state really changes. With changeNum 0 the callback calls
                             // setSelectSingle(2, true) and changeNum becomes 1; with changeNum 1
                             // or more it calls setSelectAll(2) and changeNum drops back to 0.
                             if(changeNum>0){
                                 isSingle = false;
                             }else {
                                 isSingle = true;
                             }

                             mCb_select_all.setChecked(false);
                             // Cleared after setChecked returns, so a later tap by the user on the
                             // box is handled as select-all.
                             isSingle = false;
                         }
                    }
                });
        chooseDisposable =RxBus.get().toObservable(RxBusDeleteChooseBean.class)
                .subscribe(new Consumer< RxBusDeleteChooseBean >() {
                    @Override
                    public void accept(RxBusDeleteChooseBean rxBusDeleteChooseBean) throws Exception {
                         // Recounts from the page's item list instead of reading the event. Tabs
                         // 0, 1 and 2 map to goods, cookbooks and articles; any other index leaves
                         // the count at 0.
                         int chooseNum = 0;
                         if(mTabLayout.getCurrentTab()==0){
                             for (int i=0;i<mineGoodsFragment.mGoodsBeans.size();i++){
                                  if(mineGoodsFragment.mGoodsBeans.get(i).isChecked()){
                                      chooseNum++;
                                  }
                                 }
                         }else if(mTabLayout.getCurrentTab()==1){
                             for (int i=0;i<mineCookbookFragment.mCookbookBeans.size();i++){
                                 if(mineCookbookFragment.mCookbookBeans.get(i).isChecked()){
                                     chooseNum++;
                                 }
                             }
                         }else if(mTabLayout.getCurrentTab()==2){
                             for (int i=0;i<mineArticleFragment.mArticleBeans.size();i++){
                                 if(mineArticleFragment.mArticleBeans.get(i).isChecked()){
                                     chooseNum++;
                                 }
                             }
                         }
                         // Example: two ticked articles on tab 2 give the label 取消收藏(2) in the
                         // accent color; zero ticked restores the bare label in grey.
                         if(chooseNum==0){
                             mTv_delete.setText("取消收藏");
                             mTv_delete.setTextColor(getResources().getColor(R.color.color_999999));
                         }else {
                             mTv_delete.setText("取消收藏("+chooseNum+")");
                             mTv_delete.setTextColor(getResources().getColor(R.color.color_9C1635));
                         }
                    }
                });
        new BuriedPoint().initBBuriedPoint(8, 2, "查看我的收藏");
    }

    /**
     * Builds the tabs. The adapter swaps in any fragments the pager restores, so the fields read by
     * onClick and the count handler are the live fragments.
     */
    private void initTabAndViewPager() {
        // Created fresh on every onBindView; the adapter below may replace them with fragments the
        // manager already holds.
        mineGoodsFragment = MineGoodsFragment.newInstance(0);
        mineCookbookFragment = MineCookbookFragment.newInstance(0);
        minePostFragment = new MinePostFragment();
        mineArticleFragment = MineArticleFragment.newInstance(0);
        mFragments = new ArrayList<>();
        mFragments.add(mineGoodsFragment);
        mFragments.add(mineCookbookFragment);
        mFragments.add(mineArticleFragment);
        // One title per page, in the same order as mFragments; tab i is labelled titles[i].
        final String[] titles = {"商品", "菜谱", "文章"};
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment already in the manager under this
                // position's tag, for example after the activity is recreated, and calls getItem
                // only when none exists. Either way the returned instance is the one on screen.
                BaseCollectFragment fragment = (BaseCollectFragment) super.instantiateItem(container, position);
                // Compared before the slot is overwritten; afterwards the old instance could no
                // longer be matched and mCurrentFragment would stay on a page that is not shown.
                if (mCurrentFragment == mFragments.get(position)) {
                    mCurrentFragment = fragment;
                }
                mFragments.set(position, fragment);
                // Casts follow the fixed page order, so reordering mFragments means changing these
                // branches as well.
                if (position == 0) {
                    mineGoodsFragment = (MineGoodsFragment) fragment;
                } else if (position == 1) {
                    mineCookbookFragment = (MineCookbookFragment) fragment;
                } else if (position == 2) {
                    mineArticleFragment = (MineArticleFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabLayout.setViewPager(mVp, titles);
        mTabLayout.setCurrentTab(0);
        // Starts as the list entry for tab 0, which may still be the fresh instance; the check in
        // instantiateItem swaps it for the attached one when page 0 is instantiated.
        mCurrentFragment = mFragments.get(0);
        // Listeners are registered after setCurrentTab(0), so that first selection does not pass
        // through the tab and page handlers.
        mTabLayout.setOnTabSelectListener(this);
        mVp.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this, null);
        // Null when onBindView never ran.
        if(disposable!=null){
            disposable.dispose();
        }
        if(chooseDisposable!=null){
            chooseDisposable.dispose();
        }
    }

    @Override
    public void onRightViewClick(TextView rightTV) {
        super.onRightViewClick(rightTV);
        // The label text is the mode flag: 编辑 means not editing. Entering edit mode shows the
        // bottom bar, turns the label to 完成, puts the current page into edit mode and hides the
        // second title button; leaving reverses all four steps.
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
    }

    private void initRightView() {
        // Acts only while edit mode is on. Callers run it before repointing mCurrentFragment, so
        // setEdit(false) and the unticking reach the page being left, not the one being shown.
        if (!mTitleView2.getmRightTV().getText().equals("编辑")) {
            mRl_bottom.setVisibility(View.GONE);
            mTitleView2.getmRightTV().setText("编辑");
            mCurrentFragment.setEdit(false);
            // If the box was ticked, this reaches onCheckedChanged while mCurrentFragment is still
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
         // Arguments use 1 for ticked and 2 for unticked. The single-item path runs once per
         // arming of isSingle and counts itself in changeNum; a select-all change resets the
         // count.
         if(isSingle){
             mCurrentFragment.setSelectSingle(isChecked?1:2,true);
             isSingle = false;
             changeNum++;
         }else {
             mCurrentFragment.setSelectAll(isChecked?1:2);
             changeNum = 0;
         }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // Counts ticked items on the shown tab the same way as the choose handler and puts
            // that number into the confirmation text.
            int chooseNum = 0;
            String content = null;
            if(mTabLayout.getCurrentTab()==0){
                for (int i=0;i<mineGoodsFragment.mGoodsBeans.size();i++){
                    if(mineGoodsFragment.mGoodsBeans.get(i).isChecked()){
                        chooseNum++;
                    }
                }
                content = "确定要取消关注这"+chooseNum+"种商品吗？";
            }else if(mTabLayout.getCurrentTab()==1){
                for (int i=0;i<mineCookbookFragment.mCookbookBeans.size();i++){
                    if(mineCookbookFragment.mCookbookBeans.get(i).isChecked()){
                        chooseNum++;
                    }
                }
                content = "确定要取消关注这"+chooseNum+"种菜谱吗？";
            }
          else if(mTabLayout.getCurrentTab()==2){
                for (int i=0;i<mineArticleFragment.mArticleBeans.size();i++){
                    if(mineArticleFragment.mArticleBeans.get(i).isChecked()){
                        chooseNum++;
                    }
                }
                content = "确定要取消关注这"+chooseNum+"篇文章吗？";
            }
            // With nothing ticked only a per-tab toast appears and no window is built.
            if(chooseNum==0){
                 if(mTabLayout.getCurrentTab()==0){
                     ToastUtils.showToast("您还没有选中商品哦！");
                 }else if(mTabLayout.getCurrentTab()==1){
                     ToastUtils.showToast("您还没有选中菜谱哦！");
                 }
                 else if(mTabLayout.getCurrentTab()==2){
                     ToastUtils.showToast("您还没有选中文章哦！");
                 }
            }else {
                // The window is modal: focusable, background dimmed to 0.4 alpha, and not
                // dismissed by touches outside it.
                mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                        .setMessage(content)
                        .negativeContent("取消")
                        .positiveContent("确定")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {

                                // The tab index is read when 确定 is pressed and posted as
                                // RxBusDeleteBean; the activity itself removes no items.
                                RxBus.get().post(new RxBusDeleteBean(mTabLayout.getCurrentTab()));

                                return false;
                            }

                            @Override
                            public boolean onCancel() {

                                return false;
                            }
                        })
                        .build();
            }
        } else if (v.getId() == R.id.iv_return_to_top) {
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Order matters: edit mode is closed on the outgoing page first. A tab tap and the page
        // change it causes can both arrive; the second initRightView finds the label already 编辑
        // and does nothing.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onTabReselect(int position) {
        initRightView();
        // Reselecting closes edit mode on the same page and keeps it current.
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initRightView();
        // Swipes arrive here rather than in onTabSelect; the same close-then-repoint order
        // applies.
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
