/*
 * Shows the user's liked articles as two swipeable pages, products (type 0) and recipes (type 1),
 * under a sliding tab bar, with an edit mode that reveals a bottom bar holding a select-all
 * checkbox and a delete button. The pages talk back over RxBus. RxBusCheckBean keeps the
 * select-all box in step with the page's own checks, and RxBusLikeChooseBean refreshes the count
 * on the delete button. Confirming a delete posts RxBusDeleteLikeBean with the current tab index.
 * Every tab or page change first leaves edit mode on the page being left and then retargets
 * mCurrentFragment. Both subscriptions are disposed in onDestroy.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteLikeBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusLikeChooseBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.MyLikeFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Pages by position. instantiateItem replaces entries with the instances the FragmentManager
     * really attaches, so index lookups in the tab and page callbacks reach live fragments.
     */
    private ArrayList<BaseCollectFragment> mFragments;
    private SlidingTabLayout mTabLayout;
    private ViewPager mVpContainer;
    /**
     * Receives the edit-mode, select-all and single-select calls. It is reassigned on each tab or
     * page selection, only after initRightView has reset the page being left.
     */
    private BaseCollectFragment mCurrentFragment;
    private ImageView mIvReturnToTop;
    private CheckBox mCbSelectAll;
    private TextView mTvDelete;
    private RelativeLayout mRlBottom;
    private CommonSimpleWindow deleteWindow;
    private Disposable disposable;
    private Disposable chooseDisposable;
    /**
     * With changeNum, routes the next select-all checkbox change. When true, the change goes to
     * setSelectSingle and is then cleared; otherwise it goes to setSelectAll.
     */
    private boolean isSingle;
    /**
     * Counts changes routed to setSelectSingle since the last setSelectAll call, which resets it
     * to zero.
     */
    private int changeNum;


    public static void start(Context context) {
        Intent starter = new Intent(context, MyLikeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabAndViewPager();
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTabLayout = findViewById(R.id.tab_layout);
        mVpContainer = findViewById(R.id.vp_container);
        mIvReturnToTop = findViewById(R.id.iv_return_to_top);
        mIvReturnToTop.setOnClickListener(this);
        mCbSelectAll = findViewById(R.id.cb_select_all);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(this);
        mRlBottom = findViewById(R.id.rl_bottom);
        mCbSelectAll.setOnCheckedChangeListener(this);
        // A page reports whether all its items are checked. Setting the box here fires
        // onCheckedChanged, but only when its state actually changes, because CompoundButton skips
        // the listener when the value is unchanged.
        disposable = RxBus.get().toObservable(RxBusCheckBean.class).subscribe(new Consumer<RxBusCheckBean>() {
            @Override
            public void accept(RxBusCheckBean rxBusCheckBean) throws Exception {
                if (rxBusCheckBean.isAll()) {
                    mCbSelectAll.setChecked(true);
                } else {
                    // Example: the box is checked, changeNum is 0 and the user unticks one item.
                    // isSingle becomes true, and unchecking the box calls setSelectSingle(2, true)
                    // instead of clearing every item; changeNum then becomes 1. A later untick
                    // finds the box already unchecked, so no callback runs.
                    if(changeNum>0){
                        isSingle = false;
                    }else {
                        isSingle = mCbSelectAll.isChecked();
                    }
                    mCbSelectAll.setChecked(false);

                }

            }
        });

        // Recounts the checked items in the list the page sends and shows the count on the delete
        // button. For three items with two checked, the label reads 取消点赞(2).
        chooseDisposable = RxBus.get().toObservable(RxBusLikeChooseBean.class).subscribe(new Consumer<RxBusLikeChooseBean>() {
            @Override
            public void accept(RxBusLikeChooseBean rxBusLikeChooseBean) throws Exception {
                if(rxBusLikeChooseBean!=null){
                    List<MyLikeBean> mData =  rxBusLikeChooseBean.getList();
                    int num = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isChecked()) {
                            num++;
                        }
                    }
                    mTvDelete.setText("取消点赞(" + num + ")");
                }
            }
        });
    }

    private void initTabAndViewPager() {
        MyLikeFragment productFragment = MyLikeFragment.newInstance(0);
        MyLikeFragment recipeFragment = MyLikeFragment.newInstance(1);

        mFragments = new ArrayList<>();
        mFragments.add(productFragment);
        mFragments.add(recipeFragment);

        String[] mTitles = {"产品文章", "菜谱文章"};
        mVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Until instantiateItem swaps in the attached instances, these are the fragments
                // created above.
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After state restore, super may return a fragment the FragmentManager already
                // holds rather than the one in mFragments. Both the list and mCurrentFragment are
                // pointed at it, so edit and select calls reach the visible page.
                BaseCollectFragment fragment = (BaseCollectFragment) super.instantiateItem(container, position);
                // The comparison must run before the set below, while the list still holds the old
                // instance.
                if (mCurrentFragment == mFragments.get(position)) {
                    mCurrentFragment = fragment;
                }
                mFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabLayout.setViewPager(mVpContainer, mTitles);
        mTabLayout.setCurrentTab(0);
        // Set by hand because setCurrentTab(0) on the first tab may not fire the selection
        // callbacks.
        mCurrentFragment = mFragments.get(0);
        mTabLayout.setOnTabSelectListener(this);
        mVpContainer.addOnPageChangeListener(this);
    }

    @Override
    public void onRightViewClick(TextView mTitle) {
        super.onRightViewClick(mTitle);
        // The right title text doubles as the mode flag: 编辑 means not editing, so a tap enters
        // edit mode and relabels it 完成; any other text leaves edit mode. The second right view is
        // hidden while editing.
        if (mTitle.getText().equals("编辑")) {
            mRlBottom.setVisibility(View.VISIBLE);
            mTitle.setText("完成");
            mCurrentFragment.setEdit(true);
            mTitleView2.getmRightTV2().setVisibility(View.GONE);
        } else {
            mRlBottom.setVisibility(View.GONE);
            mTitle.setText("编辑");
            mCurrentFragment.setEdit(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves edit mode only when the label shows it is active, so calling it from both onTabSelect
     * and onPageSelected for one switch is harmless.
     */
    private void initRightView() {
        if (!mTitleView2.getmRightTV().getText().equals("编辑")) {
            mRlBottom.setVisibility(View.GONE);
            mTitleView2.getmRightTV().setText("编辑");
            mCurrentFragment.setEdit(false);
            // Unchecking fires onCheckedChanged while mCurrentFragment is still the old page, so
            // that page's selection is cleared as well.
            mCbSelectAll.setChecked(false);
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return_to_top) {
            // nothing to do
        } else if (id == R.id.tv_delete) {
            deleteWindow = new CommonSimpleWindow.Builder(this)
                    .setMessage("确认删除点赞记录?")
                    .negativeContent("取消")
                    .positiveContent("确定")
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f)
                    .setFocusable(true)
                    .cancelOutside(false)
                    .setListener(new IPupClickListener() {
                        @Override
                        public boolean onConfirm() {
                            // Sends the index of the visible tab (0 products, 1 recipes) so the
                            // matching page can delete its checked likes.
                            RxBus.get().post(new RxBusDeleteLikeBean(mTabLayout.getCurrentTab()));

                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            return false;
                        }
                    })
                    .build();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isSingle){
            // The values 1 and 2 stand for checked and unchecked in both fragment calls.
            mCurrentFragment.setSelectSingle(isChecked ? 1 : 2, true);
            isSingle = false;
            changeNum++;
        }else {
            mCurrentFragment.setSelectAll(isChecked ? 1 : 2);
            changeNum = 0;
        }


    }

    @Override
    public void onTabSelect(int position) {
        // initRightView must run before the reassignment so that it acts on the page being left.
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
        // Swipes arrive here rather than through onTabSelect, so the same reset-then-retarget
        // order is repeated.
        initRightView();
        mCurrentFragment = mFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus from delivering events to this destroyed activity and its views.
        if (chooseDisposable != null) {
            chooseDisposable.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
        }

    }
}
