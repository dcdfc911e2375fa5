/*
 * Hosts a tab strip and a view pager with a single tab, whose page is a FactoryGiveFragment given
 * the titleCode from the launching intent. initView binds the header views to the shared click
 * handler and reads titleCode. onBindView then builds the fragment list and hands it, with the tab
 * titles, to SlidingTabLayout.setViewPager, which attaches them to type_vp. Because onBindView
 * passes titleCode on, it relies on initView having run first. Header taps close the screen, open
 * the menu pop or route to /search.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.fragment.FactoryGiveFragment;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class FactoryGiveActivity extends BaseMVVMActivity<ProductMallVM> implements View.OnClickListener {

    private ArrayList<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private android.widget.TextView tv_left;
    private android.widget.ImageView more_iv;
    private android.widget.ImageView share_iv;
    private android.widget.ImageView search_iv;
    private com.flyco.tablayout.SlidingTabLayout tab_layout;
    private androidx.viewpager.widget.ViewPager type_vp;
    /**
     * One title per tab. Its length must match the fragments list, because titles are looked up by
     * the same position.
     */
    private String[] tabs = {"国内购"};
    private String titleCode;

    public static void start(Context context, String titleCode) {
        Intent starter = new Intent(context, FactoryGiveActivity.class);
        starter.putExtra("titleCode", titleCode);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_give;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tv_left = findViewById(R.id.tv_left);
        more_iv = findViewById(R.id.more_iv);
        share_iv = findViewById(R.id.share_iv);
        search_iv = findViewById(R.id.search_iv);
        tab_layout = findViewById(R.id.tab_layout);
        type_vp = findViewById(R.id.type_vp);
        tv_left.setOnClickListener(this::onClick);
        more_iv.setOnClickListener(this::onClick);
        share_iv.setOnClickListener(this::onClick);
        search_iv.setOnClickListener(this::onClick);

        // If there is no intent, titleCode stays null and is passed to the fragment as null.
        if (getIntent() != null) {
            titleCode = getIntent().getStringExtra("titleCode");
        }
    }

    @Override
    protected void onBindView(Bundle bundle) {
        fragments = new ArrayList<>();
        // The only page; the fragment gets the same titleCode this activity was started with.
        fragments.add(FactoryGiveFragment.newInstance(0,titleCode));
        // The tab layout receives the pager, the titles and the fragments together, pairing
        // tabs[i] with fragments.get(i).
        tab_layout.setViewPager(type_vp, tabs, this, fragments);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.more_iv) {
            new MenuAttachPop(FactoryGiveActivity.this).showDialog(more_iv);
        } else if (id == R.id.share_iv) {

        } else if (id == R.id.search_iv) {
            // Opens the "/search" route through the URI router.
            DefaultUriRequest request = new DefaultUriRequest(this, "/search");
            request.start();
        }
    }


    /**
     * Pager adapter backed by the activity's fragments and tabs fields. The page count is
     * fragments.size(), and each position must also be a valid index into tabs for getPageTitle.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
