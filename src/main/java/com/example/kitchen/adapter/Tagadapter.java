/*
 * Shows a list of tag strings in R.id.tv_tag. Empty strings keep their slot but are made
 * invisible, so the tags after them do not shift.
 */
package com.example.kitchen.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class Tagadapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tagadapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_tag =helper.findView(R.id.tv_tag);
        // Items must be non-null, because isEmpty is called on each one directly.
        if (item.isEmpty()){
            tv_tag.setVisibility(View.INVISIBLE);
        }else {
            // Visibility is set back to VISIBLE because a recycled view may have been hidden for
            // an empty tag.
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item);
        }
    }
}
