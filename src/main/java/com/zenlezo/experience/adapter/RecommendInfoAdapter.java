/*
 * Holds a list of strings but binds nothing from them, so each row shows its layout exactly as
 * inflated.
 */
package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommendInfoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {

    }
}
