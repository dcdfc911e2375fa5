/*
 * Draws one time slot of a schedule day: a meal label chosen from timeSlot, plus either a pair of
 * two-way choice controls or, in state 2, a single booked label. Clicks on either control only
 * report the row's layout position through ClickListener. The owner changes the bean and calls
 * notifyItemChanged, and convert then redraws from the new state.
 */
package com.example.kitchen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ChefScheduleListBean;

import java.util.List;

public class ScheduleTwoAdapter extends BaseQuickAdapter<ChefScheduleListBean.KmsChefScheduleListBean, BaseViewHolder> {



    List<ChefScheduleListBean.KmsChefScheduleListBean> datas;

    public ScheduleTwoAdapter(int layoutResId, @Nullable List<ChefScheduleListBean.KmsChefScheduleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChefScheduleListBean.KmsChefScheduleListBean item) {
        // Only values 1 to 4 set a label. Any other value leaves tv_timeSlot with whatever text
        // the recycled view last had.
        int timeSlot = item.getTimeSlot();
        switch (timeSlot) {
            case 1:
                helper.setText(R.id.tv_timeSlot, "午餐");
                break;
            case 2:
                helper.setText(R.id.tv_timeSlot, "下午茶");
                break;
            case 3:
                helper.setText(R.id.tv_timeSlot, "晚餐");
                break;
            case 4:
                helper.setText(R.id.tv_timeSlot, "夜宵");
                break;
        }
        int state = item.getState();
        // States 0 and 1 show both choice pairs and swap which icon gets the selected drawable.
        // State 2 hides both pairs and shows tv_yiyuyue. Any other state changes nothing, so the
        // previous row's visibility stays.
        switch (state) {
            case 0:
                helper.setBackgroundResource(R.id.iv, R.drawable.disable);
                helper.setVisible(R.id.iv, true);
                helper.setVisible(R.id.tv_youkong, true);
                helper.setBackgroundResource(R.id.iv_meikong, R.drawable.selected);
                helper.setVisible(R.id.iv_meikong, true);
                helper.setVisible(R.id.tv_meikong, true);
                helper.setGone(R.id.tv_yiyuyue, true);
                break;
            // This is the same layout as state 0 with the selected and disabled drawables swapped
            // between R.id.iv and R.id.iv_meikong.
            case 1:
                helper.setBackgroundResource(R.id.iv, R.drawable.selected);
                helper.setVisible(R.id.iv, true);
                helper.setVisible(R.id.tv_youkong, true);
                helper.setBackgroundResource(R.id.iv_meikong, R.drawable.disable);
                helper.setVisible(R.id.iv_meikong, true);
                helper.setVisible(R.id.tv_meikong, true);
                helper.setGone(R.id.tv_yiyuyue, true);
                break;
            // Because the choice views are gone in this state, their click listeners cannot fire
            // for a row in state 2.
            case 2:
                helper.setBackgroundResource(R.id.iv, R.drawable.disable);
                helper.setGone(R.id.iv, true);
                helper.setGone(R.id.tv_youkong, true);
                helper.setBackgroundResource(R.id.iv_meikong, R.drawable.disable);
                helper.setGone(R.id.iv_meikong, true);
                helper.setGone(R.id.tv_meikong, true);
                helper.setVisible(R.id.tv_yiyuyue, true);
                break;
        }


        // getView is used, rather than findView, so a missing id fails here at bind time instead
        // of producing a null later.
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_youkong = helper.getView(R.id.tv_youkong);
        ImageView iv_meikong = helper.getView(R.id.iv_meikong);
        TextView tv_meikong = helper.getView(R.id.tv_meikong);


        // The listeners are reattached on every bind. They read getLayoutPosition when the click
        // happens, so a row that has moved reports its current position.
        iv.setOnClickListener(v -> {
            if (IClickListener != null) {
                IClickListener.onClickKongXiang(helper.getLayoutPosition());
            }
        });
        tv_youkong.setOnClickListener(v -> {
            if (IClickListener != null) {
                IClickListener.onClickKongXiang(helper.getLayoutPosition());
            }
        });
        iv_meikong.setOnClickListener(v -> {
            if (IClickListener != null) {
                IClickListener.onClickMeiKong(helper.getLayoutPosition());
            }
        });
        tv_meikong.setOnClickListener(v -> {
            if (IClickListener != null) {
                IClickListener.onClickMeiKong(helper.getLayoutPosition());
            }
        });

    }

    /**
     * A callback can be set at any time. Every click checks it for null, so clicks made before it
     * is set are ignored.
     */
    private ClickListener IClickListener;

    public void setIClickListener(ClickListener IClickListener) {
        this.IClickListener = IClickListener;
    }

    /**
     * The owner of this adapter receives click positions here and decides the new state itself.
     */
    public interface ClickListener {


        /**
         * Called from both R.id.iv and R.id.tv_youkong with the clicked row's layout position.
         */
        void onClickKongXiang(int layoutPosition);

        /**
         * Called from both R.id.iv_meikong and R.id.tv_meikong with the clicked row's layout
         * position.
         */
        void onClickMeiKong(int layoutPosition);
    }
}
