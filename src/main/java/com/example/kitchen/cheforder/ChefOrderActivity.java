/*
 * Hosts a chef's order list as seven swipeable pages under a sliding tab strip, each page a
 * ChefOrderInFragment built with its own status string. It also wires header buttons that close
 * the screen or open the earnings and schedule screens. initView runs the bar styling, then the
 * tab and pager setup, then the click wiring. The selected tab title is drawn at size 15 and every
 * other title at 13.
 */
package com.example.kitchen.cheforder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ChefOrderActivity extends BaseMVVMActivity implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cheg_order;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        initTabLayout();
        initOnCLick();

    }

    private void initTabLayout() {
        // Titles pair by index with the fragments added below, so both must keep the same length
        // and order; the listener loops also walk this array to reset every title.
        String[] tabTitles = {"全部", "待接单", "待服务", "服务中", "已完成", "已取消", "退款"};

        SlidingTabLayout menu_share_tab_sliding = findViewById(R.id.menu_share_tab_sliding);
        ViewPager menu_share_vp = findViewById(R.id.menu_share_vp);

        ArrayList<Fragment> list = new ArrayList<>();
        // The first page gets a null status and the others get the strings 1 to 6; each fragment
        // sends its own value with its order query.
        list.add(new ChefOrderInFragment(null));
        list.add(new ChefOrderInFragment("1"));
        list.add(new ChefOrderInFragment("2"));
        list.add(new ChefOrderInFragment("3"));
        list.add(new ChefOrderInFragment("4"));
        list.add(new ChefOrderInFragment("5"));
        list.add(new ChefOrderInFragment("6"));
        menu_share_vp.setOffscreenPageLimit(0);
        menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles,
                this, list);
        // Only title 0 is enlarged here, matching the page the pager shows first; later changes
        // come from the two listeners below.
        menu_share_tab_sliding.getTitleView(0).setTextSize(15);
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Shrinks every title to 13 before enlarging the chosen one, so exactly one title
                // is at 15 after a tap.
                for (int index = 0; index < tabTitles.length; index++) {
                    menu_share_tab_sliding.getTitleView(index).setTextSize(13);
                }
                menu_share_tab_sliding.getTitleView(position).setTextSize(15);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        menu_share_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same resize as the tab listener, run when the page changes by swiping, so the
                // enlarged title follows the visible page.
                for (int index = 0; index < tabTitles.length; index++) {
                    menu_share_tab_sliding.getTitleView(index).setTextSize(13);
                }
                menu_share_tab_sliding.getTitleView(position).setTextSize(15);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initOnCLick() {

        TextView tv_lefty = findViewById(R.id.tv_lefty);
        TextView tv_righty3 = findViewById(R.id.tv_righty3);
        TextView tv_righty2 = findViewById(R.id.tv_righty2);

        tv_lefty.setOnClickListener(this);
        tv_righty3.setOnClickListener(this);
        tv_righty2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One listener serves all three header views, told apart by id; a click on any other view
        // does nothing.
        int i = v.getId();
        if (i == R.id.tv_lefty) {
            finish();
        } else if (i == R.id.tv_righty3) {
            startActivity(new Intent(this, KitchenMyEarningsActivity.class));
        } else if (i == R.id.tv_righty2) {
            startActivity(new Intent(this, ChefScheduleActivity.class));
        }
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }
}
