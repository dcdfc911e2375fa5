/*
 * Shows four customer-list pages in a ViewPager behind a sliding tab bar. Each page is a
 * MyCustomerListFragment built with index 0 to 3, paired in the same order with the titles for
 * total, today's, this week's and this month's new customers. The "type" intent extra picks which
 * tab is shown when the screen opens. The page and tab listener callbacks are registered but have
 * empty bodies.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CustomerListActivity extends BaseMVVMActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnTabSelectListener {
    private ImageView mIvLeft;
    private EditText mEtSearchn;
    private RelativeLayout mRl;
    private SlidingTabLayout mTab;
    private ViewPager mVp;
    private ArrayList<Fragment> mFragments;
    private int type;

    /**
     * type is used directly as a tab index, so 0 to 3 map to the four tabs in title order.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mEtSearchn = (EditText) findViewById(R.id.et_searchn);
        // onClick acts only on iv_left, so a click on this field has no effect here.
        mEtSearchn.setOnClickListener(this);
        mRl = (RelativeLayout) findViewById(R.id.rl);
        mTab = (SlidingTabLayout) findViewById(R.id.tab);
        mVp = (ViewPager) findViewById(R.id.vp);
        // The argument given to each fragment matches its position in mFragments and in titles.
        MyCustomerListFragment cuntomerAllFragment = MyCustomerListFragment.newInstance(0);
        MyCustomerListFragment cuntomerDayAddFragment = MyCustomerListFragment.newInstance(1);
        MyCustomerListFragment cuntomerWeekAddFragment = MyCustomerListFragment.newInstance(2);
        MyCustomerListFragment cuntomerMonthAddFragment = MyCustomerListFragment.newInstance(3);
        mFragments = new ArrayList<>();
        mFragments.add(cuntomerAllFragment);
        mFragments.add(cuntomerDayAddFragment);
        mFragments.add(cuntomerWeekAddFragment);
        mFragments.add(cuntomerMonthAddFragment);
        String[] titles = {"总人数", "今日新增", "本周新增", "本月新增"};
        // getItem returns the fragments built above, so each page shows the same instance for the
        // adapter's lifetime.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The titles are listed in the same order as mFragments, so each tab names the page at its
        // index.
        mTab.setViewPager(mVp, titles);
        // This starting tab is replaced once onBindView applies the intent's type.
        mTab.setCurrentTab(0);
        mTab.setOnTabSelectListener(this);
        mVp.addOnPageChangeListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra yields -1, which is passed unchanged to setCurrentTab. This call
            // relies on mTab having already been found in initView.
            type = getIntent().getIntExtra("type", -1);
            mTab.setCurrentTab(type);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        }

    }

    /**
     * This and the following listener callbacks are empty, so neither page swipes nor tab taps run
     * any extra code here.
     */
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
