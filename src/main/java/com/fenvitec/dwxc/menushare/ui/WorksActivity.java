/*
 * Shows a tabbed pager of WorksMethodsFragment pages for one recipe id, with the tab titles
 * delivered by the view model's title LiveData, plus a drop-down popup that lists the same titles
 * as a checkable menu. start puts the recipe id into the Intent and onBindView reads it back
 * before loadData builds one fragment per title, so every page gets the same id. The menus list is
 * shared by the tab listener and the popup adapter; both clear every check flag and then set the
 * chosen index. tv_shadow is shown while the popup is open and hidden when it is dismissed.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.fragment.WorksMethodsFragment;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class WorksActivity extends BaseMVVMActivity<MenuVM> implements View.OnClickListener {
    /**
     * Placeholder titles; the observer replaces this array, and the pager is only bound once
     * titles arrive.
     */
    String[] tabTitles = {"推荐", "煎", "炒", "烹", "炸", "炖"};
    private ArrayList<Fragment> mFragments;
    /**
     * Extra key written by start and read back in onBindView.
     */
    private static String RECIPES_ID = "recipes_id";
    private ViewPager menu_share_vp;
    private SlidingTabLayout menu_share_tab_sliding;
    private long recipesId;
    /**
     * One PopMenu per tab in tab order, so a popup position and a tab index name the same entry.
     */
    private List<PopMenu> menus = new ArrayList<PopMenu>();
    private ImageView tab_more_iv;
    private TextView tv_shadow;

    public static void start(Context context, long recipesId) {
        Intent starter = new Intent(context, WorksActivity.class);
        starter.putExtra(RECIPES_ID, recipesId);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_works;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tv_shadow = rootView.findViewById(R.id.tv_shadow);
        menu_share_tab_sliding = rootView.findViewById(R.id.menu_share_tab_sliding);
        tab_more_iv = rootView.findViewById(R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this);
        menu_share_vp = rootView.findViewById(R.id.menu_share_vp);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is absent, for example when the activity was not opened
        // through start.
        recipesId = getIntent().getLongExtra(RECIPES_ID, 0);
        mFragments = new ArrayList<>();
        // The tab listener is registered before any data arrives; its callbacks index into menus,
        // which is still empty at that point.
        Listener();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        mViewModel.getTitle().observe(this, titles -> {
            if (titles != null) {
                // The array is sized to the delivered list; three titles give three tabs, three
                // fragments and three menu entries.
                tabTitles = new String[titles.size()];
                // Pages are rebuilt from scratch on each emission, so fragment i always pairs with
                // title i.
                mFragments.clear();
                for (int i = 0; i < titles.size(); i++) {
                    tabTitles[i] = titles.get(i).getValue();
                    mFragments.add(WorksMethodsFragment.newInstance(tabTitles[i], recipesId));
                    // The first entry starts checked to match the tab shown first, at index 0.
                    if (i == 0) {
                        menus.add(new PopMenu(true, tabTitles[i]));
                    } else {
                        menus.add(new PopMenu(false, tabTitles[i]));
                    }
                }
                menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles, this, mFragments);
            }
        });
    }

    private void Listener() {
        //Tab选择监听
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            //点击
            @Override
            public void onTabSelect(int position) {
                // Only one entry is checked at a time; position is used directly as a menus index,
                // which relies on the one-to-one order.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
            }

            //重新选择
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_more_iv) {
            showPopupWindow(menu_share_tab_sliding);
        }
    }

    private void showPopupWindow(View view) {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        PopupWindow mPopupWindow;
        // A new popup is built on every click; the item listener captures this local so that it
        // can dismiss its own popup.
        mPopupWindow = new PopupWindow(contentView);
        RecyclerView menuRv = contentView.findViewById(R.id.menu_rv);
        PopMenuAdapter menuAdapter = new PopMenuAdapter(menus);
        menuRv.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showToast(menus.get(position).getName());
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
                // Picking an item also selects the matching tab on the strip.
                menu_share_tab_sliding.setCurrentTab(position);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_shadow.setVisibility(View.GONE);
            }
        });
        // Full window width and a fixed height taken from a dimension resource.
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(this));//设置宽度
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));

        // A focusable popup receives key events, so the back key dismisses it and triggers the
        // dismiss listener that hides the shadow.
        mPopupWindow.setFocusable(true);// 取得焦点
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload with a gravity argument exists only from API 19; it anchors
        // the popup below the tab strip.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);//显示在下方
        }
        // The shadow is shown after the popup opens and is hidden again in onDismiss.
        tv_shadow.setVisibility(View.VISIBLE);
        //刷新状态
        mPopupWindow.update();
    }

}
