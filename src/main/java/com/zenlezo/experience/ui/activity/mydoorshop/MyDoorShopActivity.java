/*
 * Sets up a five-tab pager: initView styles the status bar, wires the close view and calls
 * initFragment. initFragment builds the fragments and their titles, hands both to a PageAdapter on
 * the ViewPager, then links the TabLayout to that pager.
 */
package com.zenlezo.experience.ui.activity.mydoorshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.MyDoorShopInfoFragment;

import java.util.ArrayList;

/**
 * 我的门店预约：体验店首页“我的预约”的“更多”打开，每个标签一个 MyDoorShopInfoFragment。
 */
public class MyDoorShopActivity extends BaseMVVMActivity {
    private TabLayout tbView;
    private ViewPager vpView;

    /**
     * Starts with no extras; each tab gets its filter from its fragment's constructor, not from
     * the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyDoorShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_door_shop;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)                         //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
        TextView tvFish = findViewById(R.id.tv_finsh);
        tbView = findViewById(R.id.tb_view);
        vpView = findViewById(R.id.vp_view);
        tvFish.setOnClickListener(v -> finish());
        initFragment();
    }

    private void initFragment() {
        // fragments and list are parallel: the title at index i labels the fragment at index i, so
        // both must be added in the same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // null 为全部；3 查待支付（isSucceed 0），其余按预约状态查：1 未开始、2 已完成、4 已取消
        fragments.add(new MyDoorShopInfoFragment(null));
        fragments.add(new MyDoorShopInfoFragment(3));
        fragments.add(new MyDoorShopInfoFragment(1));
        fragments.add(new MyDoorShopInfoFragment(2));
        fragments.add(new MyDoorShopInfoFragment(4));
        list.add("全部");
        list.add("待支付");
        list.add("未开始");
        list.add("已完成");
        list.add("已取消");
        // Uses the support fragment manager, so the pages are attached to this activity.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments, list);
        vpView.setAdapter(pageAdapter);
        // Links the tabs to the pager, so selecting a tab changes the page and swiping a page
        // changes the selected tab.
        tbView.setupWithViewPager(vpView);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
