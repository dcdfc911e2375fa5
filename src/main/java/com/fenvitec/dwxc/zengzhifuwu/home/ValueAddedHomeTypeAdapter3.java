/*
 * Binds each pre-sale product into one row: its picture, name, a bold regular price and an
 * optional member price. Unlike the store goods rows, there is no coupon list and no activity
 * price.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;

import java.util.List;

public class ValueAddedHomeTypeAdapter3 extends BaseQuickAdapter<PreSaleVasBean.ProductListBean, BaseViewHolder> {
    public ValueAddedHomeTypeAdapter3(int layoutResId, List<PreSaleVasBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaleVasBean.ProductListBean item) {
        GlideUtil.setRoundGrid(getContext(), item.getPic(), helper.getView(com.fenvitec.dwxc.productmall.R.id.iv_1), 3);
        helper.setText(com.fenvitec.dwxc.productmall.R.id.tv_message1, item.getName());
        TextView tvPrice1 = helper.getView(com.fenvitec.dwxc.productmall.R.id.tv_price1);
        TextView tv_vip = helper.getView(com.fenvitec.dwxc.productmall.R.id.vip_hx_price);
        tvPrice1.getPaint().setFakeBoldText(true);
        tv_vip.getPaint().setFakeBoldText(true);
        helper.setText(com.fenvitec.dwxc.productmall.R.id.tv_price1, "¥" + item.getPrice());
        // The member price is compared as a number, so only exactly 0 hides it. Any other value,
        // such as 12.5, shows "¥12.5" and the tv_vip label.
        if (item.getVipPrice() != 0) {
            helper.setText(com.fenvitec.dwxc.productmall.R.id.vip_hx_price, "¥" + item.getVipPrice());
            helper.setVisible(com.fenvitec.dwxc.productmall.R.id.vip_hx_price, true);
            helper.setVisible(com.fenvitec.dwxc.productmall.R.id.tv_vip, true);
        } else {
            // Both views are hidden explicitly, because a recycled row may still show them from an
            // earlier product with a member price.
            helper.setVisible(com.fenvitec.dwxc.productmall.R.id.vip_hx_price, false);
            helper.setVisible(com.fenvitec.dwxc.productmall.R.id.tv_vip, false);
        }
    }
}
