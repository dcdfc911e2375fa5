/*
 * Banner page holder for ScrollBean items. initView finds the ivPost image view in the item
 * layout. updateUI loads each bean's URL into it with GlideUtil.setGrid, taking the context from
 * the image view itself.
 */
package com.fenvitec.dwxc.android.view;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlezo.experience.net.model.homebean.ScrollBean;

public class LocalImageHolderView extends Holder<ScrollBean> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(ScrollBean data) {
        // Taking the context from the image view means the holder needs no context of its own;
        // data must not be null.
        GlideUtil.setGrid(imageView.getContext(),data.getUrl(),imageView);
    }
}
