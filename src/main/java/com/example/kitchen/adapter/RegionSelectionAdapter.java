/*
 * Renders each RegionSelectionBean as a city label whose text colour and frame depend on the
 * bean's select flag. The caller toggles the flag and refreshes the adapter to move the highlight.
 */
package com.example.kitchen.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.RegionSelectionBean;

import java.util.List;

public class RegionSelectionAdapter extends BaseQuickAdapter<RegionSelectionBean, BaseViewHolder> {

    public RegionSelectionAdapter(int layoutResId, @Nullable List<RegionSelectionBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RegionSelectionBean item) {

        TextView tv = helper.findView(R.id.tv_city);
        tv.setText(item.getCity());
        // Both branches set both the colour and the background. A recycled TextView therefore
        // never keeps the highlighted style from a selected city.
        if (item.getSelect()) {
            // The eight-digit form is ARGB, so the leading ff makes the colour fully opaque.
            tv.setTextColor(Color.parseColor("#ff9c1635"));
            tv.setBackground(getContext().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius2));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setBackground(getContext().getDrawable(R.drawable.frame_666666_w1_radius2));
        }

    }
}
