/*
 * Binds a list of special-page items into a RecyclerView. Each row is inflated from
 * item_special_one_three_rv, and the moduleType given at construction decides which sub-block it
 * shows. Every row gets a rounded picture and a title. Type 3 shows the goods block with one
 * price, and type 4 shows the menu block with the author's name and round avatar. Other values
 * hide both blocks, and 6 or an unknown value also hides the title. Tapping a row passes the
 * item's url to UrlPassPathUtils.passtype.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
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

public class TypeOneThreeAdapter extends RecyclerView.Adapter<TypeOneThreeAdapter.MyViewHolder> {
    private Context context;
    private List<SpeciaTypelBean.ModuleListBean.ItemListBean> list;
    /**
     * Fixed for the adapter's whole life, so every row follows the same branch of
     * onBindViewHolder. Views hidden in one branch are therefore never needed visible in a
     * recycled holder.
     */
    private int moduleType;

    public TypeOneThreeAdapter(Context context, List<SpeciaTypelBean.ModuleListBean.ItemListBean> list, int moduleType) {
        this.context = context;
        this.list = list;
        this.moduleType = moduleType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_one_three_rv, parent, false);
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
            // A positive time-limit flag shows the plain price. Zero or a negative value falls
            // through to the member-price check.
            if (itemListBean.getTimeLimitFlag() > 0) {//秒杀
                holder.mPriceVip.setVisibility(View.VISIBLE);
                holder.mPriceVip.setText("¥" + itemListBean.getPrice());
            } else {//非秒杀
                holder.mPriceVip.setVisibility(View.VISIBLE);
                // BigDecimal.compareTo returns 1 only when the vip price is above zero. A vip
                // price of 12.50 shows "¥12.50", while 0 falls back to the regular price.
                if (itemListBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {//会员
                    holder.mPriceVip.setText("¥" + itemListBean.getVipPrice());
                } else {
                    holder.mPriceVip.setText("¥" + itemListBean.getPrice());
                }
            }
        } else if (moduleType == 4) {
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.VISIBLE);
            holder.mTvMenuName.setText(itemListBean.getUserName());
            GlideUtil.setCircleGrid(context, itemListBean.getUserPic(), holder.mIvMenuHead);
        } else if (moduleType == 5) {
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        } else if (moduleType == 6) {
            // Only the picture stays visible for this type and for unknown types.
            holder.mTv.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        } else {//未知
            holder.mTv.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled holder opens the url of the item
        // it now shows. The url is captured through the final itemListBean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlPassPathUtils.passtype(context, itemListBean.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in. The list is held by reference, so outside
        // changes appear only after the caller notifies the adapter.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mTv;
        TextView mPriceVip;
        RelativeLayout mRlGoods;
        ImageView mIvMenuHead;
        TextView mTvMenuName;
        RelativeLayout mRlMenu;

        /**
         * Looks up each child view once per inflated row, so binding does not repeat findViewById.
         * The menu block comes from R.id.rl_menu_1.
         */
        public MyViewHolder(View view) {
            super(view);
            mIv = (ImageView) view.findViewById(R.id.iv);
            mTv = (TextView) view.findViewById(R.id.tv);
            mPriceVip = (TextView) view.findViewById(R.id.price_vip);
            mRlGoods = (RelativeLayout) view.findViewById(R.id.rl_goods);
            mIvMenuHead = (ImageView) view.findViewById(R.id.iv_menu_head);
            mTvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
            mRlMenu = (RelativeLayout) view.findViewById(R.id.rl_menu_1);

        }
    }
}
