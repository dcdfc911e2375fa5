/*
 * Binds PresaleDetailBean service entries to the same row layout used for commodity services,
 * showing each entry's title and content.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PrePopServiceAdapter extends BaseQuickAdapter<PresaleDetailBean.ServiceListBean, BaseViewHolder> {

    public PrePopServiceAdapter(List<PresaleDetailBean.ServiceListBean> list) {
        super(R.layout.item_pop_service_rv_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PresaleDetailBean.ServiceListBean serviceListBean) {
        TextView title_tv = baseViewHolder.getView(R.id.title_tv);
        TextView content_tv = baseViewHolder.getView(R.id.content_tv);
        // Only the bean type differs from the commodity service adapter, and both texts are set on
        // every bind so recycled rows carry no stale text.
        title_tv.setText(serviceListBean.getTitle());
        content_tv.setText(serviceListBean.getContent());
    }

}
