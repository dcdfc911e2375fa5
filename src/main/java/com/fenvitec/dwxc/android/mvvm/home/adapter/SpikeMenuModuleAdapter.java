/*
 * Inflates layoutResId for each SpikeMenuModuleBean and binds no item data, so every row shows the
 * layout exactly as inflated.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.mvvm.home.bean.SpikeMenuModuleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpikeMenuModuleAdapter extends BaseQuickAdapter<SpikeMenuModuleBean, BaseViewHolder> {

    public SpikeMenuModuleAdapter(int layoutResId, @Nullable List<SpikeMenuModuleBean> data) {
        super(layoutResId, data);

    }

    /**
     * Leaves each row's views as they were inflated or last recycled.
     */
    @Override
    protected void convert(BaseViewHolder helper, SpikeMenuModuleBean item) {

    }

}
