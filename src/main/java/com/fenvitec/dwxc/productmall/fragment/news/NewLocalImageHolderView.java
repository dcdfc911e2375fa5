/*
 * Banner page holder for ScrollBean items. initView finds the ivPost image once, and updateUI
 * loads each bean's url into it through GlideUtil.setGrid, using the context given to the
 * constructor.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlezo.experience.net.model.homebean.ScrollBean;

public class NewLocalImageHolderView extends Holder<ScrollBean> {

    private ImageView imageView;
    private Context context;

    public NewLocalImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(ScrollBean data) {
        GlideUtil.setGrid(context, data.getUrl(), imageView);
    }
}
