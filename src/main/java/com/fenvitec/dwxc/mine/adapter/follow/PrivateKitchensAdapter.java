/*
 * Shows a list of PrivateKitchensBean rows, each with a check box that is visible only while the
 * inherited isEdit flag is set. BaseCollectAdapter supplies mList, isEdit and isSelect_all, and
 * this class gives it the row layout and holder through getLayoutRes and getViewHolder. Check
 * state is stored on each bean rather than on the view, so it survives row recycling and can be
 * read back from the list.
 */
package com.fenvitec.dwxc.mine.adapter.follow;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.PrivateKitchensBean;

import java.util.List;

public class PrivateKitchensAdapter extends BaseCollectAdapter<PrivateKitchensBean, PrivateKitchensAdapter.PrivateKitchensViewHolder> {

    /**
     * Keeps the caller's list reference as mList, not a copy, so later changes to that list appear
     * once the adapter is notified.
     */
    public PrivateKitchensAdapter(List<PrivateKitchensBean> mList) {
        this.mList = mList;
    }

    @Override
    protected PrivateKitchensAdapter.PrivateKitchensViewHolder getViewHolder(View view) {
        return new PrivateKitchensAdapter.PrivateKitchensViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_follow_private_kitchen;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PrivateKitchensAdapter.PrivateKitchensViewHolder viewHolder = (PrivateKitchensAdapter.PrivateKitchensViewHolder) holder;
        PrivateKitchensBean bean = mList.get(position);
        if (isEdit) {
            viewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox_item.setVisibility(View.GONE);
        }
        // A tap is kept on the bean. 1 checks every row and 2 unchecks every row, on the bean too
        // so the choice outlives recycling; other values show the bean's own checked state.
        viewHolder.mCheckBox_item.setOnCheckedChangeListener((compoundButton, b) -> bean.setChecked(b));
        // The listener is attached before any setChecked call below. Because setChecked fires it
        // when the state changes, the write goes to this row's bean and not to a bean left over
        // from the holder's previous binding.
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

    public class PrivateKitchensViewHolder extends RecyclerView.ViewHolder {

        private CheckBox mCheckBox_item;

        public PrivateKitchensViewHolder(View view) {
            super(view);
            mCheckBox_item = view.findViewById(R.id.cb_item);
        }
    }
}
