/*
 * Binds a list of dates in which each row shows its date text and marks the selected entry.
 */
package com.zenlezo.experience.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.QueryCourseListInfoBean;

import java.util.List;

public class RvDayaAdapter extends BaseQuickAdapter<QueryCourseListInfoBean.CourseInfoBean, BaseViewHolder> {
    public RvDayaAdapter(int layoutResId, List<QueryCourseListInfoBean.CourseInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, QueryCourseListInfoBean.CourseInfoBean item) {
        // Selected rows use the accent text color and show the icon. Other rows use dark gray and
        // remove the icon from the layout. Both branches set both properties, so a recycled row
        // never keeps the previous item's look.
        if (item.getSelect()) {
            viewHolder.setTextColor(R.id.tv_data, Color.parseColor("#9C1635"));
            viewHolder.setGone(R.id.iv_icon,false);
        }else{
            viewHolder.setTextColor(R.id.tv_data, Color.parseColor("#333333"));
            viewHolder.setGone(R.id.iv_icon,true);
        }
        viewHolder.setText(R.id.tv_data,item.getDatetime());
    }
}
