/*
 * Binds product cells with a yuan-prefixed price, a name, an optional VIP price with its badge,
 * and an image that Glide loads using the context passed in at construction.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.CanChuBran;

import java.util.List;

public class CanChuAdapter extends BaseQuickAdapter<CanChuBran, BaseViewHolder>  {
    private Context mContext;

    public CanChuAdapter(Context mContext, int layoutResId, @Nullable List<CanChuBran> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanChuBran item) {
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
        // The VIP price and badge appear only when the value is non-null and not the text "0.00".
        // The check compares text, so "12.50" shows both, while "0.00" or null hides them.
        if(!"0.00".equals(item.getVipPrice())&&item.getVipPrice()!=null){
            helper.setVisible(R.id.tv_price2,true);
            helper.setVisible(R.id.iv_Vip,true);
            helper.setText(R.id.tv_price2,"￥"+item.getVipPrice());
        }else {
            helper.setVisible(R.id.tv_price2,false);
            helper.setVisible(R.id.iv_Vip,false);
        }
        helper.setText(R.id.tv_name,item.getName());
        Glide.with(mContext)
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.iv));
    }

}
