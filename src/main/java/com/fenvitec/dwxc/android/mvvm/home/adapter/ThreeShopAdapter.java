/*
 * Binds one product card per row: the cover, the name, an optional belt image, and the prices and
 * VIP badge filled by CommonMallPrice.malllistPrice3 from the price, original price and
 * member-level picture. The item's activity tags are listed by RedTagAdapter in a nested
 * RecyclerView. The card is laid out like the type-0 card of SevenShopAdapter, with the same
 * numeric arguments to malllistPrice3.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.ArrayList;
import java.util.List;

public class ThreeShopAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    private List<String> tag = new ArrayList<>();
    private Boolean isActivity = true;
    public ThreeShopAdapter(int layoutResId, @Nullable List<IndexAppContentListBean> data) {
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
        // A non-empty URL shows and loads the belt image. Otherwise GONE hides a view that a
        // recycled row left visible.
        if (item.getBeltPic() != null && !item.getBeltPic().equals("")) {
            ivBeltPic.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getBeltPic(), ivBeltPic);
        }else{
            ivBeltPic.setVisibility(View.GONE);
        }

        TextView TvVoucherPrice =(TextView)helper.findView(R.id.tv_price);
        //vip标签
        ImageView vip = (ImageView) helper. getView(R.id.tv_vip);

        //会员价
        TextView vip_price = (TextView)helper. getView(R.id.vip_hx_price);

        RecyclerView rvVoucher = helper. getView(R.id.rv_voucher);

        String activityTag = item.getActivityTag();
        if (activityTag != null){
            isActivity = true;
        }else {
            isActivity = false;
        }
        // The price text, member-price text and VIP image are all handed to CommonMallPrice
        // together with the item's values as they are, so this adapter formats nothing itself.
        CommonMallPrice.malllistPrice3(getContext(), TvVoucherPrice,vip_price,vip,item.getPrice(),item.getOriginalPrice(),11,15,12,10,item.getMemberLevelPic());
        List<String> tags = new ArrayList<>();
        // "a,b" gives two tags, "a," gives one because String.split drops trailing empty strings,
        // and a lone "," gives none.
        if (activityTag != null){
            if (activityTag.contains(",")){
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
            }else {
                tags.add(activityTag);
            }
        }
        // A null activityTag still gives RedTagAdapter one empty-string entry.
        if (activityTag == null){
            tags.add("");
        }
        // A new RedTagAdapter per bind keeps the nested list in step with the current item.
        RedTagAdapter redViewAdapter = new RedTagAdapter(R.layout.item_red_tag, tags);
        rvVoucher.setAdapter(redViewAdapter);

    }
}
