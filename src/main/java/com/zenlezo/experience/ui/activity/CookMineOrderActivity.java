/*
 * Hosts four order lists as pager tabs. Each page is a CookMineOrderFragment built with a code
 * from 1 to 4 and paired by index with a title. The list is followed by "未开始", "已完成" and "已取消".
 * The pager and tab bar are linked, so swiping and tapping stay in step.
 */
package com.zenlezo.experience.ui.activity;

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
import com.zenlezo.experience.ui.fragment.experienceshop.CookMineOrderFragment;

import java.util.ArrayList;

public class CookMineOrderActivity extends BaseMVVMActivity {
    private TabLayout tbView;
    private ViewPager vpView;

    public static void start(Context context) {
        Intent starter = new Intent(context, CookMineOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_mine_order;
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
        tvFish.setOnClickListener(v->finish());
        initFragment();
    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // The fragment list and the title list are matched by index, so a new tab needs an entry
        // in both at the same position.
        fragments.add(new CookMineOrderFragment(1));
        fragments.add(new CookMineOrderFragment(2));
        fragments.add(new CookMineOrderFragment(3));
        fragments.add(new CookMineOrderFragment(4));
        list.add("全部");
        list.add("未开始");
        list.add("已完成");
        list.add("已取消");
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments, list);
        vpView.setAdapter(pageAdapter);
        // The tab bar builds its tabs from the pager's adapter, so tab order follows the two
        // lists.
        tbView.setupWithViewPager(vpView);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
