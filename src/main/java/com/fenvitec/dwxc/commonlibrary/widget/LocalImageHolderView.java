/*
 * A page holder for ConvenientBanner: initView finds the ivPost ImageView once per holder, and
 * updateUI loads each BannerBean's banner image into it through GlideUtil.setGrid, using the
 * view's application context.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bigkoo.convenientbanner.holder.Holder;

public class LocalImageHolderView extends Holder<BannerBean> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(BannerBean data) {
        GlideUtil.setGrid(imageView.getContext().getApplicationContext(), data.getBannerImage(), imageView);

    }
}
