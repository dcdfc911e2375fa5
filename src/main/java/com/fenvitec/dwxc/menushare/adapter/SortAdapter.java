/*
 * Lists sort categories by name and enlarges the checked one. convert scales the row container to
 * 1.2 on both axes when isCheck is true, and back to 1.0 otherwise.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public SortAdapter(List<SortBean> data) {
        super(R.layout.item_sort_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        LinearLayout sortLl = helper.findView(R.id.sort_ll);
        TextView sortTv = helper.findView(R.id.sort_tv);
        sortTv.setText(item.getName());

        // Both branches are needed because rows are recycled: without the reset to 1.0, a view
        // that once showed a checked item would stay enlarged for an unchecked one.
        if (item.isCheck()){
            sortLl.setScaleX(1.2f);
            sortLl.setScaleY(1.2f);
        }else {
            sortLl.setScaleX(1.0f);
            sortLl.setScaleY(1.0f);
        }
    }
}
