/*
 * Hosts the recipe home: a header, a search box that opens the search route, and a tab strip paged
 * by a ViewPager with one tab per recipe category. loadData fetches categories from the MenuVM
 * view model and puts a recommend entry first. From that single list it builds the tab titles, the
 * page fragments and the PopMenu entries for the drop-down picker, all index-aligned. Tab taps,
 * page swipes and picker choices each reset the check flags and text sizes so the current tab
 * stands out. setSelectColor swaps the header background, using the banner colour the recommend
 * page reports for tab 0.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesTypeQueryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMenuHomeFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener {
    /**
     * Gradient from #EBDECE to white, used behind every tab except the first.
     */
    private GradientDrawable defaultColor;
    private EditText et_search;
    private RelativeLayout ll_verified;

    private SlidingTabLayout menu_share_tab_sliding;
    private ImageView tab_more_iv;
    private ImageView tv_right;
    private TextView tv_shadow;
    private ViewPager menu_share_vp;
    private ImageView iv_bg;
    private NewRecommendFragment newRecommendFragment;


    private ArrayList<Fragment> mFragments;
    /**
     * Filled in loadData; entry i titles tab i and lines up with mFragments and menus.
     */
    String[] tabTitles ;

        /**
         * Picker entries in tab order; their check flags mark the current tab, and the popup
         * adapter reads this same list.
         */
        private List<PopMenu> menus = new ArrayList<>();
    private int mBannerColor = R.color.FFE4C4;
    /**
     * Starts as the resource id R.color.FFE4C4, which setSelectColor treats as meaning no banner
     * colour yet; the recommend page's callback replaces it with a parsed colour int.
     */
    private int mBannerColor2 = R.color.FFE4C4;

    /**
     * Category id to select once the tabs exist; 0 when the no-argument constructor is used.
     */
    private int showTypeId;

    public NewMenuHomeFragment() {
    }

    public NewMenuHomeFragment(int resId) {
        showTypeId = resId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected int getLayoutId() {
        return com.fenvitec.dwxc.menushare.R.layout.fragment_home_menu;
    }


    @Override
    protected void initView(View view) {

        //添加埋点统计
        BuriedPoint buriedPoint = new BuriedPoint();
        //进入菜谱首页 2 2
        buriedPoint.initBBuriedPoint(2, 2, "进入菜谱首页");
        PictureSelector.create(getActivity());
        int[] colors = {Color.parseColor("#EBDECE"), Color.parseColor("#FFFFFF")};
        //创建drawable
        defaultColor = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        iv_bg = (ImageView) findView(com.fenvitec.dwxc.menushare.R.id.iv_bg);
        ll_verified = (RelativeLayout) findView(com.fenvitec.dwxc.menushare.R.id.ll_verified);
        tv_right = (ImageView) findView(com.fenvitec.dwxc.menushare.R.id.tv_right);
        tv_shadow = view.findViewById(com.fenvitec.dwxc.menushare.R.id.tv_shadow);

        et_search = (EditText) view.findViewById(com.fenvitec.dwxc.menushare.R.id.et_searchn);
        et_search.setOnClickListener(this::onClick);
        menu_share_tab_sliding = view.findViewById(com.fenvitec.dwxc.menushare.R.id.menu_share_tab_sliding);

        tab_more_iv = view.findViewById(com.fenvitec.dwxc.menushare.R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this);
        menu_share_vp = (ViewPager) view.findViewById(com.fenvitec.dwxc.menushare.R.id.menu_share_vp);

        // Must exist before loadData, whose observer appends one fragment per category.
        mFragments = new ArrayList<>();

        loadData();

        Listener();

        // Adds ceil(25 × density) pixels to the header's top padding; at density 3.0 that is 75
        // px, and at 2.75 it is ceil(68.75) = 69 px.
        double ceil = Math.ceil(25 * getResources().getDisplayMetrics().density);
        ll_verified.setPadding(ll_verified.getPaddingLeft(), (int) (ll_verified.getPaddingTop() + ceil), ll_verified.getPaddingRight(), ll_verified.getPaddingBottom());
    }
    //---------------------加载数据---------------------------

    private void loadData() {
        // Observing with this fragment as lifecycle owner delivers the list only while it is
        // active; a null list leaves the tabs unbuilt.
        mViewModel.recipesTypeQuery().observe(this,(recipesTypeQueryBeans -> {
            if (recipesTypeQueryBeans != null){
                ArrayList<RecipesTypeQueryBean> typeQueryBeans = new ArrayList<>();
                typeQueryBeans.add(new RecipesTypeQueryBean("50","推荐"));
                // Inserting at 0 shifts every server category up one, so tab 0 is the recommend
                // entry with id "50"; for example, server categories [A, B] become three tabs:
                // recommend, A, B.
                recipesTypeQueryBeans.addAll(0,typeQueryBeans);
                tabTitles = new String[recipesTypeQueryBeans.size()];
                for (int i =0;i<recipesTypeQueryBeans.size();i++){
                    tabTitles[i] = recipesTypeQueryBeans.get(i).getName();
                    if (i == 0){
                        // Only tab 0 gets NewRecommendFragment, which receives iv_bg and reports
                        // its banner colour back; the listener stores that colour in mBannerColor2
                        // for setSelectColor.
                        newRecommendFragment = new NewRecommendFragment(recipesTypeQueryBeans.get(i).getId(),iv_bg);
                        newRecommendFragment.setIbannerColorListener(barncolor ->{
                            mBannerColor = R.color.red;
                            mBannerColor2 = Color.parseColor(barncolor);
                        });
                        mFragments.add(newRecommendFragment);
                    }else {
                        mFragments.add(NewCookMethodsFragment.newInstance(recipesTypeQueryBeans.get(i).getId(),recipesTypeQueryBeans.get(i).getName()));
                    }
                    // Tab 0's picker entry starts checked and has no picture; the others carry
                    // their category picture.
                    if (i == 0){
                        menus.add(new PopMenu(true, tabTitles[i], null));
                    }else  {
                        menus.add(new PopMenu(false,tabTitles[i], recipesTypeQueryBeans.get(i).getPic()));
                    }
                }
                // Titles and fragments are bound by index, so both must keep the same order.
                menu_share_tab_sliding.setViewPager(menu_share_vp, tabTitles, getActivity(), mFragments);
                // Posting runs the selection after this callback returns. showTypeId is compared
                // as a string with each id, so 50 selects the recommend tab; with no match the
                // current tab is left as it is.
                menu_share_tab_sliding.post(() -> {
                    for (int i=0;i < recipesTypeQueryBeans.size();i++){
                        if ((showTypeId+"").equals(recipesTypeQueryBeans.get(i).getId())){
                            menu_share_tab_sliding.setCurrentTab(i);
                        }
                    }
                });
            }
        }));
    }

    //------------添加点击------------
    private void Listener() {

        // 监听头部返回按钮点击
        findView(com.fenvitec.dwxc.menushare.R.id.tv_left).setOnClickListener(view -> getActivity().finish());

        // 头部添加点击
        tv_right.setOnClickListener(view ->new MenuAttachPop(getContext()).showDialog(tv_right));

        // On a tap, analytics reads the name from menus, so menus must stay aligned with the tabs;
        // then the background and the 17 versus 15 text size mark the chosen tab.
        menu_share_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                //添加埋点
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("标签名称", menus.get(position).getName());
                    ZhugeSDK.getInstance().track(getContext(), "菜谱首页-点击菜谱分类标签", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setSelectColor(position);
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    menu_share_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(position).setCheck(true);
                menu_share_tab_sliding.getTitleView(position).setTextSize(17);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swipes run the same restyling as taps, so the tab look follows the page.
        menu_share_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectColor(position);
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    menu_share_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(position).setCheck(true);
                menu_share_tab_sliding.getTitleView(position).setTextSize(17);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The search box sends its analytics event first, where a JSONException only drops that
        // event, then opens the search route with fixed extras.
        if (id == com.fenvitec.dwxc.menushare.R.id.et_searchn) {
                try {
                JSONObject properties = new JSONObject();
                properties.put("所属页面", "菜谱首页");
                ZhugeSDK.getInstance().track(getContext(), "点击搜索框", properties);
                } catch (JSONException e) {
                e.printStackTrace();
                }
                new DefaultUriRequest(getActivity(), "/search")
                        .putExtra("isshow_stl",false)
                        .putExtra("intent_type",1)
                        .putExtra("sectorIdentification",2)
                        .putExtra("pageType",2)
                        .putExtra("operationDetails","搜索菜谱：")
                        .start();
        } else if (id == com.fenvitec.dwxc.menushare.R.id.tab_more_iv) {
                // The arrow opens the category picker below the tab strip.
                showPopupWindow(menu_share_tab_sliding);
        }
    }

    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(com.fenvitec.dwxc.menushare.R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(com.fenvitec.dwxc.menushare.R.color.white));
        // 设置按钮的点击事件
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView menuRv = contentView.findViewById(com.fenvitec.dwxc.menushare.R.id.menu_rv);
        // The adapter uses the shared menus list, so its check flags show the current tab.
        PopMenuAdapter adapter = new PopMenuAdapter(menus);
        menuRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {


                // A pick clears every flag and resets every size, then checks and enlarges the
                // chosen tab and moves the strip to it before closing the popup.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    menu_share_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(position).setCheck(true);
                menu_share_tab_sliding.setCurrentTab(position);
                menu_share_tab_sliding.getTitleView(position).setTextSize(17);

                mPopupWindow.dismiss();
            }

        });

        // tv_shadow is shown when the popup opens and hidden here on any dismissal.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_shadow.setVisibility(View.GONE);
            }
        });

        // Full window width with a fixed dp_225 height.
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(com.fenvitec.dwxc.menushare.R.dimen.dp_225));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setFocusable(true);
        // 设置好参数之后再show
        if (Build.VERSION.SDK_INT >= 19) {
            // The four-argument showAsDropDown that takes a gravity exists from API 19 on, hence
            // the version check.
            mPopupWindow.showAsDropDown(view,0 , 0,Gravity.BOTTOM);
        }
        tv_shadow.setVisibility(View.VISIBLE);
        mPopupWindow.update();
    }

    private void setSelectColor(int position) {
        // Tab 0 gets a gradient from the banner colour to white, but only once mBannerColor2 no
        // longer holds the starting resource id; until then its background stays as it was. Every
        // other tab gets defaultColor.
        if (position == 0) {
            if (mBannerColor2 != R.color.FFE4C4) {
                int[] colors = {mBannerColor2, Color.parseColor("#FFFFFF")};
                //创建drawable
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                iv_bg.setBackground(drawable);
            }
        } else {
            iv_bg.setBackground(defaultColor);
        }

    }
}
