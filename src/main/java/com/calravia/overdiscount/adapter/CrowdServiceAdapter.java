/*
 * Shows each service entry of the crowdfunding detail as one item_crowd_service_rv row that holds
 * only the service title.
 */
package com.calravia.overdiscount.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.CrowdDetailBean;

public class CrowdServiceAdapter extends BaseQuickAdapter<CrowdDetailBean.ServerListBean,BaseViewHolder> {

    public CrowdServiceAdapter() {
        super(R.layout.item_crowd_service_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdDetailBean.ServerListBean item) {
        TextView tvServiceName = helper.findView(R.id.tv_service_name );
        // The title is the only field bound, so the row's text comes wholly from getTitle on every
        // bind.
        tvServiceName.setText(item.getTitle());
    }
}
