/*
 * Binds recommended-course records to list rows. Each row gets a cover image with a fallback
 * drawable, the course name and store, a formatted date with a start-end time range, and a
 * booked-over-capacity count. It then sets the booking button's colour and label through four
 * separate checks run in order, so a later match overwrites an earlier one.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CourseRecommendationAdapter2 extends BaseQuickAdapter<RecommendCourseQueryBean, BaseViewHolder> {

    /**
     * Pattern yields year, month and day separated by slashes; one formatter is kept per adapter
     * and reused for every row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public CourseRecommendationAdapter2(int layoutResId, List<RecommendCourseQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseQueryBean item) {
        Glide.with(getContext()).load(item.getCoverPicture())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_coverPicture));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_storeName, item.getStoreName());
        // The date-time value becomes a Long, which SimpleDateFormat.format treats as milliseconds
        // since the epoch; two spaces separate the date from the time range.
        helper.setText(R.id.time, simpleDateFormat.format(Long.valueOf(item.getDateTime())) + "  "
                + item.getStartTime() + "-" + item.getEndTime());

        helper.setText(R.id.tv_number, item.getCourseStrain() + "/" + item.getCourseNum() + "人");

        Logger.d("课程推荐 ：count = %d , number = %d , isPurchase = %d , isOverdue = %d , ",
                item.getCount(), item.getNumber(), item.getIsPurchase(), item.getIsOverdue());


        // The four button checks are independent ifs, so the last matching one wins: a purchased
        // course shows "已预约" even when it is also overdue or full.
        if (item.getIsOverdue() == 1) {
            int color = getContext().getResources().getColor(R.color.hui);
            helper.setBackgroundColor(R.id.btnCardView, color);
            helper.setText(R.id.tv_CardView, "已截止");
        }

        // Example: count 10 and number 10 marks the course full; if isPurchase is also 1, the
        // check below replaces this label.
        if (Integer.valueOf(item.getCount()) >= Integer.valueOf(item.getNumber())) {
            int color = getContext().getResources().getColor(R.color.hui);
            helper.setBackgroundColor(R.id.btnCardView, color);
            helper.setText(R.id.tv_CardView, "已约满");
        }

        // The orange "book now" state needs free places, not overdue and not purchased, all at
        // once.
        if (Integer.valueOf(item.getCount()) < Integer.valueOf(item.getNumber()) && item.getIsOverdue() == 0 && item.getIsPurchase() == 0) {
            int color = getContext().getResources().getColor(R.color.cheng);
            helper.setBackgroundColor(R.id.btnCardView, color);
            helper.setText(R.id.tv_CardView, "立即预约");
        }

        if (item.getIsPurchase() == 1) {
            int color = getContext().getResources().getColor(R.color.hui);
            helper.setBackgroundColor(R.id.btnCardView, color);
            helper.setText(R.id.tv_CardView, "已预约");
        }
    }
}
