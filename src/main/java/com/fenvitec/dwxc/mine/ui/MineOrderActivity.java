/*
 * Shows the user's orders in six tabs, each a MineOrderFragment built with its own status
 * argument, and opens on the tab index passed in the intent. The title bar's right button routes
 * to the /msg page through the URI router, and the second button opens the order search screen.
 * Results delivered to the activity are passed on to every fragment its manager holds.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.MineOrderFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * @Description: 我的订单
 */
public class MineOrderActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener, TitleBar2View.OnTitleBar2Listener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private CommonSimpleWindow mCommonSimpleWindow;
    private ArrayList<BaseMVVMFragment> mFragments;
    /**
     * Intent extra key for the starting tab; its value is a tab position from 0 to 5, not a
     * fragment status argument.
     */
    public static final String PASS_TYPE = "pass_type";
    private int pass_type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTabLayout = findViewById(R.id.tab_layout);
        mVp = findViewById(R.id.vp_container);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The extra must be present as an Integer; with no extras or no such key, the getExtras()
        // call or the unboxing throws a NullPointerException.
        pass_type = (int) getIntent().getExtras().get(PASS_TYPE);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        // Arguments pair with the titles below by position: 100 goes with 全部, and 1 to 5 go with
        // the remaining tabs in order.
        MineOrderFragment allFragment = MineOrderFragment.newInstance(100);
        MineOrderFragment obligationFragment = MineOrderFragment.newInstance(1);
        MineOrderFragment receiveFragment = MineOrderFragment.newInstance(2);
        MineOrderFragment finishFragment = MineOrderFragment.newInstance(3);
        MineOrderFragment invalidFragment = MineOrderFragment.newInstance(4);
        MineOrderFragment returnFragment = MineOrderFragment.newInstance(5);
        mFragments = new ArrayList<>();
        mFragments.add(allFragment);
        mFragments.add(obligationFragment);
        mFragments.add(receiveFragment);
        mFragments.add(finishFragment);
        mFragments.add(invalidFragment);
        mFragments.add(returnFragment);
        final String[] titles = {"全部", "待付款", "待收货", "已完成", "已取消", "退款"};
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabLayout.setViewPager(mVp, titles);
        // pass_type is a position: 0 opens 全部, whose fragment argument is 100, while 2 opens 待收货,
        // whose argument is also 2.
        mTabLayout.setCurrentTab(pass_type);
        mVp.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this, null);
    }

    @Override
    public void onRightViewClick(TextView rightTV) {
        super.onRightViewClick(rightTV);
        // Navigates by path through the router rather than by an explicit Intent.
        DefaultUriRequest uriRequest = new DefaultUriRequest(this, "/msg");
        uriRequest.start();
    }

    @Override
    public void onRightView2Click(TextView rightTV) {
        super.onRightView2Click(rightTV);
        Intent searchIntent = new Intent(this, MineOrderSearchActivity.class);
        startActivity(searchIntent);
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


    /**
     * 在Activity中的onActivityResult方法中 向所有Fragment转发接收的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only fragments added to this manager, so pages the pager has not
        // instantiated yet, and child fragments of the pages, get no call.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
