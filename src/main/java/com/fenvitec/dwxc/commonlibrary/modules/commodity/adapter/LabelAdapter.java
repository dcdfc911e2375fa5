/*
 * Creates one item_label_layout row per LabelBean in the given list; each bind sets the row's
 * label_tv text to an empty string and reads nothing from the bean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.LabelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 *  商品标签
 */
public class LabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    public LabelAdapter(List<LabelBean> datas) {
        super(R.layout.item_label_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        TextView textView = helper.findView(R.id.label_tv);
        textView.setText("");
    }
}
