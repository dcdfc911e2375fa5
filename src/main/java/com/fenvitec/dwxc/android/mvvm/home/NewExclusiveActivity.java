/*
 * Lays out a page with two horizontal coupon lists and two tabbed sections. The recommend tabs are
 * backed by RecommendFragment and the like tabs by MenuLikeFragment, each created with its tab's
 * title. initView finds the views, attaches the adapters over the normalList and exclusiveList
 * fields, and binds each SlidingTabLayout to its ViewPager with the titles and fragments.
 * onBindView then fills the coupon lists with placeholder Coupon objects. That step needs the
 * adapters from initView to exist already.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CouponExclusiveAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CouponNormalAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.Coupon;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NewExclusiveActivity extends BaseMVVMActivity {

    //测试数据
    private List<Coupon> normalList = new LinkedList<>();
    /**
     * Wrapped by exclusiveAdapter, so it must only change together with a notifyDataSetChanged on
     * that adapter.
     */
    private List<Coupon> exclusiveList = new LinkedList<>();

    private RecyclerView coupon_normal_rv;
    private RecyclerView coupon_exclusive_rv;
    private Button coupon_get_btn;
    private TextView recommend_tv;
    private SlidingTabLayout recommend_tab;
    private ViewPager recommend_viewpager;
    private TextView like_tv;
    private SlidingTabLayout like_tab;
    private ViewPager like_viewpager;

    private CouponNormalAdapter normalAdapter;
    private CouponExclusiveAdapter exclusiveAdapter;


    /**
     * The titles are paired with recommendFragments by index, so both must keep the same order and
     * the same length of five.
     */
    private String[] recommendTabs = {"锅具", "刀具", "餐具", "厨房小件", "茶具"};
    private ArrayList<Fragment> recommendFragments;
    private ArrayList<Fragment> likeFragments;
    /**
     * Paired by index with likeFragments, so the order and the count of five must match the
     * fragments added below.
     */
    private String[] likeTabs = {"煎", "炒", "烹", "炸", "炖"};

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        coupon_normal_rv = (RecyclerView) findViewById(R.id.coupon_normal_rv);
        coupon_exclusive_rv = (RecyclerView) findViewById(R.id.coupon_exclusive_rv);
        coupon_get_btn = (Button) findViewById(R.id.coupon_get_btn);
        recommend_tv = (TextView) findViewById(R.id.recommend_tv);
        recommend_tab = (SlidingTabLayout) findViewById(R.id.recommend_tab);
        recommend_viewpager = (ViewPager) findViewById(R.id.recommend_viewpager);
        like_tv = (TextView) findViewById(R.id.like_tv);
        like_tab = (SlidingTabLayout) findViewById(R.id.like_tab);
        like_viewpager = (ViewPager) findViewById(R.id.like_viewpager);

        normalAdapter = new CouponNormalAdapter(this, normalList);
        coupon_normal_rv.addItemDecoration(new SpaceItemDecoration(7, 0));
        coupon_normal_rv.setAdapter(normalAdapter);

        exclusiveAdapter = new CouponExclusiveAdapter(this, exclusiveList);
        coupon_exclusive_rv.addItemDecoration(new SpaceItemDecoration(15, 0));
        coupon_exclusive_rv.setAdapter(exclusiveAdapter);


        // Each fragment receives the same string as its tab title. For example, index 1 is titled
        // "刀具" and is created with "刀具".
        recommendFragments = new ArrayList<>();
        recommendFragments.add(RecommendFragment.newInstance("锅具"));
        recommendFragments.add(RecommendFragment.newInstance("刀具"));
        recommendFragments.add(RecommendFragment.newInstance("餐具"));
        recommendFragments.add(RecommendFragment.newInstance("厨房小件"));
        recommendFragments.add(RecommendFragment.newInstance("茶具"));
        // setViewPager is given the title array, this activity and the fragment list, and pairs
        // titles with fragments by position.
        recommend_tab.setViewPager(recommend_viewpager, recommendTabs, this, recommendFragments);

        likeFragments = new ArrayList<>();
        likeFragments.add(MenuLikeFragment.newInstance("煎"));
        likeFragments.add(MenuLikeFragment.newInstance("炒"));
        likeFragments.add(MenuLikeFragment.newInstance("烹"));
        likeFragments.add(MenuLikeFragment.newInstance("炸"));
        likeFragments.add(MenuLikeFragment.newInstance("炖"));
        // Each tab's fragment builds its own list of three placeholder rows, whatever title it was
        // given.
        like_tab.setViewPager(like_viewpager, likeTabs, this, likeFragments);





    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        testData();
        listener();
    }

    /**
     * Adds three normal and two exclusive coupons, then notifies each adapter so both lists redraw
     * with the new counts.
     */
    private void testData() {
        normalList.add(new Coupon());
        normalList.add(new Coupon());
        normalList.add(new Coupon());
        normalAdapter.notifyDataSetChanged();

        exclusiveList.add(new Coupon());
        exclusiveList.add(new Coupon());
        exclusiveAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void listener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive;
    }
}
