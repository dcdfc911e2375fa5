/*
 * Shows each PrivateFeastBean as a picture plus a name. The picture goes through GlideUtil.setGrid
 * into R.id.iv and the name goes into R.id.tv_name.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.PrivateFeastBean;

import java.util.List;

public class PrivateFeastAdapter extends BaseQuickAdapter<PrivateFeastBean, BaseViewHolder> {

    public PrivateFeastAdapter(int layoutResId, @Nullable List<PrivateFeastBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateFeastBean item) {
        // The image is reloaded on every bind, so a recycled row always gets this item's picture
        // rather than the previous one.
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv));
        helper.setText(R.id.tv_name, item.getName());
    }
}
