/*
 * Shows a fixed list of module items, passed to the constructor, in rows inflated from
 * item_rv_enjoykitchenlife. Each row shows the item name, one of three price layouts and an image,
 * and a tap opens the commodity details route. The adapter has no add or clear methods: it keeps
 * the caller's list by reference, so the caller owns all changes to it and any notifications they
 * need. onBindViewHolder reads from that list at the bound position, and getItemCount reports its
 * size.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.List;

public class EnjoyKitchenLifeAdapter extends RecyclerView.Adapter<EnjoyKitchenLifeAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the same list object the caller passed in, not a copy; getItemCount calls size on it
     * directly, so a null list fails there.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list;

    public EnjoyKitchenLifeAdapter(Context context,List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_enjoykitchenlife, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean bean=list.get(position);
        // This adapter puts the item name in tv_message, where the other goods adapters put the
        // subtitle.
        holder.mTvMessage.setText(bean.getName());
        // The branches are exclusive: time-limited, then VIP price above zero, then plain price.
        if(bean.getTimeLimitFlag() > 0){
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + bean.getPrice());
            // The strike-through bit is OR'd into the existing paint flags and is not cleared in
            // the other branches, where this view is hidden.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥" + bean.getOriginalPrice());

        }else if(bean.getVipPrice().compareTo(BigDecimal.ZERO) == 1){
            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            // Unlike the other adapters, the main price view shows the VIP price here and
            // vip_hx_price shows the regular price.
            holder.mTvPrice1.setText("¥" + bean.getVipPrice());
            holder.vip_hx_price.setText("¥" + bean.getPrice());

        }else {
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + bean.getPrice());
            // The orange text colour from color_FF5E23 is set only in this plain-price branch.
            holder.mTvPrice1.setTextColor(context.getResources().getColor(R.color.color_FF5E23));
        }


        // The image loads through GlideUtil.setGrid rather than setRoundGrid, after the price
        // views are filled.
        GlideUtil.setGrid(context,bean.getPic(),holder.mIv);
        // The listener is replaced on each bind, so it always sends the id of the item the row
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            new DefaultUriRequest(context, "/commodity_details")
                    .putExtra("commodity_id", bean.getId())
                    .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvMessage, mTvMeal, mTvPin, mTvQuan, mTvVip1, mTvPrice1,vip_hx_price,mTvPriceDelete1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvMessage = itemView.findViewById(R.id.tv_message);
            mTvMeal = itemView.findViewById(R.id.tv_meal);
            mTvPin = itemView.findViewById(R.id.tv_pin);
            mTvQuan = itemView.findViewById(R.id.tv_quan);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            vip_hx_price = itemView.findViewById(R.id.vip_hx_price);
        }
    }
}
