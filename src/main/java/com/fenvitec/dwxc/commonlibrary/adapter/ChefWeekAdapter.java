/*
 * Binds a list of week entries to the chef schedule layout and shows each entry's name in the week
 * text view.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChefWeekAdapter extends BaseQuickAdapter<WeekListBean, BaseViewHolder> {
    public ChefWeekAdapter(List<WeekListBean> data) {
        // The layout is fixed here, so callers pass only the data.
        super(R.layout.adapter_chef_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeekListBean item) {
        holder.setText(R.id.tv_week, item.getName());
    }

}
