/*
 * Shows browsing history entries as rows with a picture, name, price and time, plus an edit mode
 * with per-row check boxes driven by flags inherited from BaseCollectAdapter. In type 0, rows are
 * read as grouped by creation time, and a row shows the date header block only when it starts a
 * run of equal times. Each bind keeps the check state in the CollectionBean itself, so selection
 * survives recycling and lives in the caller's list. Setting isSelect_all to 1 or 2 forces every
 * bound row checked or unchecked, while 0 keeps each bean's own state.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.base.BaseCollectAdapter;

import java.util.List;

public class HistoryAdapter extends BaseCollectAdapter<CollectionBean, HistoryAdapter.HistoryViewHolder> {
    private List<CollectionBean> mGoodsBeans;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Any value other than 0 hides the header block for every row.
     */
    private int type = 0; // 0: items are grouped under date headers

    public HistoryAdapter(List<CollectionBean> mGoodsBeans) {
        this.mGoodsBeans = mGoodsBeans;
    }

    public HistoryAdapter(List<CollectionBean> mGoodsBeans, int type) {
        this.mGoodsBeans = mGoodsBeans;
        this.type = type;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryAdapter.HistoryViewHolder historyViewHolder = (HistoryAdapter.HistoryViewHolder) holder;
        // A null slot returns early, so that row keeps whatever the recycled holder showed last.
        final CollectionBean goodsBean = mGoodsBeans.get(position);
        if (goodsBean == null) {//防止空指针
            return;
        }
        String time = goodsBean.getCreateTime();
        String name = goodsBean.getName();
        String pic = goodsBean.getPic();
        String coin = "" + goodsBean.getPrice();

        GlideUtil.setGrid(mContext, pic, historyViewHolder.iv_item);

        if (type == 0) {
            if (isEdit) {
                historyViewHolder.iv_add_to_cart.setVisibility(View.GONE);
            } else {
                historyViewHolder.iv_add_to_cart.setVisibility(View.GONE);
            }
        } else {
            historyViewHolder.iv_add_to_cart.setVisibility(View.GONE);
        }

        if (type==0) {
            // For example, times [A, A, B] give headers at positions 0 and 2 only, so equal times
            // must sit next to each other in the list. A null createTime on the previous entry
            // would throw here.
            if (position == 0 || position>0 && !mGoodsBeans.get(position-1).getCreateTime().equals(goodsBean.getCreateTime())) {
                historyViewHolder.mll_item_all.setVisibility(View.VISIBLE);
            } else {
                historyViewHolder.mll_item_all.setVisibility(View.GONE);
            }
        }else{
            historyViewHolder.mll_item_all.setVisibility(View.GONE);
        }

        if (isEdit) {
            historyViewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            historyViewHolder.mCheckBox_item.setVisibility(View.GONE);
        }

        // detach the listener of a recycled holder so it does not update the previous item
        historyViewHolder.mCheckBox_item.setOnCheckedChangeListener(null);

        // 1 is a select-all request and 2 a deselect-all request; any other value leaves the
        // bean's stored flag in charge, applied a few lines below.
        if (isSelect_all == 1) {
            goodsBean.setChecked(true);
            historyViewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            goodsBean.setChecked(false);
            historyViewHolder.mCheckBox_item.setChecked(false);
        }

        historyViewHolder.mTextView_des.setText(name);
        historyViewHolder.mTextView_pice.setText(coin);
        historyViewHolder.mTextView_time.setText(time);
        // This runs while the listener is detached, so restoring the bean's state cannot write
        // back into the bean.
        historyViewHolder.mCheckBox_item.setChecked(goodsBean.isChecked());

        // The listener is attached last so only later changes update the bean. The bean is
        // captured as final, so each holder writes to the item it was last bound to.
        historyViewHolder.mCheckBox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    goodsBean.setChecked(true);
                } else {
                    goodsBean.setChecked(false);
                }
            }
        });
    }

    @Override
    protected HistoryViewHolder getViewHolder(View view) {
        return new HistoryViewHolder(view);
    }

    /**
     * Sets the item at currentItemPosition and every later item with the same createTime, then
     * resets isSelect_all to 0 so the per-bean flags win on rebind. Only items after the position
     * are scanned, so it expects the first row of a date group. Posting notifyDataSetChanged to
     * the item view defers the full refresh until after the current call returns.
     */
    private void changeSelectItem(int currentItemPosition, boolean b, HistoryViewHolder holder) {
        isSelect_all = 0;
        CollectionBean goodsBean = mGoodsBeans.get(currentItemPosition);
        goodsBean.setChecked(b);
        goodsBean.setAllChecked(b);
        for (int i = currentItemPosition + 1; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).getCreateTime().equals(goodsBean.getCreateTime())) {
                mGoodsBeans.get(i).setChecked(b);
            }
        }
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView binds nothing.
        return mGoodsBeans != null ? mGoodsBeans.size() : 0;
    }

    @Override
    protected int getLayoutRes() {
        // Every id that HistoryViewHolder looks up has to exist in this layout.
        return R.layout.item_browsing_history;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private View mll_item_all;

        private TextView mTextView_time, mTextView_des, mTextView_pice;
        private CheckBox mCheckBox_item_all, mCheckBox_item;
        private ImageView iv_add_to_cart, iv_item;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mll_item_all = itemView.findViewById(R.id.ll_item_all);
            mCheckBox_item_all = (CheckBox) itemView.findViewById(R.id.cb_select_all);
            mCheckBox_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            mTextView_des = (TextView) itemView.findViewById(R.id.tv_content);
            mTextView_pice = (TextView) itemView.findViewById(R.id.tv_pice);
            mTextView_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_add_to_cart = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);

        }
    }

    /**
     * Click callbacks that a caller can register; nothing in this class calls them, and it only
     * stores the listener.
     */
    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemChildClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemChildChecked(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);
    }
}
