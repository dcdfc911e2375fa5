/*
 * Lists operation steps as text rows in item_appoint_step_layout, pairing each step string with a
 * 1-based step number.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 *  操作步骤
 */
public class AppointStepAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppointStepAdapter(List<String> datas) {
        super(R.layout.item_appoint_step_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView appint_num_tv = helper.findView(R.id.appint_num_tv);
        TextView appint_content_tv = helper.findView(R.id.appint_content_tv);

        // The number comes from the row's adapter position, not from the data, so the third string
        // in the list shows "3" and the numbering always follows list order.
        appint_num_tv.setText((helper.getAdapterPosition() + 1) + "");
        appint_content_tv.setText(item);
    }
}
