package com.fenvitec.dwxc.productmall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.fenvitec.dwxc.productmall.fragment.news.ShiCaiNewHomeTypeFragment;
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
 * 新商城首页
 * */
public class ShiCaiHomeFragment extends BaseMVVMFragment<ProductMallVM> implements View.OnClickListener {
    private ImageView tab_more_iv;
    private SlidingTabLayout product_mall_tab_sliding;
    private ViewPager product_mall_vp;

    private TextView tv_shadow;
    private List<PopMenu> menus = new ArrayList<>();

    private List<HomeTabListsBean> listList = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private String qrResult;

    private int mBannerColor = R.color.FFE4C4;
    private int mBannerColor2 = R.color.FFE4C4;

    private ImageView iv_bg;

    private TextView tv_left,tv_right,tv_mes;
    private ImageView tv_right2 ;
    private EditText et_search;
    private int showTypeId;
    public ShiCaiHomeFragment(int showTypeId) {
        this.showTypeId = showTypeId;
    }

    public ShiCaiHomeFragment() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return com.fenvitec.dwxc.productmall.R.layout.fragment_home_shicai;
    }

    @Override
    protected void initView(View root) {
        RelativeLayout rl_mall = (RelativeLayout) findView(com.fenvitec.dwxc.productmall.R.id.ll_verified);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        //动态设置顶部内边距
        double dpValue_top = Math.ceil(25 * metrics.density);

        rl_mall.setPadding(rl_mall.getPaddingLeft(), (int)(dpValue_top + rl_mall.getPaddingTop()), rl_mall.getPaddingRight(),rl_mall.getPaddingBottom());

        iv_bg = root.findViewById(com.fenvitec.dwxc.productmall.R.id.iv_bg);
        tv_left = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_lefty);
        tv_left.setOnClickListener(this);
        tv_right = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_righty);
        tv_right.setOnClickListener(this);
        tv_mes = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_mesy);
        tv_mes.setOnClickListener(this);
        tv_right2 = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_right2y);
        tv_right2.setOnClickListener(this);
        //用来触发透明效果
        tv_shadow = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tv_shadow);

        et_search = root.findViewById(com.fenvitec.dwxc.productmall.R.id.et_searchn);
        et_search.setOnClickListener(this);

        product_mall_tab_sliding = root.findViewById(com.fenvitec.dwxc.productmall.R.id.product_mall_tab_sliding);

        tab_more_iv = root.findViewById(com.fenvitec.dwxc.productmall.R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this);

        product_mall_vp = root.findViewById(com.fenvitec.dwxc.productmall.R.id.product_mall_vp);

        updateMsg();

        mFragments = new ArrayList<>();

        //埋点：进入商城首页
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(3, 1,"\u8fdb\u5165\u4f18\u54c1\u5546\u57ce\u9996\u9875");

        showLoading();

        //新获取全部分类列表，
        mViewModel.appIndexFoodCategory().observe(this,it->{
            showLoadSuccess();
            it.add(0,new HomeTabListsBean("\u9996\u9875"));
            String []mTitles = new String[it.size()];
            for (int i = 0; i < it.size(); i++) {
                HomeTabListsBean bean = it.get(i);
                mTitles[i] = bean.getName();

                if(i==0){
                    ShiCaiNewHomeTypeFragment shiCaiNewHomeTypeFragment = new ShiCaiNewHomeTypeFragment(bean.getId(),iv_bg);
                    mFragments.add(shiCaiNewHomeTypeFragment);
                    shiCaiNewHomeTypeFragment.setIbannerColorListener(bannerColor -> {
                        //获取首页色彩
                        mBannerColor =  R.color.red;
                        mBannerColor2 = Color.parseColor(bannerColor);
                    });
                }else{
                    mFragments.add(ShiCaiHomeTypeFragment.newInstance(bean.getId(),bean.getName()));
                }
                if(i==0){
                    menus.add(new PopMenu(true,bean.getName()));
                }else{
                    menus.add(new PopMenu(false,bean.getName(),bean.getIcon()));
                }
            }

            product_mall_tab_sliding.setViewPager(product_mall_vp, mTitles, getActivity(), mFragments);

            product_mall_tab_sliding.post(() -> {
                for (int i = 0; i < it.size(); i++) {
                    if((showTypeId+"").equals(it.get(i).getId())){
                        product_mall_tab_sliding.setCurrentTab(i);
                    }
                }
            });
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
            public void onTabSelect(int i) {
                setSelectColor(i);
                for (int j = 0; j < menus.size(); j++) {
                    menus.get(j).setCheck(false);
                    product_mall_tab_sliding.getTitleView(j).setTextSize(15);
                }
                menus.get(i).setCheck(true);
                product_mall_tab_sliding.getTitleView(i).setTextSize(17);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        product_mall_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSelectColor(i);
                for (int j = 0; j < menus.size(); j++) {
                    product_mall_tab_sliding.getTitleView(j).setTextSize(15);
                }
                product_mall_tab_sliding.getTitleView(i).setTextSize(17);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 设置顶部背景的颜色
     */
    private void setSelectColor(int i){
        if(i==0){
            int[] colors = {mBannerColor2, Color.parseColor("#FFFFFF")};    // 创建一个颜色数组
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            iv_bg.setBackground(gradientDrawable);
        }else{
            Drawable drawable = getContext().getDrawable(com.fenvitec.dwxc.productmall.R.drawable.background_gradient);
            iv_bg.setBackground(drawable);
        }
    }

    private void updateMsg(){
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        tv_mes.setVisibility(unreadCount > 0? View.VISIBLE: View.GONE);
        if (unreadCount > 0){
            String unreadNumStr = String.valueOf(ReminderSettings.unreadMessageShowRule(unreadCount));
            tv_mes.setText(unreadNumStr);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == com.fenvitec.dwxc.productmall.R.id.et_searchn) {

            //埋点，点击搜索框
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("\u6240\u5c5e\u9875\u9762", "\u98df\u6750\u9996\u9875");
                ZhugeSDK.getInstance().track(getContext(), "\u70b9\u51fb\u641c\u7d22\u6846", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new DefaultUriRequest(getActivity(), "/search")
                    .putExtra("sectorIdentification", 3) //板块标识
                    .putExtra("pageType", 1)
                    .putExtra("operationDetails", "\u641c\u7d22\u5546\u54c1\uff1a")
                    .start();

        } else if (id == com.fenvitec.dwxc.productmall.R.id.tab_more_iv) {//弹窗
            showPopupWindow(product_mall_tab_sliding);
        }else if (id == com.fenvitec.dwxc.productmall.R.id.tv_lefty){
            getActivity().finish();
        }else if (id == com.fenvitec.dwxc.productmall.R.id.tv_righty){
            new MenuAttachPop(getActivity()).showDialog(tv_right);
        }else if (id == com.fenvitec.dwxc.productmall.R.id.tv_right2y){
            //扫一扫
            QrCodeJump.SweepCode(getActivity());
        }
    }

    /**
     * 显示头部弹出框
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity())
                .inflate(com.fenvitec.dwxc.productmall.R.layout.item_pop_menu_attach, null);
        //设置菜单背景颜色
        contentView.setBackgroundColor(getResources().getColor(com.fenvitec.dwxc.productmall.R.color.white));
        // 设置PopupWindow
        final PopupWindow mPopupWindow = new PopupWindow(contentView);


        RecyclerView recyclerView = contentView.findViewById(com.fenvitec.dwxc.productmall.R.id.menu_rv);
        PopMallAdapter2 popMallAdapter = new PopMallAdapter2(menus);
        recyclerView.setAdapter(popMallAdapter);
        popMallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < menus.size(); i++) {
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
                //关闭透明效果
                tv_shadow.setVisibility(View.GONE);
            }
        });

        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(com.fenvitec.dwxc.productmall.R.dimen.dp_225));

        mPopupWindow.setFocusable(true);

        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        //显示透明效果
        tv_shadow.setVisibility(View.VISIBLE);
        mPopupWindow.update();
    }

    /**
     * 扫码返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == -1) {
            if (null != data) {
                qrResult = data.getStringExtra("codedContent");
                if (qrResult.contains("productQRCode")) {
                    String[] result = qrResult.split(":");
                    if (result.length < 2 || TextUtils.isEmpty(result[1]) || !TextUtils.isDigitsOnly(result[1])) {
                        return;
                    }
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(result[1])).start();
                } else if (qrResult.contains("spu")) {
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                    if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
                        return;
                    }
                    Integer commodity_id = Integer.valueOf(id);
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", commodity_id).start();
                } else if (qrResult.contains("recipe")) {
                    if (qrResult.contains("recipesQRCode")) {
                        String[] result = qrResult.split(":");
                        new DefaultUriRequest(getContext(), "/menu_detail").putExtra("menu_id", Integer.valueOf(result[1])).start();
                    }else {
                        Uri uri = Uri.parse(qrResult);
                        String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                        if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
                            return;
                        }
                        Integer commodity_id = Integer.valueOf(id);
                        new DefaultUriRequest(getContext(), "/menu_detail").putExtra("menu_id", commodity_id).start();
                    }
                } else if (qrResult.contains("userLevelQRCode")) {
                    String[] result = qrResult.split(":");
                    ToastUtils.showToast(result[1]);
                } else if (qrResult.contains("InviteQRCode")) {
                    String[] result = qrResult.split(":");
                    if (result.length < 3) {
                        return;
                    }
                    new DefaultUriRequest(getContext(), "/scan_result").putExtra("string", result[1] + ":" + result[2]).start();
                } else if (qrResult.contains("dwxc")) {
                    String[] result = qrResult.split("-");
                    ToastUtils.showToast(qrResult);
                } else if (qrResult.contains("essay")) {
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");

                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(id) && TextUtils.isDigitsOnly(type)) {
                        Integer commodity_id = Integer.valueOf(id);
                        Integer commodity_type = Integer.valueOf(type);

                        String token = "";
                        if (CacheManager.getToken() != null) {
                            String token0 = CacheManager.getToken().getToken();
                            token = CacheManager.getToken().getTokenHead()+" "+token0;
                        }
                        if (commodity_type==0){
                            String productUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, commodity_id);
                            String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, commodity_id);
                            H5Activity.startActivity(getActivity(), productUrl, "\u4ea7\u54c1\u6587\u7ae0", commodity_id, shareUrl);
                        }else if (commodity_type==1){
                            String productUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, commodity_id);
                            String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, commodity_id);
                            H5Activity.startActivity(getActivity(), productUrl, "\u83dc\u8c31\u6587\u7ae0", commodity_id, shareUrl);
                        }
                    }
                }
            }
        }
    }
}
