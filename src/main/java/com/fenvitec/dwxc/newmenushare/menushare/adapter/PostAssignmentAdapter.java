/*
 * Shows picked image paths in a grid, with one trailing upload tile while fewer than nine are
 * picked. Row count and tile placement depend on the size of the same list passed to the base
 * adapter.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PostAssignmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Row cap; reaching it also removes the upload tile.
     */
    private int mCountLimit = 9;
    private List<String> mData;
    public PostAssignmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The last row is the upload tile only while the list is under the cap. For example, 4
        // paths give 5 rows with row 4 showing the upload icon, while 9 paths give 9 image rows.
        if (helper.getLayoutPosition() == getItemCount() - 1 && mData.size() < mCountLimit ) {
            View iv_img = helper.getView(R.id.iv_img);
            iv_img.setBackgroundResource(R.mipmap.iv_shangchuan);

        } else {
            GlideUtil.setGrid(getContext(), item, (ImageView) helper.getView(R.id.iv_img));
        }
    }


    @Override
    public int getItemCount() {

        // 9 or more paths still give 9 rows.
        if (mData != null) {
            if (mData.size() >= mCountLimit) {
                return mCountLimit;
            }
        }

        // A null list still yields one row, the upload tile.
        if (mData != null) {
            return 1 + mData.size();
        } else {
            return 1;
        }

    }
}
