/*
 * Binds each booking time slot to a date row whose selected state, text color and indicator view
 * all follow the bean's select flag. Selected slots show dark red text with the indicator visible.
 * Unselected slots use grey text, and the indicator is set to GONE, which removes it from the
 * layout instead of only hiding it.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.ActivityAndCourseDetailBean;

import java.util.List;

public class DateSelectAdapter  extends BaseQuickAdapter<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean, BaseViewHolder> {

    private static final String TAG = "DateSelectAdapter";

    public DateSelectAdapter(int layoutResId, @Nullable List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean data) {
        TextView mTvData;
        mTvData = helper.findView(R.id.tv_date);
        LinearLayout mLlData = helper.findView(R.id.ll_date);
        View mView= helper.findView(R.id.view);
        Log.d(TAG, "convertadsadas: "+data.getSelect());
        // Marking the row selected lets any state-dependent drawable inside it follow the flag.
        // The text color and indicator are set explicitly in both branches below, so a recycled
        // row is always reset.
        mLlData.setSelected(data.getSelect());
        mTvData.setText(data.getBookingTime());
        if (data.getSelect()){
            mTvData.setTextColor(Color.parseColor("#9C1635"));
            mView.setVisibility(View.VISIBLE);
        }else {
            mTvData.setTextColor(Color.parseColor("#333333"));
            mView.setVisibility(View.GONE);
        }
    }

}
