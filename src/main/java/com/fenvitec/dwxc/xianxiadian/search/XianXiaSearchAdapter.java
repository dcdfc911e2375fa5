/*
 * Binds each XianXiaSearchBean to a result row: the picture is loaded through GlideUtil, then the
 * name and the price are set.
 */
package com.fenvitec.dwxc.xianxiadian.search;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XianXiaSearchAdapter extends BaseQuickAdapter<XianXiaSearchBean, BaseViewHolder> {

    public XianXiaSearchAdapter(@Nullable List<XianXiaSearchBean> data) {
        super(R.layout.item_xianxia_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XianXiaSearchBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), (ImageView) helper.getView(R.id.imageView11));
        helper.setText(R.id.textView26, item.getName());
        // The price is concatenated as returned, so a price of 12.5 shows as ¥12.5.
        helper.setText(R.id.textView24, "¥" + item.getPrice());
    }
}
