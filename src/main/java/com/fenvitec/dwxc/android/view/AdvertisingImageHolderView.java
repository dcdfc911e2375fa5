/*
 * Banner page holder that shows one image per page from a URL string. initView looks up the image
 * view in the item layout, and updateUI loads each bound URL into it through GlideUtil.setGrid
 * using the context given at construction.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bigkoo.convenientbanner.holder.Holder;

public class AdvertisingImageHolderView extends Holder<String> {
    private ImageView ivItemImg;
    private Context mContext;
    public AdvertisingImageHolderView(Context mContext,View itemView) {
        super(itemView);
        this.mContext = mContext;
    }

    @Override
    protected void initView(View itemView) {
        ivItemImg =itemView.findViewById(R.id.iv_item_img);
    }

    @Override
    public void updateUI(String data) {
        // Called for each page with that page's URL string; the view and context must already be
        // set.
        GlideUtil.setGrid(mContext, data, ivItemImg);
    }
}
