/*
 * Binds each LocalMedia to an item_works_detail_layout cell, loading its path as a grid thumbnail
 * and setting a play icon; it has no count overlay.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class WorksDetailAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public WorksDetailAdapter(List<LocalMedia> data) {
        super(R.layout.item_works_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView playIv = (ImageView) helper.findView(com.fenvitec.dwxc.commonlibrary.R.id.play_iv);
        ImageView picIv= (ImageView) helper.findView(com.fenvitec.dwxc.commonlibrary.R.id.pic_iv);
        GlideUtil.setGrid(getContext(),item.getPath(),picIv);
        // A model of 1 hides the play icon and 2 shows it; other values leave the recycled view's
        // visibility as it was.
        if (item.getChooseModel() == 1) {
            playIv.setVisibility(View.GONE);
        } else if(item.getChooseModel() == 2){
            playIv.setVisibility(View.VISIBLE);
        }
    }
}
