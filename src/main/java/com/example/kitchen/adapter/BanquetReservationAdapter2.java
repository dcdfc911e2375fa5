/*
 * Fills each row from one PrivateFeastBean: GlideUtil loads its picture into iv_url, the name goes
 * into tv_name, and tv_price shows a price range.
 */
package com.example.kitchen.adapter;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.PrivateFeastBean;

import java.util.List;

public class BanquetReservationAdapter2 extends BaseQuickAdapter<PrivateFeastBean, BaseViewHolder> {

    public BanquetReservationAdapter2(int layoutResId, List<PrivateFeastBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, PrivateFeastBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_url));
        helper.setText(R.id.tv_name, item.getName());
        // Joins the combo minimum and maximum with a spaced dash, e.g. 199 and 599 give 199 — 599.
        helper.setText(R.id.tv_price, item.getComboAmountMin()+" — "+item.getComboAmountMax());
    }


}
