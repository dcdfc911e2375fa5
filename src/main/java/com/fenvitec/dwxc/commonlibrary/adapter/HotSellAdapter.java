/*
 * Shows a ranked list of hot-selling products through BaseQuickAdapter, with name, "¥" price,
 * selling figure, picture and a rank badge. The rank number is the holder's layout position plus
 * one, and the first three ranks get the hot background, the rest hot_grey2.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.HotSellBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HotSellAdapter extends BaseQuickAdapter<HotSellBean, BaseViewHolder> {
    public HotSellAdapter(List<HotSellBean> data) {
        super(R.layout.item_hot_sell_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSellBean bean) {
        ImageView hot_iv = (ImageView) holder.findView(R.id.hot_iv);
        TextView hot_fire_iv = (TextView) holder.findView(R.id.hot_fire_iv);
        TextView hot_name = (TextView) holder.findView(R.id.hot_name);
        TextView hot_price_tv = (TextView) holder.findView(R.id.hot_price_tv);
        TextView hot_num_tv = (TextView) holder.findView(R.id.hot_num_tv);

        hot_name.setText(bean.getProductName());
        hot_price_tv.setText("¥"+bean.getProductPrice());
        // Appending "" hands setText a String; passing the bare int would make TextView read it as
        // a resource id.
        hot_num_tv.setText(bean.getSellingFinger()+"");
        GlideUtil.setGrid(getContext(), bean.getProductPic(), hot_iv);

        // For example, position 0 shows "1" on the hot background, and position 3 shows "4" on the
        // grey one.
        hot_fire_iv.setText((holder.getLayoutPosition()+1)+"");
        if (holder.getLayoutPosition() < 3){
            hot_fire_iv.setBackgroundResource(R.mipmap.hot);
        }else {
            hot_fire_iv.setBackgroundResource(R.mipmap.hot_grey2);
        }



    }
}
