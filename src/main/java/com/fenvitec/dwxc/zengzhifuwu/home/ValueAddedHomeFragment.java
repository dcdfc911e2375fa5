package com.fenvitec.dwxc.zengzhifuwu.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMallAdapter2;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the mall home tabs. Tab 0 is always a home tab added on the client, so each tab position
 * indexes `titles`, `mFragments` and `menus` in the same way.
 */
public class ValueAddedHomeFragment extends BaseMVVMFragment<ProductMallVM> implements View.OnClickListener{
    private TextView tv_mes;
    private EditText et_search;
    private TextView tv_shadow;
    private ImageView tab_more_iv;
    private TextView tv_right,tv_left;
    private ImageView tv_right2;
    private ImageView iv_bg;
    private ArrayList<Fragment> mFragments;
    private SlidingTabLayout product_mall_tab_sliding;
    private ViewPager product_mall_vp;
    private String qrResult;
    private int showTypeId;
    private List<PopMenu> menus = new ArrayList<>();
    private List<HomeTabListsBean> listList = new ArrayList<>();
    private int mBannerColor = R.color.FFE4C4;
    private int mBannerColor2 = R.color.FFE4C4;
    private GradientDrawable defaultColor;

    public ValueAddedHomeFragment() {
        super();
    }

    /**
     * `showTypeId` picks the tab to open once the categories load. With the no-arg constructor it
     * stays 0, and the first tab stays selected unless a category id is "0".
     */
    public ValueAddedHomeFragment(int showTypeId) {
        super();
        this.showTypeId = showTypeId;
    }

    @Override
    protected int getLayoutId() {
        return com.fenvitec.dwxc.productmall.R.layout.fragment_home_value_added;
    }

    @Override
    protected void initView(View view) {
        RelativeLayout layout1 = (RelativeLayout) findView(com.fenvitec.dwxc.productmall.R.id.ll_verified);
        // Adds 25dp, converted to pixels and rounded up, to the top padding. At density 2.75 that
        // is 68.75, which rounds up to 69 px.
        double ceil = Math.ceil(getResources().getDisplayMetrics().density * 25.0f);
        int paddingLeft = layout1.getPaddingLeft();
        double paddingTop = layout1.getPaddingTop();
        Double.isNaN(paddingTop);
        layout1.setPadding(paddingLeft, (int) (paddingTop + ceil), layout1.getPaddingRight(), layout1.getPaddingBottom());

        iv_bg = (ImageView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.iv_bg);
        tv_left = (TextView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_lefty);
        tv_left.setOnClickListener(this::onClick);
        tv_right = (TextView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_righty);
        tv_right.setOnClickListener(this::onClick);
        tv_mes= (TextView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_mesy);
        tv_mes.setOnClickListener(this::onClick);
        tv_right2 = (ImageView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_right2y);
        tv_right2.setOnClickListener(this::onClick);
        tv_shadow = (TextView) view.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_shadow);
        et_search= (EditText) view.findViewById(com.fenvitec.dwxc.productmall.R.id.et_searchn);
        et_search.setOnClickListener(this::onClick);
        product_mall_tab_sliding = (SlidingTabLayout) view.findViewById(com.fenvitec.dwxc.productmall.R.id.product_mall_tab_sliding);
        tab_more_iv = view.findViewById(com.fenvitec.dwxc.productmall.R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this::onClick);
        product_mall_vp = view.findViewById(com.fenvitec.dwxc.productmall.R.id.product_mall_vp);

        // Called here and again in onResume, so the badge picks up messages read on other screens.
        updateMsg();

