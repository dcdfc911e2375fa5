/*
 * Binds special-page items into a RecyclerView using item_special_one_two_rv, with the block shown
 * per row chosen by a moduleType fixed at construction. For goods (type 3) it picks one of three
 * price layouts. A time-limited item shows its price and the struck-through original price. An
 * item with a positive vip price shows the price beside a vip label and the vip price. Any other
 * item shows only the price, with the v_zw view visible. Type 4 shows the author's name, avatar
 * and browse count; types 5, 6 and unknown hide blocks as in the other adapter. Each row opens its
 * url through UrlPassPathUtils.passtype when tapped.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;

import java.math.BigDecimal;
import java.util.List;

public class TypeOneTwoAdapter extends RecyclerView.Adapter<TypeOneTwoAdapter.MyViewHolder> {
    private Context context;
    private List<SpeciaTypelBean.ModuleListBean.ItemListBean> list;
    /**
     * Same for every row, so all rows take one branch of onBindViewHolder.
     */
    private int moduleType;

    public TypeOneTwoAdapter(Context context, List<SpeciaTypelBean.ModuleListBean.ItemListBean> list, int moduleType) {
        this.context = context;
        this.list = list;
        this.moduleType = moduleType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_one_two_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SpeciaTypelBean.ModuleListBean.ItemListBean itemListBean = list.get(position);
        GlideUtil.setRoundGrid(context, itemListBean.getPic(), holder.mIv, 3);
        holder.mTv.setText(itemListBean.getTitle());
        if (moduleType == 3) {//商品
            holder.mRlGoods.setVisibility(View.VISIBLE);
            holder.mRlMenu.setVisibility(View.GONE);
            // Time-limited goods show the current price in mTvPrice and the original price crossed
            // out below it.
            if (itemListBean.getTimeLimitFlag() > 0) {//秒杀
                holder.v_zw.setVisibility(View.GONE);
                holder.mTvVip.setVisibility(View.GONE);
                holder.mVipHxPrice.setVisibility(View.GONE);
                holder.mTvPriceDelete.setVisibility(View.VISIBLE);
                holder.mTvPrice.setText("¥" + itemListBean.getPrice());
                // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps the other paint
                // settings and draws a line through the text. For example, ¥99 appears crossed out
                // beside ¥59.
                holder.mTvPriceDelete.getPaint().setFlags(holder.mTvPriceDelete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mTvPriceDelete.setText("¥" + itemListBean.getOriginalPrice());
            } else {//非秒杀
                // compareTo returns 1 only for a vip price above zero. So 8.80 takes the member
                // layout, and 0 takes the plain one.
                if (itemListBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {//会员
                    holder.v_zw.setVisibility(View.GONE);
                    holder.mTvVip.setVisibility(View.VISIBLE);
                    holder.mVipHxPrice.setVisibility(View.VISIBLE);
                    holder.mTvPriceDelete.setVisibility(View.GONE);
                    holder.mTvPrice.setText("¥" + itemListBean.getPrice());
                    holder.mVipHxPrice.setText("¥" + itemListBean.getVipPrice());
                } else {//非会员
                    // v_zw shows only in this plain-price case. Each goods branch sets all four of
                    // v_zw, mTvVip, mVipHxPrice and mTvPriceDelete, so a recycled holder keeps no
                    // visibility from another price case.
                    holder.v_zw.setVisibility(View.VISIBLE);
                    holder.mTvVip.setVisibility(View.GONE);
                    holder.mVipHxPrice.setVisibility(View.GONE);
                    holder.mTvPriceDelete.setVisibility(View.GONE);
                    holder.mTvPrice.setText("¥" + itemListBean.getPrice());
                }
            }
        } else if (moduleType == 4) {
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.VISIBLE);
            holder.mTvMenuName.setText(itemListBean.getUserName());
            // Joining with an empty string turns the browse count into text. A bare int passed to
            // setText would be read as a string resource id.
            holder.mTvLookCount.setText("" + itemListBean.getBrowseCount());
            GlideUtil.setCircleGrid(context, itemListBean.getUserPic(), holder.mIvMenuHead);
        } else if (moduleType == 5) {
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        } else if (moduleType == 6) {
            holder.mTv.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        } else {//未知
            holder.mTv.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        }
        // Reset on every bind so the tap follows the item now shown, not one from an earlier bind
        // of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlPassPathUtils.passtype(context, itemListBean.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * v_zw and mVZw are both looked up from R.id.v_zw; binding uses v_zw.
         */
        View v_zw;
        ImageView mIv;
        TextView mTv;
        View mVZw;
        TextView mTvPrice;
        TextView mTvPriceDelete;
        TextView mVipHxPrice;
        TextView mTvVip;
        RelativeLayout mRlGoods;
        ImageView mIvMenuHead;
        TextView mTvMenuName;
        TextView mTvLookCount;
        RelativeLayout mRlMenu;

        /**
         * The goods and menu children here use ids ending in 1, which differ from the ones used by
         * the other adapter's layout.
         */
        public MyViewHolder(View view) {
            super(view);
            v_zw = view.findViewById(R.id.v_zw);
            mIv = (ImageView) view.findViewById(R.id.iv);
            mTv = (TextView) view.findViewById(R.id.tv);
            mVZw = view.findViewById(R.id.v_zw);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price1);
            mTvPriceDelete = (TextView) view.findViewById(R.id.tv_price_delete1);
            mVipHxPrice = (TextView) view.findViewById(R.id.vip_hx_price);
            mTvVip = (TextView) view.findViewById(R.id.tv_vip1);
            mRlGoods = (RelativeLayout) view.findViewById(R.id.rl_goods);
            mIvMenuHead = (ImageView) view.findViewById(R.id.iv_menu_head_1);
            mTvMenuName = (TextView) view.findViewById(R.id.tv_menu_name_1);
            mTvLookCount = (TextView) view.findViewById(R.id.tv_look_count_1);
            mRlMenu = (RelativeLayout) view.findViewById(R.id.rl_menu_1);
        }
    }
}
