package com.zenlezo.experience.ui.activity.mydoorshop;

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
 * 我的门店预约：全部、未开始、已完成、已取消四个标签，每页一个 MyDoorShopInfoFragment。
 * 状态值同 MyDoorShopAdapter：null 为全部，1 未开始，2 已完成，4 已取消。
 */
public class MyDoorShopActivity extends BaseMVVMActivity {
    private TabLayout tbView;
    private ViewPager vpView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_door_shop;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        TextView tvFish = findViewById(R.id.tv_finsh);
        tbView = findViewById(R.id.tb_view);
        vpView = findViewById(R.id.vp_view);
        tvFish.setOnClickListener(v -> finish());
        initFragment();
    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // 页面与标题按下标一一对应
        fragments.add(new MyDoorShopInfoFragment(null));
        fragments.add(new MyDoorShopInfoFragment(1));
        fragments.add(new MyDoorShopInfoFragment(2));
        fragments.add(new MyDoorShopInfoFragment(4));
        list.add("全部");
        list.add("未开始");
        list.add("已完成");
        list.add("已取消");
        vpView.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments, list));
        tbView.setupWithViewPager(vpView);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
