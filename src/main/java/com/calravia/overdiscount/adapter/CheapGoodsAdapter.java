/*
 * Shows goods rows in a RecyclerView. Each row gets an image, name, subtitle, current price and
 * struck-through original price, plus one of five action panels chosen from the product status and
 * the reminder flag. The adapter holds the caller's list and changes it in place through add and
 * clearList. Clicks on either reminder panel, or on the row itself, are passed with the row
 * position to an optional ClickListener.
 */
package com.calravia.overdiscount.adapter;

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
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.TimeProductBean;

import java.util.List;

public class CheapGoodsAdapter extends RecyclerView.Adapter<CheapGoodsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference and not copied, so changes made through add and clearList are also seen by
     * the code that passed the list in.
     */
    private List<TimeProductBean.ListBean> list;

    public CheapGoodsAdapter(Context context, List<TimeProductBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends items to the end and redraws every row. A null argument throws from addAll.
     */
    public void add(List<TimeProductBean.ListBean> bean) {
        list.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and does not notify. Calling clearList and then add replaces the
     * content, and add's notifyDataSetChanged refreshes the view once.
     */
    public void clearList() {
        list.clear();
    }

    /**
     * Stays null until setListener is called. Every click handler checks for null, so taps before
     * then do nothing.
     */
    private ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position passed is the one captured when the row was bound.
     */
    public interface ClickListener {
        void warn(int position);

        void nowBuy(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so that the item layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seckill_goods_rv,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        TimeProductBean.ListBean bean = list.get(position);
        GlideUtil.setGrid(context, bean.getPic(), myViewHolder.mIv);
        myViewHolder.mTvName.setText(bean.getName());
        myViewHolder.mTvAdv.setText(bean.getSubTitle());
        myViewHolder.mTvPrice.setText("¥" + bean.getPrice());
        // The strike-through flag is OR-ed into the existing paint flags, so other flags stay set
        // and a recycled holder is not changed by repeating it.
        myViewHolder.mTvPriceD.getPaint().setFlags(myViewHolder.mTvPriceD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        myViewHolder.mTvPriceD.setText("¥" + bean.getOriginalPrice());

        // Status 0 shows one of the two reminder panels, 1 the progress panel, and 2 and 3 their
        // own panels, with all other panels hidden. A status outside 0 to 3 matches no case, so
        // the holder keeps the visibilities of the row it last showed.
        switch (bean.getProductStatus()) {
            case 0:
                myViewHolder.mRlLjqg.setVisibility(View.GONE);
                myViewHolder.mRlYqg.setVisibility(View.GONE);
                myViewHolder.mRlOver.setVisibility(View.GONE);
                // remindFlag 0 shows the panel for setting a reminder. Any other value shows the
                // panel for a reminder that is already set.
                if (bean.getRemindFlag() == 0) {
                    myViewHolder.mRlWarn.setVisibility(View.VISIBLE);
                    myViewHolder.mRlAlreadySetWarn.setVisibility(View.GONE);
                }else {
                    myViewHolder.mRlWarn.setVisibility(View.GONE);
                    myViewHolder.mRlAlreadySetWarn.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                myViewHolder.mRlLjqg.setVisibility(View.VISIBLE);
                myViewHolder.mRlYqg.setVisibility(View.GONE);
                myViewHolder.mRlOver.setVisibility(View.GONE);
                myViewHolder.mRlWarn.setVisibility(View.GONE);
                myViewHolder.mRlAlreadySetWarn.setVisibility(View.GONE);
                // One progress value drives both the bar and the label, so 40 fills the bar to 40
                // of its max and shows "40%".
                myViewHolder.mProbarLjqg.setProgress(bean.getProgress());
                myViewHolder.mTvPro.setText(bean.getProgress() + "%");
                break;
            case 2:
                myViewHolder.mRlLjqg.setVisibility(View.GONE);
                myViewHolder.mRlYqg.setVisibility(View.VISIBLE);
                myViewHolder.mRlOver.setVisibility(View.GONE);
                myViewHolder.mRlWarn.setVisibility(View.GONE);
                myViewHolder.mRlAlreadySetWarn.setVisibility(View.GONE);
                break;
            case 3:
                myViewHolder.mRlLjqg.setVisibility(View.GONE);
                myViewHolder.mRlYqg.setVisibility(View.GONE);
                myViewHolder.mRlOver.setVisibility(View.VISIBLE);
                myViewHolder.mRlWarn.setVisibility(View.GONE);
                myViewHolder.mRlAlreadySetWarn.setVisibility(View.GONE);
                break;
        }

        // Both reminder panels report through warn, so the callback alone does not tell the
        // listener which panel was tapped.
        myViewHolder.mRlWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.warn(position);
            }
        });
        myViewHolder.mRlAlreadySetWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.warn(position);
            }
        });

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.nowBuy(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each sub-view once per inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;
        TextView mTvAdv;
        TextView mTvVip;
        TextView mTvPrice;
        TextView mTvPriceD;
        TextView mTvLjqg;
        ProgressBar mProbarLjqg;
        TextView mTvPro;
        RelativeLayout mRlLjqg;
        TextView mTvYqg;
        ProgressBar mProbarYqg;
        TextView mTvProYqg;
        RelativeLayout mRlYqg;
        RelativeLayout mRlOver;
        RelativeLayout mRlWarn;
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
}
