/*
 * Binds manufacturer entries into cards that pair a product with its brand. One entry feeds both
 * halves. productIcon, productName, subTitle and price fill the product part. icon and name fill
 * the brand part, with a circle-cropped logo and a store label.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodThingTopAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean, BaseViewHolder> {

    public GoodThingTopAdapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean> data) {
        super(R.layout.item_good_thing_top_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean item) {
        ImageView mThingIv = helper.findView(R.id.thing_iv);
        TextView mThingNameTv = helper.findView(R.id.thing_name_tv);
        TextView mThingDetailTv = helper.findView(R.id.thing_detail_tv);
        ImageView mThingLogoIv = helper.findView(R.id.thing_logo_iv);
        TextView mThingStoreTv = helper.findView(R.id.thing_store_tv);
        TextView mGoTv = helper.findView(R.id.go_tv);
        RelativeLayout mRlBrand = helper.findView(R.id.rl_brand);
        TextView mTvPrice1 = helper.findView(R.id.tv_price1);
        // Price gets the ¥ prefix by concatenation, as in the other adapters here.
        mTvPrice1.setText("¥"+item.getPrice());

        GlideUtil.setRoundGrid(getContext(), item.getProductIcon(), mThingIv,3);
        // The brand logo comes from getIcon and is circle-cropped; the product image above comes
        // from getProductIcon.
        GlideUtil.setCircleGrid(getContext(), item.getIcon(), mThingLogoIv);
        mThingNameTv.setText(item.getProductName());
        mThingDetailTv.setText(item.getSubTitle());
        // The store label uses getName, while the product title above uses getProductName.
        mThingStoreTv.setText(item.getName());
    }
}
