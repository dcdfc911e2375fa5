/*
 * Binds each service-type bean to a cell, putting its name in tv and its picture in iv. The
 * picture is loaded by Glide, with default_square shown while loading and when loading fails.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<ServiceTypeQueryBean, BaseViewHolder> {

    public IconAdapter(int layoutResId, @Nullable List<ServiceTypeQueryBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeQueryBean item) {
        helper.setText(R.id.tv, item.getName());
        Glide.with(getContext()).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.iv));

    }

}
