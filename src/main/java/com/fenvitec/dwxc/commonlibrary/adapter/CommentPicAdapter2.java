/*
 * Shows LocalMedia entries as thumbnails in item_comment_pic_layout2, loading each path through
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

public class CommentPicAdapter2 extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public CommentPicAdapter2(@Nullable List<LocalMedia> data) {
        super(R.layout.item_comment_pic_layout2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        ImageView ivPlay = (ImageView) helper.findView(R.id.play_iv);
        ImageView iv = (ImageView) helper.findView(R.id.pic_iv);
        GlideUtil.setGrid(getContext() , item.getPath(), iv);
        // Values other than 1 and 2 leave the play icon's visibility as the layout or a previous
        // recycled bind left it.
        if (item.getChooseModel() == 1) {
            ivPlay.setVisibility(View.GONE);
        }else if (item.getChooseModel() == 2) {
            ivPlay.setVisibility(View.VISIBLE);
        }
    }
}
