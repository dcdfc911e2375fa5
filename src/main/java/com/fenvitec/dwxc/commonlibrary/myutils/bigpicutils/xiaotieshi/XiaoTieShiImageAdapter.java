/*
 * Feeds a list of image URLs into rows of item_image_xiaotieshi, loading each URL into the row's
 * image view with Glide.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XiaoTieShiImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public XiaoTieShiImageAdapter(List<String> dataList) {
        super(R.layout.item_image_xiaotieshi, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // default_square shows both while loading and when a URL fails, so a broken link still
        // keeps a square cell.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image));
    }
}
