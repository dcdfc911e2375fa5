/*
 * Shows special-topic pages in a ViewPager under a sliding tab strip, with one SpecialTypeFragment
 * for each tab entry the view model returns for the code sp_pz. A PopMenu list runs parallel to
 * the tabs, and the more icon opens a full-width drop-down that lists the same titles. Tab
 * selection and popup selection both leave exactly one menu entry checked, and picking an entry in
 * the popup moves the tab strip to that position.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.fragment.SpecialTypeFragment;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicActivity extends BaseMVVMActivity<ProductMallVM> implements View.OnClickListener {

    private TitleBar2View mTb;
    private SlidingTabLayout mSpecialTopicTabSliding;
    private ImageView mTabMoreIv;
    private ViewPager mSpecialTopicVp;
    private ArrayList<Fragment> mFragments;
    /**
     * Entry i matches tab i and mFragments entry i, because all three are built in the same loop.
     */
    private List<PopMenu> menus = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpecialTopicActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_topic;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mSpecialTopicTabSliding = (SlidingTabLayout) findViewById(R.id.special_topic_tab_sliding);
        mTabMoreIv = (ImageView) findViewById(R.id.tab_more_iv);
        mTabMoreIv.setOnClickListener(this);
        mSpecialTopicVp = (ViewPager) findViewById(R.id.special_topic_vp);

        mFragments = new ArrayList<>();
        // The observer builds titles, fragments and menu entries in one pass so their positions
        // agree; the first entry starts checked because the pager opens on position 0.
        mViewModel.getHomeTabLists("sp_pz").observe(this, list -> {
            String[] titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                HomeTabListsBean homeTabListsBean = list.get(i);
                titles[i] = homeTabListsBean.getTitleName();
                mFragments.add(SpecialTypeFragment.newInstance(homeTabListsBean.getTitleCode()));
                if (i == 0) {
                    menus.add(new PopMenu(true, homeTabListsBean.getTitleName()));
                } else {
                    menus.add(new PopMenu(false, homeTabListsBean.getTitleName()));
                }

            }
            // The tab layout is bound only after the loop, once titles and fragments have the same
            // length; until the data arrives the pager has no pages.
            mSpecialTopicTabSliding.setViewPager(mSpecialTopicVp, titles, this, mFragments);
        });

        listener();
    }

    private void listener() {
        mSpecialTopicTabSliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing every flag before setting the selected one keeps a single checked
                // entry; position indexes menus directly, so tabs and menus must have the same
                // order and count.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_more_iv) {
            showPopupWindow(mSpecialTopicTabSliding);
        }
    }

    private void showPopupWindow(View view) {

        // A new content view, adapter and popup are built on every tap of the icon, so nothing
        // carries over between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView rv = contentView.findViewById(R.id.menu_rv);
        // Flags are synced to the pager's current page before the adapter is built, so the popup's
        // highlight always follows the page actually on screen.
        int currentItem = mSpecialTopicVp.getCurrentItem();
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setCheck(i == currentItem);
        }
        PopMenuAdapter popMenuAdapter = new PopMenuAdapter(menus);
        rv.setAdapter(popMenuAdapter);
        popMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showToast(menus.get(position).getName());
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
                // setCurrentTab also moves the bound pager, so the page changes along with the
                // tab.
                mSpecialTopicTabSliding.setCurrentTab(position);
                mPopupWindow.dismiss();
            }
        });
        // Full window width; the height comes from a fixed dimension resource, so a longer list
        // scrolls inside the RecyclerView.
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(this));
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        // Focusable so the popup takes key input such as back.
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload with a gravity argument needs API 19; below that the popup
        // is built but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
    }
}
