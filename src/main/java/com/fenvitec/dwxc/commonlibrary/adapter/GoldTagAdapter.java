/*
 * Shows string tags in a caller-supplied layout containing tv_text, hiding null or empty tags
 * while keeping their space. The first bind of a view saves its original background in a view tag.
 * A recycled view that was hidden with a white background then gets that saved background back
 * when it shows a non-empty tag.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoldTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoldTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text ,item);
        TextView tv_text = (TextView) helper.findView(R.id.tv_text);
        // The background is saved before anything changes it, so the stored drawable is the
        // layout's own background, not the white one set below.
        if (tv_text.getTag(R.id.tv_text) == null) {
            tv_text.setTag(R.id.tv_text, new Drawable[]{tv_text.getBackground()});
        }
        if(item == null || item.equals("")){
            // INVISIBLE, unlike GONE, keeps the cell's size, so the empty tag still takes up its
            // slot.
            tv_text.setVisibility(View.INVISIBLE);
            tv_text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setBackground(((Drawable[]) tv_text.getTag(R.id.tv_text))[0]);
        }
    }
}
