/*
 * Banner page holder for plain image url strings. It finds ivPost once in initView, then updateUI
 * loads each string into it through GlideUtil.setGrid.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bigkoo.convenientbanner.holder.Holder;

public class NewLocalImageHolderViewString extends Holder<String> {

    private ImageView imageView;
    private Context context;

    public NewLocalImageHolderViewString(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(String data) {
        GlideUtil.setGrid(context, data, imageView);
    }
}