        mFragments = new ArrayList<>();
        new BuriedPoint().initBBuriedPoint(3,1,"进入优品商城首页");
        showLoading();
        mViewModel.category().observe(this, new Observer<List<HomeTabListsBean>>() {
            @Override
            public void onChanged(List<HomeTabListsBean> listBean) {
                showLoadSuccess();
                // Inserting at index 0 shifts every server category right by one. After this, list
                // index, tab position, fragment index and menu index all match.
                listBean.add(0, new HomeTabListsBean("首页"));
                String[] titles = new String[listBean.size()];
                for(int i = 0;i < listBean.size();i++){
                    HomeTabListsBean homeTabListsBean = listBean.get(i);
                        titles[i] = homeTabListsBean.getName();
                    if (i == 0) {
                        // Only the home tab gets the shared header image, and only it reports
                        // banner colours.
                        ValueAddedHomeTypeFragment fragment = new ValueAddedHomeTypeFragment(homeTabListsBean.getId(), iv_bg);
                        mFragments.add(fragment);
                        fragment.setIbannerColorListener(new ValueAddedHomeTypeFragment.BanneeColorListener() {
                            @Override
                            public void getBannerColor(String color) {
                                mBannerColor = R.color.red;
                                // `color` must be a string `Color.parseColor` accepts, such as
                                // "#RRGGBB", or it throws IllegalArgumentException. The parsed
                                // value becomes the top of the home tab's background gradient.
                                mBannerColor2 = Color.parseColor(color);
                            }
                        });

                    } else {
                        mFragments.add(ValueAddedTypeFragment.newInstance(homeTabListsBean.getId(),homeTabListsBean.getName()));
                    }
                    // The home entry is created already checked and without an icon. Category
                    // entries start unchecked and carry their icon.
                    if (i ==0){
                            menus.add(new PopMenu(true, homeTabListsBean.getName()));
                        }else{
                            menus.add(new PopMenu(false, homeTabListsBean.getName(),homeTabListsBean.getIcon()));
                        }
                }

                product_mall_tab_sliding.setViewPager(product_mall_vp, titles, getActivity(), mFragments);
                // Posting defers the selection until after `setViewPager` has built the tab
                // titles. The ids are compared as strings, so a `showTypeId` of 12 matches an id
                // of "12".
                product_mall_tab_sliding.post(() -> {
                    for (int i = 0;i < listBean.size();i++){
                        if ((showTypeId+"").equals(listBean.get(i).getId())) {
                            product_mall_tab_sliding.setCurrentTab(i);
                        }
                    }
                });
            }
        });
        Listener();
    }
    @Override
    public void onResume() {
        super.onResume();
        updateMsg();
    }
    private void Listener() {
        product_mall_tab_sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                try {
                    JSONObject properties = new JSONObject();
                    // `pos` is a tab position, which is valid as a `menus` index because both
                    // follow the same order.
                    properties.put("标签名称", menus.get(pos).getName());
                    ZhugeSDK.getInstance().track(getContext(), "优品商城-点击分页标签", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setSelectColor(pos);
                // Selection is shown by text size: 17 for the chosen title, 15 for all others.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                    product_mall_tab_sliding.getTitleView(i).setTextSize(15);
                }
                menus.get(pos).setCheck(true);
                product_mall_tab_sliding.getTitleView(pos).setTextSize(17);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        product_mall_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swiping restyles the background and titles but leaves the `menus` check flags
                // alone. Those flags change only on a tab tap or a popup pick.
                setSelectColor(position);
                for (int i = 0; i < menus.size(); i++) {
                    product_mall_tab_sliding.getTitleView(i).setTextSize(15);
                }
                product_mall_tab_sliding.getTitleView(position).setTextSize(17);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Position 0 shows a top-to-bottom gradient from the banner colour to white. Every other
     * position uses the shared gradient drawable.
     */
    private void setSelectColor(int pos) {
        if (pos == 0) {
            int[] mcolors = new int[]{mBannerColor2, Color.parseColor("#FFFFFF")};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mcolors);
            iv_bg.setBackground(gradientDrawable);

        } else {
            Drawable gradientDrawable = getContext().getDrawable(com.fenvitec.dwxc.productmall.R.drawable.background_gradient);
            iv_bg.setBackground(gradientDrawable);

        }
    }

    private void updateMsg() {
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The badge is hidden at zero. Any positive count is shown in the form
        // `unreadMessageShowRule` returns.
        tv_mes.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        if (unreadCount > 0) {
            tv_mes.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(unreadCount)));
        }
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.fenvitec.dwxc.productmall.R.id.et_searchn) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("所属页面", "优品首页");
                ZhugeSDK.getInstance().track(getContext(), "点击搜索框", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the search box opens the search route instead of typing in place. The extras
            // tag the request with this sector and page type.
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getActivity(), "/search");
            defaultUriRequest.putExtra("sectorIdentification", 3);
            defaultUriRequest.putExtra("pageType", 1);
            defaultUriRequest.putExtra("operationDetails", "搜索商品：");
            defaultUriRequest.start();
        }  else if (i == com.fenvitec.dwxc.productmall.R.id.tab_more_iv) {
            showPopupWindow(product_mall_tab_sliding);
        } else if (i == com.fenvitec.dwxc.productmall.R.id.tv_lefty) {
            getActivity().finish();
        } else if (i == com.fenvitec.dwxc.productmall.R.id.tv_righty) {
            new MenuAttachPop(getActivity()).showDialog(tv_right);
        } else if (i == com.fenvitec.dwxc.productmall.R.id.tv_right2y) {
            QrCodeJump.SweepCode(getActivity());
        }
    }
    /**
     * Opens a full-width category menu below `parent`, 225dp tall. The menu reads the same `menus`
     * list, so its check marks follow the current tab.
     */
    private void showPopupWindow(View parent) {
        View contentView = LayoutInflater.from(getActivity()).inflate(com.fenvitec.dwxc.productmall.R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(com.fenvitec.dwxc.productmall.R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView menuRecycler = contentView.findViewById(com.fenvitec.dwxc.productmall.R.id.menu_rv);
        PopMallAdapter2 popAdapter = new PopMallAdapter2(menus);
        menuRecycler.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one entry stays checked: all flags are cleared before the picked one is
                // set.
                for(int i = 0;i < menus.size();i++){
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
                product_mall_tab_sliding.setCurrentTab(position);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The shadow shown while the menu is open is removed here, however the menu is
                // dismissed.
                tv_shadow.setVisibility(View.GONE);
            }
        });
        int windowWidth = XPopupUtils.getWindowWidth(getActivity());
        mPopupWindow.setWidth(windowWidth);
        int windowHeight = getResources().getDimensionPixelSize(com.fenvitec.dwxc.productmall.R.dimen.dp_225);
        mPopupWindow.setHeight(windowHeight);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setFocusable(true);
        // `showAsDropDown` with a gravity argument exists only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(parent, 0, 0,Gravity.BOTTOM);
        }
        tv_shadow.setVisibility(View.VISIBLE);

        mPopupWindow.update();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                qrResult = data.getStringExtra("codedContent");
                // The checks run in order and the first match wins. A code containing both
                // "productQRCode" and "spu" is handled as a product code.
                if (qrResult.contains("productQRCode")) { //商品详情
                    // The id follows the first colon: "productQRCode:123" opens product 123.
                    // Without a numeric id nothing opens.
                    String[] split = qrResult.split(":");
                    if (split.length < 2 || TextUtils.isEmpty(split[1]) || !TextUtils.isDigitsOnly(split[1])) {
                        return;
                    }
                    DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(), "/commodity_details");
                    defaultUriRequest.putExtra("commodity_id", Integer.valueOf(split[1]));
                    defaultUriRequest.start();
                } else if (qrResult.contains("spu")) {
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                    if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
                        return;
                    }
                    Integer commodity_id = Integer.valueOf(id);
                    DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(), "/commodity_details");
                    defaultUriRequest.putExtra("commodity_id", commodity_id);
                    defaultUriRequest.start();
                } else if (qrResult.contains("recipe")) { //菜谱扫码
                    // "recipesQRCode" also contains "recipe", so it is tested inside this branch.
                    // Any other recipe code is read as a URI with an "id" query parameter.
                    if (qrResult.contains("recipesQRCode")) {
                        String[] split = qrResult.split(":");
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(), "/menu_detail");
                        defaultUriRequest.putExtra("menu_id", Integer.valueOf(split[1]));
                        defaultUriRequest.start();
                    }else{
                        Uri uri = Uri.parse(qrResult);
                        String menu_id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                        if (TextUtils.isEmpty(menu_id) || !TextUtils.isDigitsOnly(menu_id)) {
                            return;
                        }
                        Integer integer = Integer.valueOf(menu_id);
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(), "/menu_detail");
                        defaultUriRequest.putExtra("menu_id", integer);
                        defaultUriRequest.start();
                    }
                } else if (qrResult.contains("userLevelQRCode")) { //用户等级扫码
                    String[] split = qrResult.split(":");
                    ToastUtils.showToast(split[1]);
                } else if (qrResult.contains("InviteQRCode")) { //邀请好友扫码
                    String[] split = qrResult.split(":");
                    if (split.length < 3) {
                        return;
                    }
                    DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(), "/scan_result");
                    // Only the second and third colon-separated parts are forwarded:
                    // "InviteQRCode:a:b" passes "a:b".
                    defaultUriRequest.putExtra("string", split[1] + ":" + split[2]);
                    defaultUriRequest.start();
                } else if (qrResult.contains("dwxc")) {
                    String[] split = qrResult.split("-");
                    ToastUtils.showToast(qrResult);
                } else if (qrResult.contains("essay")) { //文章扫码
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.getQueryParameter("id");
                    String categoryId = uri.getQueryParameter("type");
                    // Both the "id" and "type" parameters must be present and numeric before
                    // either is parsed.
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(categoryId) || !TextUtils.isDigitsOnly(id) || !TextUtils.isDigitsOnly(categoryId)) {
                        return;
                    }
                    Integer integer = Integer.valueOf(id);
                    Integer type = Integer.valueOf(categoryId);
                    // Without a cached token an empty string goes into the URL. Otherwise the
                    // value is the token head and token joined by one space.
                    String token = "";
                    if (CacheManager.getToken() != null) {
                        final String tokenvalue = CacheManager.getToken().getToken();
                        token = CacheManager.getToken().getTokenHead() + " " + tokenvalue;
                    }
                    // Types 0 and 1 open the same URL template and differ only in the page title.
                    // Any other type opens nothing.
                    if (type == 0) {
                        String format = String.format(Constants.PRODUCT_ARTICLE_URL, token, integer);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, integer);
                        H5Activity.startActivity(getActivity(), format, "产品文章", integer, shareUrl);
                    } else if (type == 1) {
                        String format = String.format(Constants.PRODUCT_ARTICLE_URL, token, integer);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, integer);
                        H5Activity.startActivity(getActivity(), format, "菜谱文章", integer, shareUrl);
                    } else if (type == 2) {
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
