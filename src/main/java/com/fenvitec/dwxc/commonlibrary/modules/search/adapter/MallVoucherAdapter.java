/*
 * Binds a list of strings, writing each one into the tv_price1 text view of the item layout passed
 * in by the caller.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MallVoucherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallVoucherAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_price1, item);
    }
}
