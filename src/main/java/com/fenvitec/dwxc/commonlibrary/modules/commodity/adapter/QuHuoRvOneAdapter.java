/*
 * Lists pick-up dates and highlights the one the caller has selected. poisionCLick stores the
 * chosen position and redraws every row, and convert colours each row by comparing its position
 * with that stored value.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.graphics.Color;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QuHuoRvOneAdapter extends BaseQuickAdapter<QuerySelfTakeTimeSlotListBean, BaseViewHolder> {


    /**
     * The index of the highlighted row starts at 0, so the first date is highlighted before any
     * selection is made.
     */
    private int cliskPosison = 0;

    public QuHuoRvOneAdapter(List<QuerySelfTakeTimeSlotListBean> data) {
        super(R.layout.item_quhuo_one, data);
    }


    /**
     * All rows are refreshed rather than two, so the old highlight is cleared along with the new
     * one being drawn.
     */
    public void poisionCLick(int poisionCLick) {

        cliskPosison = poisionCLick;
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySelfTakeTimeSlotListBean item) {
        helper.setText(R.id.tv_name, item.getDate());
        // The row's layout position is compared with the stored index. The matching row gets the
        // highlight colour and every other row gets the regular text colour.
        if (helper.getLayoutPosition() == cliskPosison) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#9C1635"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ff333333"));
        }

    }


}
