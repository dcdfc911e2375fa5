/*
 * Shows a tabbed page with a single tab whose fragment is built from the titleCode extra, under a
 * header with back, menu, share and search icons. initView binds the views and reads titleCode.
 * onBindView passes that code to ShiCaiFactoryGiveFragment and hands the titles and fragments to
 * SlidingTabLayout, which pairs them by index with the ViewPager. Clicks on all four header icons
 * go to onClick.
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
import com.fenvitec.dwxc.productmall.fragment.ShiCaiFactoryGiveFragment;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class ShiCaiFactoryGiveActivity extends BaseMVVMActivity<ProductMallVM> implements View.OnClickListener {
    private TextView tv_left;
    private ImageView more_iv;
    private ImageView share_iv;
    private ImageView search_iv;
    private SlidingTabLayout tab_layout;
    private ViewPager type_vp;
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles, matched by index to fragments; its length must equal the fragment count.
     */
    private String[] tabs = new String[]{"国内购" };
    private MyPagerAdapter pagerAdapter;
    /**
     * Read in initView and needed before onBindView, which passes it to the fragment.
     */
    private String titleCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_give;
    }


    public static void start(Context context, String titleCode) {
        Intent intent = new Intent(context, ShiCaiFactoryGiveActivity.class);
        intent.putExtra("titleCode", titleCode);
        context.startActivity(intent);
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
        // With no intent or no extra, titleCode stays null and the fragment receives null.
        if (getIntent() != null) {
            titleCode = getIntent().getStringExtra("titleCode");
        }
    }

    @Override
    protected void onBindView(Bundle bundle) {
        fragments = new ArrayList<>();

        // Position 0 and titleCode are the fragment's arguments; the one fragment matches the one
        // title in tabs.
        fragments.add(ShiCaiFactoryGiveFragment.newInstance(0, titleCode));

        // This overload takes the activity and the fragment list and builds the pager adapter
        // itself; titles and fragments must have the same length.
        tab_layout.setViewPager(type_vp, tabs, this, fragments);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.more_iv) {
            // A new popup is built on each click and anchored to the menu icon.
            MenuAttachPop vipDialogPop = new MenuAttachPop(this);
            vipDialogPop.showDialog(more_iv);
        } else if (id == R.id.share_iv) {

        } else if (id == R.id.search_iv) {
            // Opens the /search route through the router instead of a direct intent.
            new DefaultUriRequest(this, "/search").start();
        }
    }

    /**
     * Pager adapter that takes its count from fragments and its titles from tabs by position, so
     * both must stay the same length.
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
