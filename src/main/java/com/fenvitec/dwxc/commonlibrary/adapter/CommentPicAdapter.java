/*
 * Shows LocalMedia entries as thumbnails in item_comment_pic_layout. Each path is loaded through
 * GlideUtil.setGrid. The play icon is hidden when getChooseModel() is 1 and shown when it is 2.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CommentPicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public CommentPicAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_comment_pic_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        ImageView ivPlay = (ImageView) helper.findView(R.id.play_iv);
        ImageView iv = (ImageView) helper.findView(R.id.pic_iv);
        GlideUtil.setGrid(getContext() , item.getPath(), iv);
        // Only the values 1 and 2 touch the play icon. Any other value leaves the visibility from
        // the layout, or from the item a recycled view showed before.
        if (item.getChooseModel() == 1) {
            ivPlay.setVisibility(View.GONE);
        }else if (item.getChooseModel() == 2) {
            ivPlay.setVisibility(View.VISIBLE);
        }
    }
}
