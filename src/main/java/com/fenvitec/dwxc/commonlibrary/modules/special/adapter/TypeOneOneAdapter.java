/*
 * Binds the single-column items of one topic module, with moduleType choosing which parts of
 * item_special_one_one_rv show. Type 3 shows goods prices. Type 4 shows a menu card with user
 * name, view count and round avatar. Type 5 shows image and title only. Type 6 and any other value
 * show the image alone. Every type shares the image binding and a tap that hands the item's url
 * and title to UrlPassPathUtils.passtype.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 模板一  单列  单列window ，单列菜单，单列商品
 */
public class TypeOneOneAdapter extends RecyclerView.Adapter<TypeOneOneAdapter.MyViewHolder> {

    private Context context;
    private List<SpeciaTypelBean.ModuleListBean.ItemListBean> list;
    /**
     * Fixed for the adapter's lifetime, so every row in one adapter takes the same branch.
     */
    private int moduleType;

    public TypeOneOneAdapter(Context context, List<SpeciaTypelBean.ModuleListBean.ItemListBean> list,int moduleType) {
        this.context = context;
        this.list = list;
        this.moduleType = moduleType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_one_one_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SpeciaTypelBean.ModuleListBean.ItemListBean itemListBean = list.get(position);

        // Image and title are bound for every type; later branches hide the title for type 6 and
        // others.
        GlideUtil.setRoundGrid(context,itemListBean.getPic(),holder.mIv,3);
        holder.mTvName.setText(itemListBean.getTitle());

        if (moduleType == 3) {
            holder.mRlGoods.setVisibility(View.VISIBLE);
            holder.mRlMenu.setVisibility(View.GONE);
            // A positive time-limit flag shows the current price plus the struck-through original
            // price and hides the VIP views.
            if (itemListBean.getTimeLimitFlag() > 0) {
                holder.tv_vip1.setVisibility(View.GONE);

                holder.mPriceVip.setVisibility(View.GONE);
                holder.del_price.setVisibility(View.VISIBLE);
                holder.mPrice.setText("¥" + itemListBean.getPrice());

                // setFlags adds strike-through to the paint's flags.
                holder.del_price.getPaint().setFlags(holder.del_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.del_price.setText("¥" + itemListBean.getOriginalPrice());
            } else {
                // Unlike BrandsAdapter, mPrice keeps the regular price and mPriceVip adds the VIP
                // one. Example: price 20 and VIP 18 show ¥20 and ¥18.
                if (itemListBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
                    holder.tv_vip1.setVisibility(View.VISIBLE);

                    holder.mPriceVip.setVisibility(View.VISIBLE);
                    holder.del_price.setVisibility(View.GONE);
                    holder.mPrice.setText("¥" + itemListBean.getPrice());
                    holder.mPriceVip.setText("¥" + itemListBean.getVipPrice());
                } else {
                    // VIP price zero or less: only the regular price is shown.
                    holder.tv_vip1.setVisibility(View.GONE);

                    holder.mPriceVip.setVisibility(View.GONE);
                    holder.del_price.setVisibility(View.GONE);
                    holder.mPrice.setText("¥" + itemListBean.getPrice());
                }
            }
        }else if (moduleType == 4) {
            // The goods panel is hidden, so its price views are left untouched for menu items.
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.VISIBLE);
            holder.mTvMenuName.setText(itemListBean.getUserName());
            // Concatenation turns the count into text before it reaches setText.
            holder.mTvLookCount.setText(""+itemListBean.getBrowseCount());
            GlideUtil.setCircleGrid(context,itemListBean.getPic(),holder.mIvMenuHead);
        }else if (moduleType == 5) {
            // Both panels are hidden, leaving only the image and the title.
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        }else if (moduleType == 6) {
            // The title is hidden and never set back to visible, which holds because moduleType is
            // the same for every row of this adapter.
            holder.mTvName.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        }else{
            holder.mTvName.setVisibility(View.GONE);
            holder.mRlGoods.setVisibility(View.GONE);
            holder.mRlMenu.setVisibility(View.GONE);
        }

        // The target screen is chosen by UrlPassPathUtils from the item's url; the title is passed
        // along with it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlPassPathUtils.passtype(context,itemListBean.getUrl(),itemListBean.getTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView del_price;
        TextView tv_vip1;
        ImageView mIv;
        TextView mTvName;
        TextView mPriceVip;
        TextView mPrice;
        LinearLayout mRlGoods;
        ImageView mIvMenuHead;
        TextView mTvMenuName;
        TextView mTvLookCount;
        RelativeLayout mRlMenu;

        public MyViewHolder(View view) {
            super(view);
            del_price = (TextView) view.findViewById(R.id.del_price);
            tv_vip1 = (TextView) view.findViewById(R.id.tv_vip1);
            mIv = view.findViewById(R.id.iv);
            mTvName = view.findViewById(R.id.tv_name);
            mPriceVip = view.findViewById(R.id.price_vip);
            mPrice = view.findViewById(R.id.price);
            mRlGoods = view.findViewById(R.id.rl_goods);
            mIvMenuHead = view.findViewById(R.id.iv_menu_head);
            mTvMenuName = view.findViewById(R.id.tv_menu_name);
            mTvLookCount = view.findViewById(R.id.tv_look_count);
            mRlMenu = view.findViewById(R.id.rl_menu);
        }
    }
}
