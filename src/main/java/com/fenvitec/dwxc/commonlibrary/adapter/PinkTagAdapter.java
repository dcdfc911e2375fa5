/*
 * Binds string tags into a single text view and hides null or empty tags with INVISIBLE, so they
 * keep their space. It saves the view's original background on the holder's first bind. When a
 * recycled view that was whitened for an empty tag later shows real text, that saved background is
 * put back.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PinkTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PinkTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView tvText = baseViewHolder.findView(R.id.tv_text);
        // The background is captured on the first bind, before anything whitens it. Wrapping it in
        // an array keeps the tag non-null even when the background itself is null. That way, a
        // later bind never takes the whitened view for an unsaved one and captures white instead.
        if (tvText.getTag(R.id.tv_text) == null) {
            tvText.setTag(R.id.tv_text, new Drawable[]{tvText.getBackground()});
        }
        baseViewHolder.setText(R.id.tv_text, item);
        if (item == null || item.equals("")) {
            tvText.setVisibility(View.INVISIBLE);
            tvText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tvText.setVisibility(View.VISIBLE);
            // Puts back the background saved on the first bind, undoing any white applied while
            // this holder showed an empty tag.
            tvText.setBackground(((Drawable[]) tvText.getTag(R.id.tv_text))[0]);
        }
    }
}
