/*
 * Binds goods rows (picture, name, price, time) for the collection and browsing-history lists and
 * tracks which rows are chosen for deletion. Unlike the sibling adapters, it keeps its rows in its
 * own mGoodsBeans, and getItemCount and setSelect both work on that list. Checkbox state is read
 * from mCheckStates by position on each bind. A user toggle writes both that map and the bean's
 * checked flag and posts RxBusDeleteChooseBean. The click listener then reads the bean's flag
 * after the toggle and either posts RxBusCheckBean or notifies the item listener.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteChooseBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

/**
 * 收藏的商品列表界面适配器（我的收藏和浏览历史）
 *
 */
public class HistoryAdapter extends BaseCollectAdapter<CollectionBean, HistoryAdapter.HistoryViewHolder> {
    /**
     * Rows for binding, counting and setSelect; held by reference from the constructor.
     */
    private List<CollectionBean> mGoodsBeans;//收藏的商品
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int type = 0;

    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View view, int position);//item单击

        void onItemChildClick(HistoryAdapter adapter, View view, int position);//item内部子view单击
        void onItemChildChecked(HistoryAdapter adapter, View view, int position);//item内部子view选中

    }

    public HistoryAdapter(List<CollectionBean> goodsBeans) {
        this.mGoodsBeans = goodsBeans;
    }

    /**
     * Takes the list by reference and records type, which binding reads for the cart icon.
     */
    public HistoryAdapter(List<CollectionBean> goodsBeans, int type) {
        this.mGoodsBeans = goodsBeans;
        this.type = type;
    }

    @Override
    public void setSelect(boolean flag) {
        // With flag false and 4 goods, keys 0 to 3 become false; the beans' checked flags are not
        // changed here.
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            mCheckStates.put(i, flag);
        }
        // The rebind sets the boxes without their listeners, so the choice is announced here.
        RxBus.get().post(new RxBusDeleteChooseBean());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        // A null entry returns early, so the recycled holder keeps the previous row's content.
        final CollectionBean goodsBean = mGoodsBeans.get(position);
        if (goodsBean == null) {
            return;
        }
        String time = goodsBean.getCreateTime();//时间
        String goodsName = goodsBean.getName();//名称
        String goodsPic_url = goodsBean.getPic();//图片
        // The price is turned into text by concatenation, so it shows exactly as the value prints,
        // with no currency or rounding.
        String goodsPice = goodsBean.getPrice() + "";

        GlideUtil.setGrid(mContext, goodsPic_url, historyViewHolder.iv_item);
        // Both branches hide the add-to-cart icon, so it is gone for every type and edit state.
        if (type == 0 || isEdit) {
            historyViewHolder.iv_add_to_cart.setVisibility(View.GONE);
        } else {
            historyViewHolder.iv_add_to_cart.setVisibility(View.GONE);
        }

        if (isEdit) {
            historyViewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            historyViewHolder.mCheckBox_item.setVisibility(View.GONE);
        }

        //商品信息
        historyViewHolder.mTextView_des.setText(goodsName);
        historyViewHolder.mTextView_pice.setText(goodsPice);
        historyViewHolder.mTextView_time.setText(time);

        // The listener is cleared before setChecked so the listener from an earlier bind of this
        // holder cannot update another row's bean or post an event. Its order relative to setTag
        // does not matter, since both come before setChecked.
        historyViewHolder.mCheckBox_item.setOnCheckedChangeListener(null);
        historyViewHolder.mCheckBox_item.setTag(position);
        // Shows the stored state for this position, or false if none was written.
        historyViewHolder.mCheckBox_item.setChecked(mCheckStates.get((Integer) historyViewHolder.mCheckBox_item.getTag()));
        // Sets the bean's flag and the map entry to the new state, then announces the change of
        // choice.
        historyViewHolder.mCheckBox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    goodsBean.setChecked(true);
                } else {
                    goodsBean.setChecked(false);
                }
                mCheckStates.put((Integer) buttonView.getTag(), isChecked);
                RxBus.get().post(new RxBusDeleteChooseBean());
            }
        });
        // By the time this runs, CompoundButton has toggled and the change listener has updated
        // goodsBean. Not checked posts RxBusCheckBean, and checked reports the box to the item
        // listener if one is set.
        historyViewHolder.mCheckBox_item.setOnClickListener(v -> {
            if (!goodsBean.isChecked()) {
                RxBus.get().post(new RxBusCheckBean());
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChildChecked(this, historyViewHolder.mCheckBox_item, position);
                }
            }
        });

    }

    @Override
    protected HistoryViewHolder getViewHolder(View v) {
        return new HistoryViewHolder(v);
    }


    /**
     * Resets the base isSelect_all to 0, then sets checked and all-checked to click on the item at
     * position. Every later item with an equal createTime gets checked set to click as well, e.g.
     * items 2 and 5 when both share item 0's time. The scan starts at position + 1, so earlier
     * items with the same time are untouched. The refresh is posted to the row view so
     * notifyDataSetChanged runs after the current event rather than while RecyclerView may be
     * laying out.
     */
    private void changeSelectItem(int position, boolean click, HistoryViewHolder holder) {
        isSelect_all = 0;
        final CollectionBean goodsBean = mGoodsBeans.get(position);
        goodsBean.setChecked(click);
        goodsBean.setAllChecked(click);
        for (int i = position + 1; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).getCreateTime().equals(goodsBean.getCreateTime())) {
                mGoodsBeans.get(i).setChecked(click);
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
        // A null list yields 0 rows instead of throwing.
        return mGoodsBeans != null ? mGoodsBeans.size() : 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_browsing_history;
    }


    /**
     * Finds the row's views once per holder so binds reuse them.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item;//商品图片
        private View mll_item_all;//item的全部区域
        private CheckBox mCheckBox_item;//该商品是否被选中
        private CheckBox mCheckBox_item_all;//全选
        private TextView mTextView_des;//商品描述
        private TextView mTextView_pice;//商品单价
        private TextView mTextView_time;//该商品添加收藏的时间
        private ImageView iv_add_to_cart;//添加图片
        private ImageView mCheckIv;//自定义CheckBox

        public HistoryViewHolder(View v) {
            super(v);

            mll_item_all = v.findViewById(R.id.ll_item_all);
            mCheckBox_item_all = (CheckBox) v.findViewById(R.id.cb_select_all);
            mCheckBox_item = (CheckBox) v.findViewById(R.id.cb_item);
            mTextView_des = (TextView) v.findViewById(R.id.tv_content);
            mTextView_pice = (TextView) v.findViewById(R.id.tv_pice);
            mTextView_time = (TextView) v.findViewById(R.id.tv_time);
            iv_add_to_cart = (ImageView) v.findViewById(R.id.iv_add_to_cart);
            iv_item = (ImageView) v.findViewById(R.id.iv_item);
            mCheckIv = v.findViewById(R.id.cb_iv);
        }
    }
}
