/*
 * Binds the coupon-center home module into a BaseViewHolder. initView sets the header: an icon
 * image or a plain placeholder, the title, and an optional "more" link. It then fills a
 * RecyclerView with the coupon products of the bean's IndexAppCoupon. The "more" link, each list
 * item and the tl_lingjuan area all record the same ZhugeSDK event and route to /my_ticket_center.
 * initNewView is a separate binding that puts a CouponModuleAdapter on rv_coupon.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CouponModuleAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.LingJuanZhongXinaAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.CouponModuleBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.HomeModuleInfoBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterModel {

    /**
     * Root view of the holder most recently bound by initView.
     */
    private View all;

    private Context mContext;
    public CouponCenterModel(Context context) {
        this.mContext = context;
    }

    /**
     * 领卷中心
     */
    public void  initView(BaseViewHolder baseViewHolder, HomeModelBean moduleInfoBean){
        // This value may be null. The null check waits until the bottom of the method, after every
        // listener is set, so the header still renders when there is no coupon data.
        HomeModelBean.IndexAppCoupon indexAppCoupon = moduleInfoBean.getIndexAppCoupon();
        all = baseViewHolder.findView(R.id.all);
        TextView tv_ling = baseViewHolder.findView(R.id.tv_ling);
        TextView tv_ling2 = baseViewHolder.findView(R.id.tv_ling2);
        View view = baseViewHolder.findView(R.id.view);
        ImageView iv_puboliu = baseViewHolder.findView(R.id.iv_puboliu);
        // A null or empty icon URL shows the plain view placeholder and hides the image. Otherwise
        // GlideUtil loads the icon into iv_puboliu.
        if (moduleInfoBean.getModuleIcon()==null||"".equals(moduleInfoBean.getModuleIcon())){
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext,moduleInfoBean.getModuleIcon(),iv_puboliu);
        }
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        tv_name.setText(moduleInfoBean.getModuleTitle());
        TextView tv_more = baseViewHolder.findView(R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView(R.id.iv_youpin);
        // Only a value of exactly 1 shows the "more" text and its arrow, and any other value hides
        // both. The click listener below is attached either way.
        if (moduleInfoBean.getModuleHaveMore()==1){
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }
        tv_more.setOnClickListener(v->{
            ZhugeSDK.getInstance().track(mContext,"首页点击领卷中心");
            new DefaultUriRequest(mContext, "/my_ticket_center").start();
        });
        RecyclerView recyclerView = baseViewHolder.findView(R.id.rv_lingjuanzhongxin);
        //列表
        List<HomeModelBean.IndexAppCoupon.IndexAppCouponProductList> datas = new ArrayList<>();
        // The adapter gets the empty datas list, which is filled and notified only in the
        // non-empty branch at the bottom. With no coupon data the list stays empty.
        LingJuanZhongXinaAdapter lingJuanZhongXinaAdapter = new LingJuanZhongXinaAdapter(R.layout.adapter_lingjuanzhongxin, datas);
        recyclerView.setAdapter(lingJuanZhongXinaAdapter);
        lingJuanZhongXinaAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ZhugeSDK.getInstance().track(mContext,"首页点击领卷中心");
            new DefaultUriRequest(mContext, "/my_ticket_center").start();
        
        });

        // A tap on the tl_lingjuan area takes the same route as the "more" link and the list
        // items, so all three lead to the ticket center.
        baseViewHolder.findView(R.id.tl_lingjuan).setOnClickListener(v1 -> {
            ZhugeSDK.getInstance().track(mContext,"首页点击领卷中心");
            new DefaultUriRequest(mContext, "/my_ticket_center").start();
           
        });
        // When there is no coupon or its product list is empty, the two coupon sections are hidden
        // and the header stays visible. Otherwise the products are appended, the adapter is
        // refreshed, and the discount name and introduction fill the two text views.
        if (indexAppCoupon==null||indexAppCoupon.getIndexAppCouponProductList().size()==0){
            baseViewHolder.findView(R.id.ll_lingjuan2).setVisibility(View.GONE);
            baseViewHolder.findView(R.id.ll_lingjuan).setVisibility(View.GONE);
        }else {
            baseViewHolder.findView(R.id.ll_lingjuan2).setVisibility(View.VISIBLE);
            baseViewHolder.findView(R.id.ll_lingjuan).setVisibility(View.VISIBLE);
            datas.addAll(indexAppCoupon.getIndexAppCouponProductList());
            lingJuanZhongXinaAdapter.notifyDataSetChanged();
            tv_ling.setText(indexAppCoupon.getDiscountName());
            tv_ling2.setText(indexAppCoupon.getIntroduction());
        }
    }

    /**
     * 领券
     * @param baseViewHolder
     * @param moduleInfoBean
     */
    public void initNewView(BaseViewHolder baseViewHolder, HomeModuleInfoBean moduleInfoBean) {
        // Fills rv_coupon from two CouponModuleBean entries built from fixed values and shows them
        // through CouponModuleAdapter with the adapter_couponmodule layout.
        LinearLayout llCoupon=baseViewHolder.findView(R.id.ll_coupon);
        RecyclerView rvCoupon=baseViewHolder.findView(R.id.rv_coupon);
        List<CouponModuleBean> datas = new ArrayList<>();
        datas.add(new CouponModuleBean(0,"1000"));
        datas.add(new CouponModuleBean(1,"2000"));
        CouponModuleAdapter couponModuleAdapter = new CouponModuleAdapter(R.layout.adapter_couponmodule, datas);
        rvCoupon.setAdapter(couponModuleAdapter);
    }
}
