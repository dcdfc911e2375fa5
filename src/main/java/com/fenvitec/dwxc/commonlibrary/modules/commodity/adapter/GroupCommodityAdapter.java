/*
 * Lists open group-buy records, one item_commodity_group_layout row each. A row shows how many
 * more people the group needs, up to two member avatars, a divider and a live countdown to the
 * record's invalid time. Each countdown is a CountDownTimer stored as a tag on the row view, so
 * rebinding a recycled row cancels its old timer before starting a new one.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.GroupActivityBean;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *  团购活动列表
 */
public class GroupCommodityAdapter extends BaseQuickAdapter<GroupActivityBean.RecordDtoListBean, BaseViewHolder> {

    public GroupCommodityAdapter() {
        super(R.layout.item_commodity_group_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupActivityBean.RecordDtoListBean item) {
        ImageView group_img1 = helper.findView(R.id.group_img1);
        ImageView group_img2 = helper.findView(R.id.group_img2);
        TextView group_num_tv = helper.findView(R.id.group_num_tv);
        TextView group_time_tv = helper.findView(R.id.group_time_tv);
        Button group_btn = helper.findView(R.id.group_btn);
        View line = helper.findView(R.id.line);

        group_num_tv.setText("还差" + item.getDifference() + "人成团");
        // The divider is hidden only on the last row; with three records, position 2 hides it
        // while positions 0 and 1 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The first member is read in both branches, so each record needs at least one related
        // member. With exactly one member, the second image gets an empty path; with two or more,
        // only the first two are shown.
        if (item.getRelateMemberDtos().size() == 1) {
            GlideUtil.setCircleGrid(getContext(), item.getRelateMemberDtos().get(0).getMemberHead(), group_img1);
            GlideUtil.setCircleGrid(getContext(), "", group_img2);
        } else {
            GlideUtil.setCircleGrid(getContext(), item.getRelateMemberDtos().get(0).getMemberHead(), group_img1);
            GlideUtil.setCircleGrid(getContext(), item.getRelateMemberDtos().get(1).getMemberHead(), group_img2);
        }

        long currentTime = System.currentTimeMillis();
        // The invalid time must be a string in the "yyyy-MM-dd HH:mm:ss" pattern for the
        // conversion to a timestamp.
        long invalidTime = DateUtils.dateToTimeStamp(item.getInvalidTime(), "yyyy-MM-dd HH:mm:ss");
        long distanceTime = CountTimeUtil.getDistanceTime(currentTime, invalidTime);
        // Ticks every 1000 ms and shows the remaining time as hour:minute:second. The timer this
        // holder started before is cancelled first.
        Object oldTimer = helper.itemView.getTag(R.id.group_time_tv);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // If the remaining time is zero or less, CountDownTimer finishes without a tick and
        // onFinish does nothing, so the time text is not updated.
        CountDownTimer timer = new CountDownTimer(distanceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                group_time_tv.setText(CountTimeUtil.formatHour(millisUntilFinished) + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":" +CountTimeUtil.formatSecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        // The tag is keyed by the time view's id so it does not clash with other tags on the row;
        // the next bind of this holder reads it back to cancel this timer.
        helper.itemView.setTag(R.id.group_time_tv, timer);

    }
}
