/*
 * Fills each row from one ComboInfoBean.KmsComboRecommendListBean with the same views and
 * formatting as the PrivateFeastBean adapter: picture into iv_url through GlideUtil, name into
 * tv_name, price range into tv_price.
 */
package com.example.kitchen.adapter;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ComboInfoBean;

import java.util.List;

public class BanquetReservationAdapter3 extends BaseQuickAdapter<ComboInfoBean.KmsComboRecommendListBean, BaseViewHolder> {

    public BanquetReservationAdapter3(int layoutResId, List<ComboInfoBean.KmsComboRecommendListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ComboInfoBean.KmsComboRecommendListBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_url));
        helper.setText(R.id.tv_name, item.getName());
        // The middle string turns the whole expression into text, so min 88 and max 288 give 88 —
        // 288 rather than their sum.
        helper.setText(R.id.tv_price, item.getComboAmountMin()+" — "+item.getComboAmountMax());
    }


}
