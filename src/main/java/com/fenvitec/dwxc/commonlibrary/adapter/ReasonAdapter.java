/*
 * Binds reason items to rows showing each name plus a selected or disabled icon chosen by the
 * item's select flag.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReasonAdapter extends BaseQuickAdapter<ApplyReasonBean, BaseViewHolder> {


    public ReasonAdapter(List<ApplyReasonBean> data) {
        super(R.layout.item_reason_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyReasonBean item) {
        TextView tvName = (TextView) helper.getView(R.id.reason_tv);
        tvName.setText(item.getName());
        // Both branches set the icon, so a recycled row never keeps the previous item's selection
        // mark.
        if(item.getSelect()){
            helper.setImageDrawable(R.id.iv,getContext().getDrawable(R.drawable.selected));
        }else {
            helper.setImageDrawable(R.id.iv,getContext().getDrawable(R.drawable.disable));
        }
    }
}
