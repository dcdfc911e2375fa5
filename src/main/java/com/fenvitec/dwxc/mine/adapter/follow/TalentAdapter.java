/*
 * Shows TalentBean rows whose check box is visible only while the inherited isEdit flag is set,
 * and binds check state the same way PrivateKitchensAdapter does. BaseCollectAdapter provides
 * mList, isEdit and isSelect_all, and takes the layout and holder from getLayoutRes and
 * getViewHolder. Each tick is stored on its bean, so the selection survives recycling and can be
 * read from the list afterwards.
 */
package com.fenvitec.dwxc.mine.adapter.follow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.TalentBean;

import java.util.List;

public class TalentAdapter extends BaseCollectAdapter<TalentBean, TalentAdapter.TalentViewHolder> {

    public TalentAdapter(List<TalentBean> mList) {
        this.mList = mList;
    }

    @Override
    protected TalentAdapter.TalentViewHolder getViewHolder(View view) {
        return new TalentAdapter.TalentViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_follow_talent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TalentAdapter.TalentViewHolder viewHolder = (TalentAdapter.TalentViewHolder) holder;
        TalentBean bean = mList.get(position);
        if (isEdit) {
            viewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox_item.setVisibility(View.GONE);
        }
        // A tap is kept on the bean. 1 selects all and 2 deselects all, updating bean and box
        // together; any other value shows the bean's own check state.
        viewHolder.mCheckBox_item.setOnCheckedChangeListener((compoundButton, b) -> bean.setChecked(b));
        // The listener has to be set before this point. setChecked fires it when the state
        // changes, and it must write to this position's bean rather than to the one a recycled
        // holder was last bound to.
        if (isSelect_all == 1) {
            bean.setChecked(true);
            viewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            bean.setChecked(false);
            viewHolder.mCheckBox_item.setChecked(false);
        } else {
            viewHolder.mCheckBox_item.setChecked(bean.isChecked());
        }
    }

    public class TalentViewHolder extends RecyclerView.ViewHolder {

        private CheckBox mCheckBox_item;

        private final ImageView iv_head;
        private final TextView tv_nickName;

        /**
         * Looks up the row's check box, avatar image and nickname text once per inflated row, so
         * later binds do not search the view tree again.
         */
        public TalentViewHolder(View view) {
            super(view);
            mCheckBox_item = view.findViewById(R.id.cb_item);
            iv_head = view.findViewById(R.id.iv_head);
            tv_nickName = view.findViewById(R.id.tv_nickName);
        }


    }

}
