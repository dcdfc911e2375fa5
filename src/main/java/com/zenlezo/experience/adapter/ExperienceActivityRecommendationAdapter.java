/*
 * Binds each recommended-activity bean to a card. The cover is loaded with Glide, using
 * default_square as placeholder and error image, and the activity and store names are filled in. A
 * time line is built from the start and end date values formatted as yyyy/MM/dd. The booking
 * button state is chosen the same way as in EventsExperienceAdapter. One SimpleDateFormat, built
 * in the constructor, is reused for every row.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 体验-推荐活动
 */
public class ExperienceActivityRecommendationAdapter extends BaseQuickAdapter<RecommendActivityQueryBean, BaseViewHolder> {

    /**
     * Created once per adapter and shared by every bind, so all rows format dates with the
     * yyyy/MM/dd pattern in the default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat;

    public ExperienceActivityRecommendationAdapter(int layoutResId, @Nullable List<RecommendActivityQueryBean> data) {
        super(layoutResId, data);
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendActivityQueryBean item) {

        Glide.with(getContext()).load(item.getActivityCover())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_activityCover));

        helper.setText(R.id.tv_activityName, item.getActivityName());
        helper.setText(R.id.tv_storeName, item.getStoreName());


        // Three cases are handled. When start and end dates are equal, one date is shown followed
        // by the start-end hours. When they differ and both are nonzero, a range of the form
        // "yyyy/MM/dd ~ yyyy/MM/dd" is shown. When either is 0, the output falls back to a single
        // date with the hours.
        if (item.getDateTime() == item.getEndDateTime()) {
            helper.setText(R.id.tv_time, simpleDateFormat.format(item.getDateTime()) + "  " + item.getStartTime() + "-" + item.getEndTime());
        }else if (item.getEndDateTime() != 0 && item.getDateTime() !=0) {               //说明有两个时间。又个开始时间和个截止时间
            helper.setText(R.id.tv_time, simpleDateFormat.format(item.getDateTime()) + " ~ " + simpleDateFormat.format(item.getEndDateTime()));
        } else {                                                                    //说明只有个一时间
            helper.setText(R.id.tv_time, simpleDateFormat.format(item.getDateTime()) + "  " + item.getStartTime() + "-" + item.getEndTime());

        }
        // A nonzero isPurchase always wins and shows the booked label on R.color.hui. With
        // isPurchase 0, isOverdue 1 and 2 also use R.color.hui with the closed and full labels.
        // Any other value uses R.color.hong with the sign-up label.
        int huiColor = getContext().getResources().getColor(R.color.hui);
        if (item.getIsPurchase() != 0) {
            helper.setBackgroundColor(R.id.layoutAppointment, huiColor);
            helper.setText(R.id.tv_appointment, "已预约");
        } else {
            if (item.getIsOverdue() == 1) {
                helper.setBackgroundColor(R.id.layoutAppointment, huiColor);
                helper.setText(R.id.tv_appointment, "已截止");
            } else if (item.getIsOverdue() == 2) {
                helper.setBackgroundColor(R.id.layoutAppointment, huiColor);
                helper.setText(R.id.tv_appointment, "已约满");
            } else {
                int hongColor = getContext().getResources().getColor(R.color.hong);
                helper.setBackgroundColor(R.id.layoutAppointment, hongColor);
                helper.setText(R.id.tv_appointment, "立即报名");
            }
        }

    }


}
