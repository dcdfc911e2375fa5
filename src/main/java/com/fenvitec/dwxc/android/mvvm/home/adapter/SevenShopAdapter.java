/*
 * Renders a mixed list in two layouts by item type: type 0 is a product card and type 1 a single
 * picture, the same picture layout SevenMenuAdapter uses. The product card loads the cover, shows
 * the name and an optional belt image, and hands the price, original price and member-level
 * picture to CommonMallPrice.malllistPrice3 to fill the price, member price and VIP views. It also
 * lists the item's activity tags in a nested RecyclerView through RedTagAdapter.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.ArrayList;
import java.util.List;

public class SevenShopAdapter extends BaseMultiItemQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    private Boolean isActivity = true;

    private static final String TAG = "SevenShopAdapter";

    public SevenShopAdapter(List<IndexAppContentListBean> data) {
        super(data);

        // Type 0 maps to adapter_threemodule and type 1 to adapter_module_seven_twoe, so
        // getItemType on each bean must return one of these.
        addItemType(0, R.layout.adapter_threemodule);
        addItemType(1, R.layout.adapter_module_seven_twoe);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAppContentListBean item) {
        switch (item.getItemType()) {
            case 0:
                oneModule(helper,item);
                break;
            case 1:
                twoModule(helper,item);
                break;

        }



    }

    /**
     * 一个模块
     * @param helper
     * @param item
     */
    private void oneModule(BaseViewHolder helper, IndexAppContentListBean item) {

        //封面
        ImageView imageView = helper.findView(R.id.imageView22);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

        //名字
        ((TextView) helper.findView(R.id.tv_message1)).setText(item.getName());

        TextView TvVoucherPrice =(TextView)helper.findView(R.id.tv_price);
        ImageView vip = (ImageView) helper. getView(R.id.tv_vip);

        //会员价
        TextView vip_price = (TextView)helper. getView(R.id.vip_hx_price);

        RecyclerView rvVoucher = helper. getView(R.id.rv_voucher);


        String activityTag = item.getActivityTag();

        ImageView ivBeltGif = helper.findView(R.id.iv_belt_pic);
        // A non-empty belt picture URL shows and loads the image. Otherwise the view is set GONE,
        // which also hides one that a recycled row left visible.
        if (item.getBeltPic() != null && !item.getBeltPic().equals("")) {
            ivBeltGif.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getBeltPic(), ivBeltGif);
        }else{
            ivBeltGif.setVisibility(View.GONE);
        }

        CommonMallPrice.malllistPrice3(getContext(), TvVoucherPrice,vip_price,vip,item.getPrice(),item.getOriginalPrice(),11,15,12,10,item.getMemberLevelPic());
        // Tags come from splitting activityTag on commas. "a,b" gives two tags, "a," gives one
        // because String.split drops trailing empty strings, and a lone "," gives none.
        List<String> tags = new ArrayList<>();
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
        // A null activityTag still yields a single empty-string entry, so RedTagAdapter gets one
        // row.
        if (activityTag == null){
            tags.add("");
        }

        // A new RedTagAdapter is attached on every bind, so the nested list shows the current
        // item's tags rather than a recycled row's.
        RedTagAdapter redAdapter = new RedTagAdapter(R.layout.item_red_tag, tags);
        rvVoucher.setAdapter(redAdapter);

    }



    /**
     * 两个模块
     * @param helper
     * @param item
     */
    private void twoModule(BaseViewHolder helper, IndexAppContentListBean item) {

        ImageView imageView = helper.findView(R.id.iv_pic);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

    }
}
