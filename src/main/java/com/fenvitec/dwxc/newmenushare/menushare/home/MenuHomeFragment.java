/*
 * Builds the recipe home screen: a tab strip over a ViewPager whose tabs and pages come from the
 * view model's title list, plus a search entry and a popup listing the same tabs. initView styles
 * the status bar and finds the views, then loadData observes the titles and builds one page
 * fragment and one PopMenu per entry. Listener then wires the back button, the attach popup and
 * the tab callbacks. The tab listener and the popup share the menus list. Each keeps exactly one
 * entry checked and enlarges the matching tab title, so the tab order and the menus order must
 * stay aligned by index.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.fragment.CookMethodsFragment;
import com.fenvitec.dwxc.menushare.fragment.RecommendFragment;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MenuHomeFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener {
    /**
     * Pages for the ViewPager, appended in the same order as tabTitles and menus.
     */
    private ArrayList<Fragment> mFragments;
    private ImageView tab_more_iv;
    private TextView tv_shadow;
    private ViewPager menu_share_vp;
    private EditText et_search;
    private ImageView tv_right;
    /**
     * Tab labels, reallocated to the size of the emitted list each time the title data arrives.
     */
    String[] tabTitles;
    private SlidingTabLayout menu_share_tab_sliding;
    /**
     * Popup entries, one per tab at the same index. The tab listener and the popup both index into
     * it by position.
     */
    private List<PopMenu> menus = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时恢复状态栏样式
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_menu;
    }

    @Override
    protected void initView(View view) {
        // Dark status bar text, with 0.2 as the fallback alpha for devices that cannot darken the
        // font. fitsSystemWindows pads the content below the status bar.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.FFE4C4)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.black)
                .init();
        tv_right = (ImageView) findView(R.id.tv_right);
        tv_shadow = (TextView) view.findViewById(R.id.tv_shadow);
        tv_shadow = (TextView) view.findViewById(R.id.tv_shadow);
        et_search = (EditText) view.findViewById(R.id.et_searchn);
        // Clicks on the search box and on the more icon both go to onClick, which dispatches by
        // view id.
        et_search.setOnClickListener(this::onClick);
        menu_share_tab_sliding = (SlidingTabLayout) view.findViewById(R.id.menu_share_tab_sliding);
        tab_more_iv = (ImageView) view.findViewById(R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this::onClick);
        menu_share_vp = (ViewPager) view.findViewById(R.id.menu_share_vp);
        mFragments = new ArrayList<>();
        // loadData only registers an observer, so the tabs and menus fill in when the title
        // LiveData emits, which may happen after Listener has attached the tab callbacks.
        loadData();
        Listener();
    }

    private void loadData() {
        // Observing with the fragment as owner ties the subscription to its lifecycle. Each
        // non-null emission appends to mFragments and menus without clearing them, while tabTitles
        // is rebuilt from this list alone.
        mViewModel.getTitle().observe(this, list->{
            if (list != null) {
                tabTitles = new String[list.size()];
                for (int i = 0 ;i < list.size();i++){
                    tabTitles[i] = list.get(i).getValue();
                    // Flag "0" makes a RecommendFragment keyed by getKey(), and any other flag
                    // makes a CookMethodsFragment built from the display value. For example, flags
                    // 0, 1, 1 give one recommend page followed by two cooking-method pages.
                    if(list.get(i).getFlag().equals("0")) {
                        mFragments.add(RecommendFragment.newInstance(list.get(i).getKey()));
                    }else{
                        mFragments.add(CookMethodsFragment.newInstance(list.get(i).getValue()));
                    }
                    // Only the first entry starts checked, matching the tab strip's initial
                    // position 0.
                    if(i == 0) {
                        menus.add(new PopMenu(true, tabTitles[i]));
                    }else {
                        menus.add(new PopMenu(false, tabTitles[i]));
                    }
                }
                // This overload takes the activity and the fragment list and builds the pager
                // adapter itself, binding each title to the page at the same index.
                menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles, getActivity(), mFragments);
            }
        });
    }

    private void Listener() {
        // The left title button finishes the whole host activity, not just this fragment.
        findView(R.id.tv_left).setOnClickListener(view -> {
            getActivity().finish();
        });
        tv_right.setOnClickListener(view -> {
            new MenuAttachPop(getContext()).showDialog(tv_right);
        });
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every entry is unchecked and every title reset to size 15, then the chosen one
                // is checked and set to 17, so exactly one tab stands out. The loop runs over
                // menus and calls getTitleView for each index, so the strip must have at least
                // menus.size() titles.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    menu_share_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(position).setCheck(true);
                menu_share_tab_sliding.getTitleView(position).setTextSize(17);
                // The banner shows only on the first tab. Every other tab sets it to GONE, so it
                // takes no layout space.
                if(position==0){
                    findView(R.id.banner).setVisibility(View.VISIBLE);
                }else{
                    findView(R.id.banner).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Starts the /search route with isshow_stl set to false and intent_type set to 1.
        if (id == R.id.et_searchn) {//搜索
            DefaultUriRequest request = new DefaultUriRequest(getActivity(), "/search");
            request.putExtra("isshow_stl", false);
            request.putExtra("intent_type", 1);
            request.start();
        } else if (id == R.id.tab_more_iv) {
            // Anchored to the tab strip, so the popup drops down directly beneath it.
            showPopupWindow(menu_share_tab_sliding);
        }
    }

    //更多弹框
    private void showPopupWindow(View view) {
        // A new PopupWindow and adapter are built on every call over the shared menus list, so the
        // checked row reflects the last selection made from either the tabs or the popup.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        popView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(popView);
        RecyclerView menu_rv = popView.findViewById(R.id.menu_rv);
        PopMenuAdapter adapter = new PopMenuAdapter(menus);
        menu_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    menu_share_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(position).setCheck(true);
                // Picking an entry moves the tab strip to the same index, which is why the popup
                // order has to match the tab order.
                menu_share_tab_sliding.setCurrentTab(position);
                menu_share_tab_sliding.getTitleView(position).setTextSize(17);
                mPopupWindow.dismiss();
            }
        });
        // Whether the popup closes by item click or by an outside touch, this hides the shadow
        // overlay shown at the end of this method.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_shadow.setVisibility(View.GONE);
            }
        });
        // Full window width and a fixed dp_189 height.
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        // 设置点击外间消失
        mPopupWindow.setFocusable(true);
        // 设置默认获取焦点
        mPopupWindow.setFocusable(true);
        // 显示在tabLayout 下面弹框
        if (Build.VERSION.SDK_INT >= 19) {
            // showAsDropDown with a gravity argument needs API 19, which this check guards.
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        // The shadow overlay stays visible until onDismiss hides it.
        tv_shadow.setVisibility(View.VISIBLE);
        mPopupWindow.update();
    }


}
