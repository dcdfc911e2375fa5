package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;

import java.util.List;

/**
 * One text chip per entry: a service type name or a date.
 */
public class ServiceTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServiceTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
