/*
 * Shows MyLikeBean entries as cards built from item_collect_cookbook, with a per-row checkbox
 * shown only in edit mode. It builds on BaseCollectAdapter, whose mList, isEdit, mContext and
 * mOnItemClickListener are used here. Checked state lives in two places, the mCheckStates map
 * keyed by position and each bean's checked flag; the checkbox listener writes both. Every check
 * change posts an RxBusLikeChooseBean carrying the whole list, and unchecking a box by click also
 * posts an RxBusCheckBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusLikeChooseBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.adapter.HistoryAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class MyListAdapter extends BaseCollectAdapter<MyLikeBean, MyListAdapter.CookbookViewHolder> {

    /**
     * Maps adapter position to checked state. A position never stored reads as false, and entries
     * are not removed when the list changes.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public MyListAdapter(List<MyLikeBean> mList) {
    // The list is held by reference, so changes the caller makes to it appear at the next bind.
    super.mList = mList;
}

    @Override
    public void setSelect(boolean isCheck) {
        // Stores the same state for positions 0 to size-1. Only the map changes, not the beans'
        // flags, and the view is not refreshed here.
        for (int i = 0; i < mList.size(); i++) {
            mCheckStates.put(i, isCheck);
        }
    }

    @Override
    protected CookbookViewHolder getViewHolder(View itemView) {
        return new CookbookViewHolder(itemView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_cookbook;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The base type hands over a plain ViewHolder; the cast holds because getViewHolder only
        // creates CookbookViewHolder.
        CookbookViewHolder cHolder = (CookbookViewHolder) holder;
        cHolder.iv_play.setVisibility(View.GONE);
        MyLikeBean myLikeBean = mList.get(position);
        // A null entry stops binding after the play icon is hidden, so the other views keep the
        // recycled row's content.
        if (myLikeBean == null)
            return;
        String content = myLikeBean.getName();
        String follow_count = myLikeBean.getCollectionCount() + "";
        String see_count = myLikeBean.getBrowseCount() + "";

        if (isEdit) {
            cHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            cHolder.mCheckBox_item.setVisibility(View.GONE);
        }

        // Detached first so that restoring state on a recycled holder cannot fire the listener
        // left by the row it previously showed.
        cHolder.mCheckBox_item.setOnCheckedChangeListener(null);
        // The tag carries the bound position into the listener below, which reads it back instead
        // of capturing a value.
        cHolder.mCheckBox_item.setTag(position);
        //单选框
        cHolder.mCheckBox_item.setChecked(mCheckStates.get((Integer) cHolder.mCheckBox_item.getTag()));
        // Mirrors the new state into the bean and the map, then posts the full list so subscribers
        // can recount the selection.
        cHolder.mCheckBox_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                myLikeBean.setChecked(true);
            } else {
                myLikeBean.setChecked(false);
            }
            mCheckStates.put((Integer) buttonView.getTag(), isChecked);
            RxBus.get().post(new RxBusLikeChooseBean(mList));
        });
        // CompoundButton toggles before the click listener runs, so isChecked here is already the
        // new state.
        cHolder.mCheckBox_item.setOnClickListener(view -> {
            if (!cHolder.mCheckBox_item.isChecked()) {
                //取消选中的时候，全选框的勾都去掉
                RxBus.get().post(new RxBusCheckBean());
            } else {
                // Only a click that checks the box reaches the external callback, with the
                // position captured at bind time.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChildChecked(this, cHolder.mCheckBox_item, position);
                }
            }
        });
        GlideUtil.setRoundGrid(mContext, myLikeBean.getCover(), cHolder.iv_item, 3);
        cHolder.mTextView_des.setText(content);
        cHolder.mTextView_follow_count.setText(follow_count);
        cHolder.mTextView_see_count.setText(see_count);
        // The listener is attached by now, so if this changes the box's state it fires. That
        // writes the bean's flag back into mCheckStates and posts the list again; the bean's flag
        // therefore wins over the value restored from the map.
        cHolder.mCheckBox_item.setChecked(myLikeBean.isChecked());
        // The see and follow boxes are always shown checked; the counts beside them carry the
        // numbers.
        cHolder.mCheckBox_see.setChecked(true);
        cHolder.mCheckBox_follow.setChecked(true);

    }

    /**
     * Looks up the card's views once per holder so that each bind only sets their content.
     */
    public class CookbookViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item;
        private CheckBox mCheckBox_item;
        private TextView mTextView_des;
        private CheckBox mCheckBox_see;
        private TextView mTextView_see_count;
        private CheckBox mCheckBox_follow;
        private TextView mTextView_follow_count;
        private ImageView iv_play;

        public CookbookViewHolder(View itemView) {
            super(itemView);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            mCheckBox_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            mTextView_des = (TextView) itemView.findViewById(R.id.tv_content);
            mCheckBox_see = (CheckBox) itemView.findViewById(R.id.cb_see);
            mCheckBox_follow = (CheckBox) itemView.findViewById(R.id.cb_follow);
            mTextView_see_count = (TextView) itemView.findViewById(R.id.tv_see_count);
            mTextView_follow_count = (TextView) itemView.findViewById(R.id.tv_follow_count);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }


    /**
     * Each callback takes a HistoryAdapter rather than this adapter, plus the view and position
     * involved.
     */
    public interface OnItemClickListener {
        void onItemPlayClick(HistoryAdapter adapter, View itemView, int position);

        void onItemClick(HistoryAdapter adapter, View itemView, int position);

        void onItemSeeChecked(HistoryAdapter adapter, View itemView, int position);

        void onItemFollowChecked(HistoryAdapter adapter, View itemView, int position);
    }


}
