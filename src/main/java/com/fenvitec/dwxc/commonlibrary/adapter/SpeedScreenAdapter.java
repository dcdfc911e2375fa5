/*
 * Lists SpeedBeaan options as text rows from item_speed_screen_layout, showing a checked item in
 * color_FF5E23 and others in white, with no divider.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.SpeedBeaan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpeedScreenAdapter extends BaseQuickAdapter<SpeedBeaan, BaseViewHolder> {
    public SpeedScreenAdapter(List<SpeedBeaan> data) {
        super(R.layout.item_speed_screen_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeedBeaan item) {
        TextView tv= holder.findView(R.id.speed_tv);
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if(item.isCheck()){
            tv.setTextColor(getContext().getResources().getColor(R.color.color_FF5E23));
        }else {
            tv.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        tv.setText(item.getSpeedStr());
    }
}
