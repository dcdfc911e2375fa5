/*
 * Renders each ChefScheduleListBean as a date row with a nested ScheduleTwoAdapter for its time
 * slots. The inner adapter is given the item's own list. The click callbacks write the new state
 * into that same list and then refresh one row, so the displayed choice and the bean data stay in
 * step.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ChefScheduleListBean;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<ChefScheduleListBean, BaseViewHolder> {

    public ScheduleAdapter(int layoutResId, @Nullable List<ChefScheduleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChefScheduleListBean item) {
        helper.setText(R.id.tv_name, item.getScheduleDate());
        List<ChefScheduleListBean.KmsChefScheduleListBean> kmsChefScheduleList = item.getKmsChefScheduleList();
        RecyclerView rv = helper.findView(R.id.rv);
        // A new inner adapter is created per bind and shares kmsChefScheduleList by reference with
        // the callbacks below.
        ScheduleTwoAdapter scheduleTwoAdapter = new ScheduleTwoAdapter(R.layout.adapter_schedule_two, kmsChefScheduleList);
        scheduleTwoAdapter.setIClickListener(new ScheduleTwoAdapter.ClickListener() {
            @Override
            public void onClickKongXiang(int layoutPosition) {
                // Setting state to 1 and then notifying re-runs ScheduleTwoAdapter.convert for
                // that row, which gives R.id.iv the selected drawable. layoutPosition is used
                // directly as the list index.
                kmsChefScheduleList.get(layoutPosition).setState(1);
                scheduleTwoAdapter.notifyItemChanged(layoutPosition);
            }

            @Override
            public void onClickMeiKong(int layoutPosition) {
                // State 0 is the mirror case: the inner adapter redraws the row with
                // R.id.iv_meikong selected and R.id.iv disabled.
                kmsChefScheduleList.get(layoutPosition).setState(0);
                scheduleTwoAdapter.notifyItemChanged(layoutPosition);
            }
        });
        rv.setAdapter(scheduleTwoAdapter);
    }
}
