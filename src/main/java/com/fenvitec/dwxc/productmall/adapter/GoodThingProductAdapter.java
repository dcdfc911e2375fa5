/*
 * Binds GoodSaleListBean entries into product cards with a rounded image, a name, a tip line and a
 * price block, and opens the detail route when a card is tapped. convert looks up the views for
 * each row, picks one of three price layouts from the entry's flags and prices, and then attaches
 * the click listener.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.GoodSaleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.List;

public class GoodThingProductAdapter extends BaseQuickAdapter<GoodSaleListBean, BaseViewHolder> {

    public GoodThingProductAdapter(List<GoodSaleListBean> data) {
        super(R.layout.item_good_thing_product_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodSaleListBean item) {
        final GoodSaleListBean bean = item;
        ImageView mProductIv = helper.findView(R.id.product_iv);
        TextView mNameTv = helper.findView(R.id.name_tv);
        TextView mTipTv = helper.findView(R.id.tip_tv);
        TextView mTvVip1 = helper.findView(R.id.tv_vip1);
        TextView mTvPrice1 = helper.findView(R.id.tv_price1);
        TextView mTvPriceDelete1 = helper.findView(R.id.tv_price_delete1);
        TextView vip_hx_price = helper.findView(R.id.vip_hx_price);

        GlideUtil.setRoundGrid(getContext(), item.getPic(), mProductIv,3);
        mNameTv.setText(item.getName());
        mTipTv.setText(item.getSubTitle());
        // The checks run in a fixed order: a positive time-limit flag wins over a VIP price, then
        // a VIP price above zero, then the plain price. Every branch sets all three optional
        // views, so a recycled row never keeps views from another case.
        if (item.getTimeLimitFlag() > 0) {
            mTvVip1.setVisibility(View.GONE);
            vip_hx_price.setVisibility(View.GONE);
            mTvPriceDelete1.setVisibility(View.VISIBLE);
            mTvPrice1.setText("¥"+item.getPrice());
            // OR adds strike-through without clearing other paint flags; the struck text is the
            // original price.
            mTvPriceDelete1.getPaint().setFlags(mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvPriceDelete1.setText("¥"+item.getOriginalPrice());
        } else if (item.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
            mTvVip1.setVisibility(View.VISIBLE);
            vip_hx_price.setVisibility(View.VISIBLE);
            mTvPriceDelete1.setVisibility(View.GONE);
            mTvPrice1.setText("¥"+item.getVipPrice());
            vip_hx_price.setText("¥"+item.getPrice());
        } else {
            mTvVip1.setVisibility(View.GONE);
            vip_hx_price.setVisibility(View.GONE);
            mTvPriceDelete1.setVisibility(View.GONE);
            mTvPrice1.setText("¥"+item.getPrice());
            // Only the plain-price branch sets this color, read through Resources.getColor with
            // the color_FF5E23 resource.
            mTvPrice1.setTextColor(getContext().getResources().getColor(R.color.color_FF5E23));
        }
        // Taps route to /commodity_details with the bound entry's id as commodity_id; rebinding
        // replaces the listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                new DefaultUriRequest(getContext(),"/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .start();
            }
        });
    }
}
