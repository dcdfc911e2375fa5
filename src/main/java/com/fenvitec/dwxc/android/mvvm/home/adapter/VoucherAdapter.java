/*
 * Takes a list of strings for a row layout but binds nothing, so each row shows its inflated
 * layout unchanged. SixShopAdapter uses the same-named product mall adapter instead.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public VoucherAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
