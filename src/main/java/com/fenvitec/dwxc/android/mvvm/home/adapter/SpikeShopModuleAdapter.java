/*
 * Binds a flash-sale product row: the price, prefixed with the yen sign, is styled through
 * TextUtil, and the underline-price view is drawn with a strike-through.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.SpikeModuleBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpikeShopModuleAdapter extends BaseQuickAdapter<SpikeModuleBean, BaseViewHolder> {

    public SpikeShopModuleAdapter(int layoutResId, @Nullable List<SpikeModuleBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SpikeModuleBean item) {

        //价格
        TextView price = (TextView) helper.findView(R.id.tv_price);
        price.setText(TextUtil.setText￥("\u00a5"+item.getPrice(),11,15));

        //划线价格
        TextView lineprice = helper.findView(R.id.tv_Underline_price);
        // setPaintFlags replaces every flag, so ANTI_ALIAS_FLAG is ORed back in alongside the
        // strike-through. Only the view's paint changes here, because this adapter never sets its
        // text.
        lineprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }
}
