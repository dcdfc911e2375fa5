/*
 * Shows each ProtalSearchBean as a picture plus a name, with the same layout ids and image loading
 * as the adapter for PrivateFeastBean rows.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ProtalSearchBean;

import java.util.List;

public class PrivateFeastAdapter2 extends BaseQuickAdapter<ProtalSearchBean, BaseViewHolder> {

    public PrivateFeastAdapter2(int layoutResId, @Nullable List<ProtalSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtalSearchBean item) {
        // The image is set again on every bind, so a recycled row never keeps another result's
        // picture.
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv));
        helper.setText(R.id.tv_name, item.getName());
    }
}
