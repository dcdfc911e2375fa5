/*
 * Binds each goods item of a store waterfall list into one row of a recycled list: its picture and
 * name, a nested list of its coupons, a bold sale price and, when present, a member price.
 * BaseQuickAdapter calls convert for each visible position, so every view state is set on every
 * bind.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.VoucherAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;

import java.util.List;

public class ValueAddedHomeTypeAdapter2 extends BaseQuickAdapter<GetStoreWaterfallsBean.GoodsBean, BaseViewHolder> {
    public ValueAddedHomeTypeAdapter2(int layoutResId, List<GetStoreWaterfallsBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetStoreWaterfallsBean.GoodsBean item) {
        GlideUtil.setRoundGrid(getContext(), item.getPic(), helper.getView(R.id.iv_1), 3);
      helper.setText(R.id.tv_message1,item.getName());
        RecyclerView rvBrand = helper.getView(R.id.rv_voucher);
        // A new VoucherAdapter is attached on each bind, so a recycled row shows only this item's
        // coupons, never those of the item it held before.
        VoucherAdapter voucherAdapter = new VoucherAdapter(R.layout.adapter_voucher,item.getCoupons());
        rvBrand.setAdapter(voucherAdapter);


        TextView tvPrice1 =  helper.getView(R.id.tv_price1);
        TextView tv_vip =  helper.getView(R.id.vip_hx_price);
        tvPrice1.getPaint().setFakeBoldText(true);
        tv_vip.getPaint().setFakeBoldText(true);
        // The activity price is used only when both activity fields are non-null. For example, an
        // activity price of 9.9 with a null activity type still shows the regular price.
        if (item.getActivityType() != null && item.getActivityPrice() != null) {
            helper.setText(R.id.tv_price1, "¥" + item.getActivityPrice());
        } else {
            helper.setText(R.id.tv_price1, "¥" + item.getPrice());
        }
        // The member price is a string here, so both null and the values "" or "0" hide it and its
        // tv_vip label. Each branch sets both visibilities, because a recycled row may still show
        // them from an earlier item.
        if (item.getVipPrice() != null){
            if("".equals(item.getVipPrice()) || "0".equals(item.getVipPrice())){
                helper.setVisible(R.id.vip_hx_price,false);
                helper.setVisible(R.id.tv_vip,false);
            }else{
                helper.setText(R.id.vip_hx_price, "¥" + item.getVipPrice());
                helper.setVisible(R.id.vip_hx_price,true);
                helper.setVisible(R.id.tv_vip,true);
            }
        }else{
            helper.setVisible(R.id.vip_hx_price,false);
            helper.setVisible(R.id.tv_vip,false);
        }
    }
}
