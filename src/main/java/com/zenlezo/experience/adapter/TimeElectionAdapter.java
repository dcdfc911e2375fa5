/*
 * Binds store time slots as selectable chips: each row shows the slot's time text and swaps its
 * background between a framed style when the item's select flag is true and a plain style
 * otherwise.
 */
package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.QueryCourseInfoBean;

import java.util.List;

public class TimeElectionAdapter extends BaseQuickAdapter<QueryCourseInfoBean.StoreInfoBean, BaseViewHolder> {
    public TimeElectionAdapter(int layoutResId, List<QueryCourseInfoBean.StoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCourseInfoBean.StoreInfoBean item) {
        // Both branches set the background, so a reused chip drops the previous slot's look; a
        // changed flag only shows after the row is rebound.
        if (item.getSelect()){
            helper.setBackgroundResource(R.id.tv_data,R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        }else {
            helper.setBackgroundResource(R.id.tv_data,R.drawable.bg_fffafafa__radius5);
        }
        helper.setText(R.id.tv_data,item.getTime());
    }
}
