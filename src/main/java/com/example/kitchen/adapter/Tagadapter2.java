/*
 * Puts each string straight into R.id.tv_tag, with no special handling of empty strings.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class Tagadapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tagadapter2(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // An empty string still takes up a visible slot.
        helper.setText(R.id.tv_tag,item);
    }
}
