/*
 * Shows one bookable time slot per row as "start-end". The item's select flag drives both the
 * container's selected state and the text colour and background. The flag lives on the item
 * itself, so code that changes it has to rebind the row before the new style appears.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.ActivityAndCourseDetailBean;

import java.util.List;

public class TimeSelectAdapter extends BaseQuickAdapter<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean,
        BaseViewHolder> {

    public TimeSelectAdapter(int layoutResId, @Nullable List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean item) {
        TextView tvTime = helper.findView(R.id.tv_time);
        RelativeLayout rlTime = helper.findView(R.id.ll_time);

        // setSelected lets any state-dependent drawable on the container follow the flag, while
        // the text view's colours are set by hand below. Example: slots 09:00 and 10:00 show
        // "09:00-10:00".
        rlTime.setSelected(item.getSelect());
        tvTime.setText(item.getStartTimeSlot() + "-" + item.getEndTimeSlot());

        // Both branches set the colour and background, so a recycled row cannot keep the other
        // state's style.
        if (item.getSelect()) {
            tvTime.setTextColor(Color.parseColor("#9C1635"));
            tvTime.setBackgroundResource(R.drawable.bg_corner_border_fff0f3);
        } else {
            tvTime.setTextColor(Color.parseColor("#333333"));
            tvTime.setBackgroundResource(R.drawable.bg_corner_fafafa10_5);
        }
    }
}
