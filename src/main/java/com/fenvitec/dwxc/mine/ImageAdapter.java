/*
 * Binds each image URL in the list to an item_image row and loads it with Glide. The
 * default_square drawable shows while the image loads and also when the load fails.
 */
package com.fenvitec.dwxc.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String imageUrl) {
        ImageView imageView = holder.getView(R.id.image);
        Glide.with(getContext())
            .load(imageUrl)
            .placeholder(R.drawable.default_square)
            .error(R.drawable.default_square)
            .into(imageView);
    }
}
