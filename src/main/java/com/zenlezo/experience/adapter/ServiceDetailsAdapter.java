/*
 * Binds recommended activity cards with name, store, a two-way type label, a cover image and an
 * appointment button. The button's label and background follow the purchase and deadline state.
 * Each bind also logs the counters involved in that choice.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;

import java.util.List;

public class ServiceDetailsAdapter extends BaseQuickAdapter<RecommendActivityQueryBean, BaseViewHolder> {

    public ServiceDetailsAdapter(int layoutResId, List<RecommendActivityQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RecommendActivityQueryBean bean) {
        viewHolder.setText(R.id.tv_name, bean.getActivityName());
        viewHolder.setText(R.id.tv_storeName, bean.getStoreName());
        // Only type 1 gets the parent-child label. Every other value shows the competition label.
        viewHolder.setText(R.id.tv_type, bean.getActivityType() == 1 ? "亲子活动" : "比赛活动");
        Glide.with(getContext())
                .load(bean.getActivityCover())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) viewHolder.getView(R.id.image_coverPicture));
        Logger.d("活动推荐 ：count = %d , number = %d , isPurchase = %d , isOverdue = %d , " , bean.getCount() , bean.getNumber() , bean.getIsPurchase() , bean.getIsOverdue());

        int color1 = getContext().getResources().getColor(R.color.hui);
        // Any non-zero purchase flag takes precedence over the overdue state. Otherwise, overdue 1
        // means closed and 2 means full, both on the gray background. Any other value shows the
        // sign-up label on the hong color, so isPurchase 0 with isOverdue 0 gives the sign-up
        // state.
        if (bean.getIsPurchase() != 0) {
            viewHolder.setBackgroundColor(R.id.layoutAppointment , color1);
            viewHolder.setText(R.id.tv_appointment , "已预约");
        } else {
            if(bean.getIsOverdue() == 1) {//已截止
                viewHolder.setBackgroundColor(R.id.layoutAppointment , color1);
                viewHolder.setText(R.id.tv_appointment , "已截止");
            } else  if(bean.getIsOverdue() == 2){ //已满约
                viewHolder.setBackgroundColor(R.id.layoutAppointment , color1);
                viewHolder.setText(R.id.tv_appointment , "已约满");
            }else {//可预约
                int color = getContext().getResources().getColor(R.color.hong);
                viewHolder.setBackgroundColor(R.id.layoutAppointment, color);
                viewHolder.setText(R.id.tv_appointment , "立即报名");
            }
        }
    }
}
