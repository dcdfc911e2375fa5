/*
 * Shows the store's events as four swipeable tabs, each an EventFragment built with a numeric
 * type, and opens on a tab chosen from the bookingType extra that start() puts into the intent.
 * initView builds the fragment list and the title list in the same order and passes both to
 * PageAdapter. It then links the TabLayout to the ViewPager and selects the starting page, so a
 * new tab needs an entry at the same position in both lists.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.experienceshop.EventFragment;

import java.util.ArrayList;

/**
 * 体验店 活动
 */
public class EventActivity extends BaseMVVMActivity {

    private static final String TAG = "EventActivity";

    /**
     * 开启页面
     */
    public static void start(Context cxt, int bookingType) {
        // Opens the event page. initView reads bookingType back: the four tabs keep one type
        // each, and the tab that bookingType opens loads bookingType.
        Intent to = new Intent(cxt, EventActivity.class);
        // Key shared with getIntExtra in initView; an intent started without it reads 0 there and
        // shows the default tabs.
        to.putExtra("bookingType", bookingType);
        cxt.startActivity(to);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        TabLayout event_tb = findViewById(R.id.event_tb);
        ViewPager event_vp = findViewById(R.id.event_vp);
        TextView tv_finsh = findViewById(R.id.tv_finsh);
        //结束页面
        tv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //接收其它页面的参数
        int bookingType = getIntent().getIntExtra("bookingType", 0);
        //定义viewPager的参数
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();
        //根据不同的标志 展示不同fragment
        if (bookingType == 0) {
            // Default type per tab, in title order: 推荐 0, 场地服务 5, 主题活动 4, 技能进修 3.
            fragments.add(new EventFragment(0));
            fragments.add(new EventFragment(5));
            fragments.add(new EventFragment(4));
            fragments.add(new EventFragment(3));

        } else {
            // Any other value keeps each tab's own type, except that the tab opened below loads
            // bookingType itself (1 and 2 open the first tab, 5 or more the second).
            fragments.add(new EventFragment(bookingType < 3 ? bookingType : 0));
            fragments.add(new EventFragment(bookingType >= 5 ? bookingType : 5));
            fragments.add(new EventFragment(4));
            fragments.add(new EventFragment(3));
        }
        titles.add("推荐");
        titles.add("场地服务");
        titles.add("主题活动");
        titles.add("技能进修");
        //初始化viewpager
        event_vp.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments, titles));
        // TabLayout builds its tabs from the ViewPager's adapter and takes their labels from its
        // page titles.
        event_tb.setupWithViewPager(event_vp);
        // Selection follows each tab's default type: 0 picks tab 0, 3 picks tab 3, 4 picks tab 2,
        // and 5 or more picks tab 1. Values 1, 2 or below 0 set nothing, so the ViewPager stays on
        // its first page. For example, bookingType 7 selects 场地服务, whose fragment was built with
        // 7.
        if (bookingType == 0) {
            event_vp.setCurrentItem(0);
        } else if (bookingType == 3) {
            event_vp.setCurrentItem(3);
        } else if (bookingType == 4) {
            event_vp.setCurrentItem(2);
        } else if (bookingType >= 5) {
            event_vp.setCurrentItem(1);
        }

        //滑动监听
        event_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

}
