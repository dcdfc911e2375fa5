/*
 * Binds tag strings to a text row, where null or empty tags become invisible white placeholders
 * and real tags get their saved background back.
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

public class RedTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RedTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
        TextView tv_text = helper.findView(R.id.tv_text);
        if (item==null||item.equals("")){
            tv_text.setVisibility(View.INVISIBLE);
            // The original background is saved in the view's tag only on the first empty bind, so
            // later white fills never overwrite the saved drawable.
            if (tv_text.getTag()==null) tv_text.setTag(new Drawable[]{tv_text.getBackground()});
            tv_text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            tv_text.setVisibility(View.VISIBLE);
            // If this view was never blanked, its tag holds no saved array and the layout's own
            // background stays as it is.
            if (tv_text.getTag() instanceof Drawable[]) tv_text.setBackground(((Drawable[]) tv_text.getTag())[0]);
        }
    }
}
