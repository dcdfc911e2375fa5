/*
 * Binds product entries into item_can_use_commodity_layout rows through BaseQuickAdapter, which
 * calls convert for each item with its view holder.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.UseCommodityBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CanUseAdapter extends BaseQuickAdapter<UseCommodityBean, BaseViewHolder> {
    public CanUseAdapter(List<UseCommodityBean> list) {
        super(R.layout.item_can_use_commodity_layout, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UseCommodityBean item) {
        ImageView view = (ImageView) helper.findView(R.id.use_iv);
        TextView nameTv = (TextView) helper.findView(R.id.use_name_tv);
        TextView priceTv = (TextView) helper.findView(R.id.use_price_tv);
        ImageView addIv = (ImageView) helper.findView(R.id.use_add_iv);
        // Picture loading is handed to GlideUtil, using the context that BaseQuickAdapter
        // provides.
        GlideUtil.setGrid(getContext(), item.getProductPic(), view);
        nameTv.setText(item.getProductName());
        // The price is prefixed with the yuan sign, so a price of 9.9 reads "¥9.9".
        priceTv.setText("¥" + item.getProductPrice());
    }
}
