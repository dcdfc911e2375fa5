/*
 * Binds product cards with cover image, name and a price block built by
 * CommonMallPrice.malllistPrice3, unlike FourShopAdapter without any belt picture.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.List;

public class LevenShopAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    public LevenShopAdapter(int layoutResId, List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexAppContentListBean listBean) {
        GlideUtil.setGrid(getContext(), listBean.getPic(), (ImageView) baseViewHolder.findView(R.id.imageView22));
        TextView tv_message1 = baseViewHolder.findView(R.id.tv_message1);
        tv_message1.setText(listBean.getName());
        TextView tvPrice = baseViewHolder.findView(R.id.tv_price);
        // findView fetches the price views that malllistPrice3 fills below.
        TextView vip_hx_price = baseViewHolder.findView(R.id.vip_hx_price);
        ImageView ivVip = baseViewHolder.findView(R.id.tv_vip);
        String tap = listBean.getActivityTag();
        // Passes 13, 17, 13 and 11 with the price, original price and member level picture;
        // FourShopAdapter passes 11, 15, 12 and 10.
        CommonMallPrice.malllistPrice3(getContext(), tvPrice, vip_hx_price, ivVip, listBean.getPrice(),
                listBean.getOriginalPrice(), 13, 17, 13, 11, listBean.getMemberLevelPic());
    }
}
