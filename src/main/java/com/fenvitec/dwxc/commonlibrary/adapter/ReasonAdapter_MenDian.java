/*
 * Binds reason items to the item_reason_layout_mendian row, setting only the selection icon from
 * each item's select flag; no text is bound here.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReasonAdapter_MenDian extends BaseQuickAdapter<ApplyReasonBean, BaseViewHolder> {


    public ReasonAdapter_MenDian(List<ApplyReasonBean> data) {
        super(R.layout.item_reason_layout_mendian, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyReasonBean item) {
        // The icon is set in either branch, so flipping select and refreshing a row swaps the
        // image.
        if(item.getSelect()){
            helper.setImageDrawable(R.id.iv,getContext().getDrawable(R.drawable.selected));
        }else {
            helper.setImageDrawable(R.id.iv,getContext().getDrawable(R.drawable.disable));
        }
    }
}
