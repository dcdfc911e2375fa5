/*
 * Binds string tags into a text view wrapped in a card and hides null or empty tags with
 * INVISIBLE, so they keep their space. Recycled holders can switch between empty and non-empty
 * items. To handle this, the first time a holder shows an empty tag it saves the card colour and
 * text background in view tags and then whitens both. When that holder next shows text, it puts
 * the saved values back.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class OrangeTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrangeTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
        TextView tvText = helper.findView(R.id.tv_text);
        CardView cardView = helper.findView(R.id.card_view);

        // Empty tag: hide it
        if (item == null || item.equals("")) {
            tvText.setVisibility(View.INVISIBLE);
            cardView.setVisibility(View.INVISIBLE);
            // The values are saved only once. A later empty bind would otherwise save the white it
            // had already applied and lose the layout's original colours.
            if (cardView.getTag(R.id.card_view) == null) {
                cardView.setTag(R.id.card_view, cardView.getCardBackgroundColor());
                tvText.setTag(R.id.tv_text, tvText.getBackground());
            }
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            tvText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tvText.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            Object cardColor = cardView.getTag(R.id.card_view);
            // No saved tag means this holder has never been whitened, so it still has the layout's
            // own colours and nothing needs restoring.
            if (cardColor != null) {
                cardView.setCardBackgroundColor((ColorStateList) cardColor);
                tvText.setBackground((Drawable) tvText.getTag(R.id.tv_text));
            }
        }
    }
}
