/*
 * Binds each WholeCourseQueryBean to one row. Glide loads the cover, the texts are filled in, and
 * a status string chosen by fixed precedence decides which of the two buttons shows.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.WholeCourseQueryBean;

import java.util.List;

/**
 * A course of the course list: cover, name, store, price and headcount. btnCardView books it;
 * a course that is booked, closed or full shows null_btnCardView with the reason instead.
 */
public class CourseInfoAdapter extends BaseQuickAdapter<WholeCourseQueryBean, BaseViewHolder> {

    public CourseInfoAdapter(int layoutResId, List<WholeCourseQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeCourseQueryBean item) {
        // The same default square is shown while the image loads and when the load fails.
        Glide.with(getContext()).load(item.getActivityCover())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_coverPicture));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_storeName, item.getStoreName());
        helper.setText(R.id.tv_price, "¥" + item.getAmount());
        helper.setText(R.id.tv_number, item.getCount() + "/" + item.getNumber() + "人");
        // Precedence runs booked, then closed, then full: a course with isPurchase 1 and isOverdue
        // 1 shows 已预约. A null state means the course can be booked.
        String state = null;
        if (item.getIsPurchase() == 1) {
            state = "已预约";
        } else if (item.getIsOverdue() == 1) {
            state = "已截止";
        } else if (item.getCount() != null && item.getCount().equals(item.getNumber())) {
            state = "已约满";
        }
        helper.setGone(R.id.btnCardView, state != null);
        helper.setGone(R.id.null_btnCardView, state == null);
        if (state != null) {
            helper.setText(R.id.tv_nulltoPlay, state);
        }
    }
}
