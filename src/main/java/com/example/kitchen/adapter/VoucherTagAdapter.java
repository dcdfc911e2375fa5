/*
 * Binds each tag string to R.id.tv_tag, one string per row.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class VoucherTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VoucherTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag,item);
    }
}
