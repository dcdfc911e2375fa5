/*
 * Binds products listed under a coupon entry: image through GlideUtil.setGrid, the price after a
 * yen sign and a space, and the name in tv_price2.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;

import java.util.List;

public class LingJuanZhongXinaAdapter extends BaseQuickAdapter<HomeModelBean.IndexAppCoupon.IndexAppCouponProductList, BaseViewHolder> {

    public LingJuanZhongXinaAdapter(int layoutResId, List<HomeModelBean.IndexAppCoupon.IndexAppCouponProductList> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeModelBean.IndexAppCoupon.IndexAppCouponProductList indexAppCouponProductList) {
        GlideUtil.setGrid(getContext(),indexAppCouponProductList.getPic(),(ImageView) baseViewHolder.getView(R.id.iv_image));
        // Concatenation prints whatever text form getPrice gives after "¥ ".
        baseViewHolder.setText(R.id.tv_price,"¥ "+indexAppCouponProductList.getPrice());
        baseViewHolder.setText(R.id.tv_price2,indexAppCouponProductList.getName());
    }
}
