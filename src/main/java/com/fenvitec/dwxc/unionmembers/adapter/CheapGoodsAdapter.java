/*
 * Shows discounted member products in a RecyclerView, with each row's action area driven by the
 * product's status. The list passed to the constructor is stored by reference, so add and
 * clearList change the caller's list too. onBindViewHolder fills the image, names and prices and
 * shows one of the buy, sold-out, over or reminder blocks. It forwards taps, with the row
 * position, to a ClickListener set through setListener.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.TimeProductBean;

import java.util.List;

/**
 * 会员低折优惠
 */
public class CheapGoodsAdapter extends RecyclerView.Adapter<CheapGoodsAdapter.MyViewHolder> {

    /**
     * Shared with the caller, not copied; it must be non-null before getItemCount or add runs.
     */
    private List<TimeProductBean.ListBean> list;
    private Context context;
    private ClickListener listener;

    public CheapGoodsAdapter(Context context, List<TimeProductBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void add(List<TimeProductBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; call add or notifyDataSetChanged afterwards so the view
     * matches the data.
     */
    public void clearList() {
        list.clear();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cheap_goods_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TimeProductBean.ListBean bean = list.get(position);
        GlideUtil.setGrid(context, bean.getPic(), holder.mIv);
        holder.mTvName.setText(bean.getName());
        holder.mTvAdv.setText(bean.getSubTitle());
        holder.mTvPrice.setText("¥" + bean.getPrice());
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags strikes through the original
        // price while keeping the paint's other flags set.
        holder.mTvPriceD.getPaint().setFlags(holder.mTvPriceD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvPriceD.setText("¥" + bean.getOriginalPrice());
        // Each case makes exactly one block visible and hides the rest; a status outside 0 to 3
        // matches no case, so the row keeps whatever visibilities it had before being recycled.
        switch (bean.getProductStatus()) {
            case 0:
                holder.mRlLjqg.setVisibility(View.GONE);
                holder.mRlYqg.setVisibility(View.GONE);
                holder.mRlOver.setVisibility(View.GONE);
                // Flag 0 shows the set-reminder block; any other value shows the already-reminded
                // block instead.
                if (bean.getRemindFlag() == 0) {
                    holder.mRlWarn.setVisibility(View.VISIBLE);
                    holder.mRlAlreadySetWarn.setVisibility(View.GONE);
                } else {
                    holder.mRlWarn.setVisibility(View.GONE);
                    holder.mRlAlreadySetWarn.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                holder.mRlLjqg.setVisibility(View.VISIBLE);
                holder.mRlYqg.setVisibility(View.GONE);
                holder.mRlOver.setVisibility(View.GONE);
                holder.mRlWarn.setVisibility(View.GONE);
                holder.mRlAlreadySetWarn.setVisibility(View.GONE);


                // The same progress value feeds both the bar and its label, so a progress of 40
                // sets the bar to 40 and shows 40%.
                holder.mProbarLjqg.setProgress(bean.getProgress());
                holder.mTvPro.setText(bean.getProgress() + "%");
                break;
            case 2:
                holder.mRlLjqg.setVisibility(View.GONE);
                holder.mRlYqg.setVisibility(View.VISIBLE);
                holder.mRlOver.setVisibility(View.GONE);
                holder.mRlWarn.setVisibility(View.GONE);
                holder.mRlAlreadySetWarn.setVisibility(View.GONE);
                break;
            case 3:
                holder.mRlLjqg.setVisibility(View.GONE);
                holder.mRlYqg.setVisibility(View.GONE);
                holder.mRlOver.setVisibility(View.VISIBLE);
                holder.mRlWarn.setVisibility(View.GONE);
                holder.mRlAlreadySetWarn.setVisibility(View.GONE);
                break;
        }
        // Listeners capture the position passed to this bind; the null check lets the adapter run
        // before setListener is called, in which case taps do nothing.
        holder.mRlWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.warn(position);
                }
            }
        });
        holder.mRlLjqg.setOnClickListener((view) -> {
            if (listener != null) {
                listener.nowBuy(position);
            }
        });
        // Tapping anywhere on the row reports warn, the same callback as the reminder block, not
        // nowBuy.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.warn(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches every view the row layout needs once per holder, so binds avoid repeated findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;
        TextView mTvAdv;
        TextView mTvVip;
        TextView mTvPrice;
        TextView mTvPriceD;
        //立即抢购
        TextView mTvLjqg;
        ProgressBar mProbarLjqg;
        TextView mTvPro;
        RelativeLayout mRlLjqg;
        //已抢光
        TextView mTvYqg;
        ProgressBar mProbarYqg;
        TextView mTvProYqg;
        RelativeLayout mRlYqg;
        RelativeLayout mRlOver;
        //提醒我
        RelativeLayout mRlWarn;
        //已提醒
        RelativeLayout mRlAlreadySetWarn;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAdv = itemView.findViewById(R.id.tv_adv);
            mTvVip = itemView.findViewById(R.id.tv_vip);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvPriceD = itemView.findViewById(R.id.tv_price_d);
            mTvLjqg = itemView.findViewById(R.id.tv_ljqg);
            mProbarLjqg = itemView.findViewById(R.id.probar_ljqg);
            mTvPro = itemView.findViewById(R.id.tv_pro);
            mRlLjqg = itemView.findViewById(R.id.rl_ljqg);
            mTvYqg = itemView.findViewById(R.id.tv_yqg);
            mProbarYqg = itemView.findViewById(R.id.probar_yqg);
            mTvProYqg = itemView.findViewById(R.id.tv_pro_yqg);
            mRlYqg = itemView.findViewById(R.id.rl_yqg);
            mRlOver = itemView.findViewById(R.id.rl_over);
            mRlWarn = itemView.findViewById(R.id.rl_warn);
            mRlAlreadySetWarn = itemView.findViewById(R.id.rl_already_set_warn);
        }
    }

    /**
     * Both callbacks receive the position captured when the row was bound, which indexes the same
     * list the adapter holds.
     */
    public interface ClickListener {
        void warn(int position);

        void nowBuy(int position);
    }
}
