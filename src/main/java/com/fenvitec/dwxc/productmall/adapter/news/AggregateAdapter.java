/*
 * Binds each AggregatePageBean into one list row: picture, name, price with a yen sign, and a VIP
 * price that is shown, with its tag, only when the bean carries a nonzero value.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.AggregatePageBean;

import java.util.List;

public class AggregateAdapter extends BaseQuickAdapter<AggregatePageBean, BaseViewHolder> {
    public AggregateAdapter(int layoutResId, @Nullable List<AggregatePageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AggregatePageBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) holder.getView(R.id.iv_1));
        holder.setText(R.id.tv_message1,item.getName());
        TextView tvPrice = (TextView)holder.getView(R.id.tv_price1);
        TextView tvVipPrice = (TextView)holder.getView(R.id.vip_hx_price);
        // Fake bold is set on every bind, so both price views draw bold without a bold typeface.
        tvPrice.getPaint().setFakeBoldText(true);
        tvVipPrice.getPaint().setFakeBoldText(true);
        holder.setText(R.id.tv_price1,"¥" + item.getPrice());
        // A VIP price counts only if it is not null, "", "0" or "0.00"; for example "12.50" shows
        // "¥12.50", while "0.00" hides both views. Both branches set visibility because recycled
        // rows would otherwise keep the last item's state.
        if (item.getVipPrice() != null && !"".equals(item.getVipPrice()) && !"0".equals(item.getVipPrice()) && !"0.00".equals(item.getVipPrice())) {
            holder.setText(R.id.vip_hx_price,"¥"+item.getVipPrice());
            holder.setVisible(R.id.vip_hx_price,true);
            holder.setVisible(R.id.tv_vip1,true);
        }else {
            holder.setVisible(R.id.vip_hx_price,false);
            holder.setVisible(R.id.tv_vip1,false);
        }
    }
}
