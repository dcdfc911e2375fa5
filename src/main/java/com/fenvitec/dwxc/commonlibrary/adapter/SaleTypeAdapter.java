/*
 * Shows strings one per row in the layout passed to the constructor, with the view divider hidden
 * under the last row.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SaleTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SaleTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // getLayoutPosition is zero-based, so with 4 items only position 3 hides its divider.
        helper.setGone(R.id.view, helper.getLayoutPosition()+1==getData().size());
    }
}
