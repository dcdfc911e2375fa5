/*
 * Binds one product card per row: the cover, the name, an optional belt image, prices filled by
 * CommonMallPrice.malllistPrice3, and the item's activity tags listed through the product mall's
 * VoucherAdapter in a nested RecyclerView.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SixShopAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    private Boolean isActivity = true;
    /**
     * Holds the tag list of the most recently bound row; convert replaces it before each use.
     */
    private List<String> tag = new ArrayList<>();
    public SixShopAdapter(int layoutResId, @Nullable List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAppContentListBean item) {
        //封面
        ImageView imageView = helper.findView(R.id.imageView22);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

        //名字
        ((TextView) helper.findView(R.id.tv_message1)).setText(item.getName());
        ImageView ivBeltPic = helper.findView(R.id.iv_belt_pic);
        // A non-empty URL shows and loads the belt image. Otherwise GONE resets a view that a
        // recycled row left visible.
        if (item.getBeltPic() != null && !item.getBeltPic().equals("")) {
            ivBeltPic.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getBeltPic(), ivBeltPic);
        }else{
            ivBeltPic.setVisibility(View.GONE);
        }
        TextView TvVoucherPrice =(TextView)helper.findView(R.id.tv_price);
        ImageView vip = (ImageView) helper. getView(R.id.tv_vip);

        //会员价
        TextView vip_price = (TextView)helper. getView(R.id.vip_hx_price);
        // Unlike the other shop adapters, a null activityTag gives an empty list here, so the
        // nested voucher list shows no rows.
        if (item.getActivityTag() != null){
            // Arrays.asList below returns a fixed-size list backed by the split array, so adding
            // to it or removing from it throws UnsupportedOperationException.
            isActivity = true;
            // "a,b" gives the tags a and b.
            tag = Arrays.asList(item.getActivityTag().split(","));
        }else {
            isActivity = false;
            tag = new ArrayList<>();
        }

        // The four numeric arguments here are 13, 17, 12 and 11, where ThreeShopAdapter and
        // SevenShopAdapter pass 11, 15, 12 and 10.
        CommonMallPrice.malllistPrice3(getContext(), TvVoucherPrice,vip_price,vip,item.getPrice(),item.getOriginalPrice(),13,17,12,11,item.getMemberLevelPic());
        RecyclerView rvVoucher = helper.getView(R.id.rv_voucher);
        // The fully qualified name selects the product mall's VoucherAdapter, not the same-named
        // adapter in this package, and a new instance is attached on each bind.
        com.fenvitec.dwxc.productmall.adapter.news.VoucherAdapter voucherAdapter =
                new com.fenvitec.dwxc.productmall.adapter.news.VoucherAdapter(R.layout.adapter_voucher, tag);
        rvVoucher.setAdapter(voucherAdapter);

    }
}
