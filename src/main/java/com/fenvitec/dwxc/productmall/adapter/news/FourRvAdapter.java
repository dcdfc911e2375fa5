/*
 * Binds each MallSortBean.GoodsBean into a goods tile: picture, name, an optional belt picture, a
 * nested coupon list and price views. The layout of the price views is left to
 * CommonMallPrice.malllistPrice3.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;

import java.util.List;

public class FourRvAdapter extends BaseQuickAdapter<MallSortBean.GoodsBean, BaseViewHolder> {
    public FourRvAdapter(int layoutResId, @Nullable List<MallSortBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSortBean.GoodsBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView)helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_message1,item.getName());
        ImageView ivBeltPic = helper.findView(R.id.iv_belt_pic);
        // A null or empty belt picture hides iv_belt_pic. The other branch must set VISIBLE again,
        // since a recycled tile may have been hidden before.
        if (item.getBeltPic() == null || item.getBeltPic().equals("")) {
            ivBeltPic.setVisibility(View.GONE);
        } else {
            ivBeltPic.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getBeltPic(), ivBeltPic);
        }
        RecyclerView rv_voucher=(RecyclerView)helper.getView(R.id.rv_voucher);
        // A fresh VoucherAdapter per bind puts this item's coupons into the nested list.
        rv_voucher.setAdapter(new VoucherAdapter(R.layout.adapter_voucher,item.getCoupons()));
        TextView tvPrice = (TextView)helper.getView(R.id.tv_price1);
        TextView tvVipPrice = (TextView)helper.getView(R.id.vip_hx_price);
        ImageView imageView = (ImageView)helper.getView(R.id.tv_vip);
        String activityTag = item.getActivityTag();
        // Price, original price and member level picture go to malllistPrice3 together with the
        // three views and four fixed integers whose meaning is decided inside that method.
        CommonMallPrice.malllistPrice3(getContext(),tvPrice,tvVipPrice,imageView,item.getPrice(),item.getOriginalPrice(),11,15,12,10, item.getMemberLevelPic());
    }
}
