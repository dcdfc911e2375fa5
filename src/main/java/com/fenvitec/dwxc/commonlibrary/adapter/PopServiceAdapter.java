/*
 * Binds CommodityDetailBean service entries to rows of item_pop_service_rv_layout, each row
 * showing one entry's title and content in two TextViews.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopServiceAdapter extends BaseQuickAdapter<CommodityDetailBean.ServiceListBean, BaseViewHolder> {

    public PopServiceAdapter(List<CommodityDetailBean.ServiceListBean> list) {
        super(R.layout.item_pop_service_rv_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityDetailBean.ServiceListBean serviceListBean) {
        TextView title_tv = baseViewHolder.getView(R.id.title_tv);
        TextView content_tv = baseViewHolder.getView(R.id.content_tv);
        // Title and content are set on every bind with no condition, so a recycled row always
        // shows the current entry's text and nothing left from the previous one.
        title_tv.setText(serviceListBean.getTitle());
        content_tv.setText(serviceListBean.getContent());
    }

}
