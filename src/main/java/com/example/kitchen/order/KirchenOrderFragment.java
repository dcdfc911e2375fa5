/*
 * Fragment for chef orders: a sliding tab bar over a ViewPager of eight KitchenOrderInFragment
 * pages, one per order state. The back button finishes the host activity, and the second title
 * button opens KitchenLoveActivity. The selected tab title is drawn at 15 and the others at 13.
 * The rule is applied both when a tab is tapped and when a page is swiped, so the two listeners
 * stay in step.
 */
package com.example.kitchen.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.example.kitchen.R;
import com.example.kitchen.love.KitchenLoveActivity;
import com.example.kitchen.vm.KitchenVm;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 厨师订单
 */
public class KirchenOrderFragment extends BaseMVVMFragment<KitchenVm> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kitchen_order;
    }

    @Override
    protected void initView(View view) {

        // getActivity() is called when the click happens, so the fragment must still be attached
        // at that point.
        findView(R.id.tv_lefty).setOnClickListener((view2) -> getActivity().finish());
        findView(R.id.tv_righty2).setOnClickListener((view2) -> {
            startActivity(new Intent(getContext(), KitchenLoveActivity.class));
        });
        initTabLayout();
    }

    private void initTabLayout() {
        // Index i of tabTitles labels page i of pvAdapterList, so the two lists must keep the same
        // length and order.
        final String[] tabTitles = {"全部", "待付款", "待接单", "待服务", "服务中", "已完成", "已取消", "退款"};
        SlidingTabLayout menu_share_tab_sliding = (SlidingTabLayout) findView(R.id.menu_share_tab_sliding);
        ViewPager menu_share_vp = (ViewPager) findView(R.id.menu_share_vp);
        ArrayList<Fragment> pvAdapterList = new ArrayList<>();
        // A null status gives the unfiltered "全部" page. The pages after it get "0" to "6",
        // matching the tab order.
        pvAdapterList.add(new KitchenOrderInFragment(null));
        pvAdapterList.add(new KitchenOrderInFragment("0")); // 待付款
        pvAdapterList.add(new KitchenOrderInFragment("1")); // 待接单
        pvAdapterList.add(new KitchenOrderInFragment("2")); // 待服务
        pvAdapterList.add(new KitchenOrderInFragment("3")); // 服务中
        pvAdapterList.add(new KitchenOrderInFragment("4")); // 已完成
        pvAdapterList.add(new KitchenOrderInFragment("5")); // 已取消
        pvAdapterList.add(new KitchenOrderInFragment("6")); // 退款
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // created ahead of time.
        menu_share_vp.setOffscreenPageLimit(0);
        menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles, getActivity(), pvAdapterList);
        // Page 0 is shown first, so its title starts enlarged before any selection event.
        menu_share_tab_sliding.getTitleView(0).setTextSize(15f);
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every title is reset to 13 first, so only the new position keeps the larger
                // size.
                for (int i = 0; i < tabTitles.length; i++) {
                    menu_share_tab_sliding.getTitleView(i).setTextSize(13f);
                }
                menu_share_tab_sliding.getTitleView(position).setTextSize(15f);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        menu_share_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Same sizing as onTabSelect, so swiping gives the same result as tapping.
                for (int i = 0; i < tabTitles.length; i++) {
                    menu_share_tab_sliding.getTitleView(i).setTextSize(13f);
                }
                menu_share_tab_sliding.getTitleView(position).setTextSize(15f);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

}
