/*
 * Draws the month chips as the number followed by 月, painting the chip at position `select` with a
 * red frame and text and every other chip grey. Callers change `select` and then notify the
 * adapter to repaint.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.graphics.Color;

import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuShqoAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    /**
     * Position of the highlighted chip; it starts at 0, so the first month is highlighted before
     * any tap.
     */
    private int select = 0;

    public YuShqoAdapter(List<Integer> data) {
        super(R.layout.adapter_yushao, data);
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        holder.setText(R.id.tv_coucher_name, integer + "月");
        // The position is looked up from the item value, not read from the holder.
        if (getItemPosition(integer) == select) {
            holder.setBackgroundResource(R.id.tv_coucher_name, R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14);
            holder.setTextColor(R.id.tv_coucher_name, Color.parseColor("#ff9c1635"));
        } else {
            holder.setBackgroundResource(R.id.tv_coucher_name, R.drawable.bg_fff5f5f5_radius14);
            holder.setTextColor(R.id.tv_coucher_name, Color.parseColor("#ff333333"));
        }
    }
}
