/*
 * Shows each help entry's title in reason_tv of item_reason_layout2 rows. The layout is fixed in
 * the constructor.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HelpBottomAdapter extends BaseQuickAdapter<GetSinglePageBean.CommonPageBean.ListBean, BaseViewHolder> {
    public HelpBottomAdapter(List<GetSinglePageBean.CommonPageBean.ListBean> data){
        super(R.layout.item_reason_layout2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSinglePageBean.CommonPageBean.ListBean item) {

        // Sets only the title; nothing else in the row is touched on bind.
        TextView textView = helper.getView(R.id.reason_tv);
        textView.setText(item.getTitle());

    }
}
