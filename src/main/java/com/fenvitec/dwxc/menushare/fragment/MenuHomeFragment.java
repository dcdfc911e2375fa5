/*
 * Hosts the recipe-sharing home tabs. loadData fetches tab titles and builds one page fragment per
 * title, then binds them to the sliding tab bar and ViewPager. In parallel it keeps a PopMenu list
 * whose checked entry mirrors the selected tab; a dropdown popup opened from the more icon shows
 * that list. Choosing a tab in the popup switches the tab bar, and selecting a tab updates the
 * checks, keeping both views in step. The search box routes to the search screen instead of
 * accepting input.
 */
package com.fenvitec.dwxc.menushare.fragment;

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
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MenuHomeFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener {
    private SlidingTabLayout menu_share_tab_sliding;
    private ViewPager menu_share_vp;
    /**
     * mFragments, tabTitles and menus are all indexed by tab position. The tab listener and the
     * popup rely on these indices matching.
     */
    private ArrayList<Fragment> mFragments;
    private EditText et_search;
    String[] tabTitles;
    private TextView tv_shadow;
    private ImageView tab_more_iv;
    private List<PopMenu> menus = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_oldmenu;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());
        tv_shadow = view.findViewById(R.id.tv_shadow);
        tv_shadow = view.findViewById(R.id.tv_shadow);
        et_search = view.findViewById(R.id.et_searchn);
        // The search box and the more icon both go through onClick, which tells them apart by view
        // id.
        et_search.setOnClickListener(this::onClick);
        menu_share_tab_sliding = view.findViewById(R.id.menu_share_tab_sliding);
        tab_more_iv = view.findViewById(R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this::onClick);
        menu_share_vp = view.findViewById(R.id.menu_share_vp);
        mFragments = new ArrayList<>();
        loadData();
        Listener();
    }


    private void loadData() {
        // For each title entry, the value becomes the tab text. A flag of "0" creates a
        // RecommendFragment from the key; any other flag creates a CookMethodsFragment from the
        // value. Only the first entry starts checked in the popup list, matching the tab bar's
        // initial tab.
        mViewModel.getTitle().observe(this, list -> {
            if (list != null) {
                tabTitles = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    tabTitles[i] = list.get(i).getValue();
                    if (list.get(i).getFlag().equals("0"))
                        mFragments.add(RecommendFragment.newInstance(list.get(i).getKey()));
                    else
                        mFragments.add(CookMethodsFragment.newInstance(list.get(i).getValue()));
                    if (i == 0)
                        menus.add(new PopMenu(true, tabTitles[i]));
                    else
                        menus.add(new PopMenu(false, tabTitles[i]));
                }
                menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles, getActivity(), mFragments);
            }
        });
    }

    private void Listener() {
        // Clears every check and marks only the selected position, so the popup shows the right
        // entry after swipes or tab taps.
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_searchn) {
            new DefaultUriRequest(getActivity(), "/search")
                    .putExtra("isshow_stl", false)
                    .putExtra("intent_type", 1)
                    .start();
        } else if (id == R.id.tab_more_iv) {
            // The popup is anchored under the tab bar.
            showPopupWindow(menu_share_tab_sliding);
        }
    }

    private void showPopupWindow(View view) {
        // A new popup and adapter are built on each open. The adapter uses the shared menus list,
        // so it shows the current checked state.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        popView.setBackgroundColor(getResources().getColor(R.color.white));
        final PopupWindow mPopupWindow = new PopupWindow(popView);


        RecyclerView menu_rv = popView.findViewById(R.id.menu_rv);

        PopMenuAdapter menuAdapter = new PopMenuAdapter(menus);
        menu_rv.setAdapter(menuAdapter);

        // Picking an entry moves the check, switches the tab bar to the same position, and closes
        // the popup.
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
                menu_share_tab_sliding.setCurrentTab(position);
                mPopupWindow.dismiss();
            }
        });

        // tv_shadow is shown while the popup is open and hidden on every dismissal, including
        // dismissals not made by an item click.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_shadow.setVisibility(View.GONE);
            }
        });

        //设置popView的宽度为屏幕的宽度
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        // The height comes from a dimension resource; the width above spans the full window.
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        mPopupWindow.setFocusable(true);

        //设置PopupWindow弹出窗体可点击
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload that takes a gravity exists only from KitKat onward, so the
        // call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        tv_shadow.setVisibility(View.VISIBLE);

        // Applies the size and focus settings to the window now on screen.
        mPopupWindow.update();
    }

    @Override
    public void onLeftViewClick(TextView mLeftView) {
        // Routes the left title-bar button to "/create_main".
        Router.startUri(getActivity(), "/create_main");
    }
}
