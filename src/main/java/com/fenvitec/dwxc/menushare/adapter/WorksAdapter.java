/*
 * Fills each cell of a list of LocalMedia: a grid thumbnail from the item's path, a play icon set
 * by its choose model, and a "+N" count on one cell.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Shown as "+moreSize"; zero or a negative value shows no count.
     */
    private int moreSize;

    public WorksAdapter(List<LocalMedia> data, int moreSize) {
        super(R.layout.item_works_layout, data);
        this.moreSize = moreSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView playIv = (ImageView) helper.findView(com.fenvitec.dwxc.commonlibrary.R.id.play_iv);
        ImageView picIv= (ImageView) helper.findView(com.fenvitec.dwxc.commonlibrary.R.id.pic_iv);
        TextView num_tv = (TextView) helper.findView(R.id.num_tv);
        GlideUtil.setGrid(getContext(),item.getPath(),picIv);
        // Model 1 hides the play icon and model 2 shows it; any other value keeps the visibility
        // the recycled cell already had.
        if (item.getChooseModel() == 1) {
            playIv.setVisibility(View.GONE);
        } else if(item.getChooseModel() == 2){
            playIv.setVisibility(View.VISIBLE);
        }
        // Only adapter position 2 gets the count: with moreSize 5 that cell reads "+5".
        if (helper.getAdapterPosition() == 2&&moreSize>0){
            num_tv.setVisibility(View.VISIBLE);
            num_tv.setText("+"+moreSize);
        }
    }
}
