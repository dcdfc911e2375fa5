/*
 * Binds product cards: cover image, an optional belt picture, the name, and a price block that
 * CommonMallPrice.malllistPrice3 fills from price, original price and the member level picture.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.List;

public class FourShopAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    public FourShopAdapter(int layoutResId, List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexAppContentListBean listBean) {
        GlideUtil.setGrid(getContext(), listBean.getPic(), (ImageView) baseViewHolder.findView(R.id.imageView22));
        ImageView ivBeltPic = baseViewHolder.findView(R.id.iv_belt_pic);
        // A null or empty beltPic hides the view with GONE so it takes no space. Otherwise the
        // view is made VISIBLE again, which a recycled holder hidden by an earlier item needs.
        if (listBean.getBeltPic() == null || listBean.getBeltPic().equals("")) {
            ivBeltPic.setVisibility(View.GONE);
        } else {
            ivBeltPic.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), listBean.getBeltPic(), ivBeltPic);
        }
        TextView tv_message1 = baseViewHolder.findView(R.id.tv_message1);
        tv_message1.setText(listBean.getName());
        TextView tvPrice = baseViewHolder.findView(R.id.tv_price);
        ImageView iv_vip = baseViewHolder.getView(R.id.tv_vip);
        TextView vip_hx_price = baseViewHolder.getView(R.id.vip_hx_price);
        String tap = listBean.getActivityTag();
        // Hands the price view, vip_hx_price and the VIP image to malllistPrice3 with 11, 15, 12
        // and 10. LevenShopAdapter makes the same call with 13, 17, 13 and 11.
        CommonMallPrice.malllistPrice3(getContext(), tvPrice, vip_hx_price, iv_vip, listBean.getPrice(),
                listBean.getOriginalPrice(), 11, 15, 12, 10, listBean.getMemberLevelPic());

    }
}
