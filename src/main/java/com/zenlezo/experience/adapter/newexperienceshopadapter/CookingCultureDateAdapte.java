/*
 * Binds each time-slot bean to a row that shows its time text. The bean's select flag sets the
 * row's selected state, the text color (dark red when selected, dark grey otherwise) and the
 * background drawable. convert reads only the bean, so to change the selection, update the beans
 * and notify the adapter so the rows rebind.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.CourseTimeSelectBean;

import java.util.List;

/**
 * 时间段选择适配器
 * */
public class CookingCultureDateAdapte extends BaseQuickAdapter<CourseTimeSelectBean, BaseViewHolder> {
    public CookingCultureDateAdapte(int layoutResId, @Nullable List<CourseTimeSelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTimeSelectBean data) {
        LinearLayout layoutContent = helper.findView(R.id.layoutContent);
        TextView tv = helper.findView(R.id.tv);
        layoutContent.setSelected(data.isSelect());
        tv.setText(data.getTime());
        // Both branches set both the color and the background, so a recycled row never keeps the
        // styling of the item it showed before.
        if (data.isSelect()) {
            tv.setTextColor(Color.parseColor("#9C1635"));
            layoutContent.setBackgroundResource(R.drawable.bg_course_select_time_fff0f3);
        } else {
            tv.setTextColor(Color.parseColor("#ff333333"));
            layoutContent.setBackgroundResource(R.drawable.bg_no_select_indicator);
        }
    }
}
