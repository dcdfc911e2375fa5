/*
 * Binds each NotRatedOrderBean to one list row. GlideUtil.setGrid loads the combo picture into
 * R.id.iv, and the name line joins the combo name and the combo grade name.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.NotRatedOrderBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class PingJiaAdapter extends BaseQuickAdapter<NotRatedOrderBean, BaseViewHolder> {

    public PingJiaAdapter(int layoutResId, @Nullable List<NotRatedOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotRatedOrderBean item) {
        // getContext() is the adapter's context from BaseQuickAdapter, which is only available
        // once the adapter is attached to a RecyclerView.
        GlideUtil.setGrid(getContext(),item.getComboPic(),helper.findView(R.id.iv));
        // The names are joined with a full-width period; a null from either getter appears as the
        // text "null".
        helper.setText(R.id.tv_name,item.getComboName()+ "。" +item.getComboGradeName());
    }
}
