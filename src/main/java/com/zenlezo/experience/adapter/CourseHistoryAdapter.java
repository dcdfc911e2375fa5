package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.CourseCardRecordQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One visit made with a course card: course, card, class date with its time span, and the number
 * of people who came.
 */
public class CourseHistoryAdapter extends BaseQuickAdapter<CourseCardRecordQueryBean, BaseViewHolder> {

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CourseHistoryAdapter(int layoutResId, List<CourseCardRecordQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCardRecordQueryBean item) {
        helper.setText(R.id.tv_courseName, item.getCourseName());
        helper.setText(R.id.tv_name, item.getCardName());
        helper.setText(R.id.tv_date, simpleDateFormat.format(item.getCourseDate()) + "  "
                + item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.tv_num, item.getInCount() + "人");
    }
}
