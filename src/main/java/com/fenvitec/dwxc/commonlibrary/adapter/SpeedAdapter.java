/*
 * Lists SpeedBeaan options as text rows; a checked item is drawn in color_FF5E23 and others in
 * color_333333. A divider under each row is hidden for the last item only.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.SpeedBeaan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpeedAdapter extends BaseQuickAdapter<SpeedBeaan, BaseViewHolder> {
    public SpeedAdapter( List<SpeedBeaan> data) {
        super(R.layout.item_speed_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeedBeaan item) {
        TextView tv= holder.findView(R.id.speed_tv);
        View line = holder.findView(R.id.speed_line);
        if(item.isCheck()){
            tv.setTextColor(getContext().getResources().getColor(R.color.color_FF5E23));
        }else {
            tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        tv.setText(item.getSpeedStr());
        // The last position is compared with the data size at bind time, e.g. with 4 items only
        // position 3 hides its line.
        if(holder.getAdapterPosition()==getData().size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }

}
