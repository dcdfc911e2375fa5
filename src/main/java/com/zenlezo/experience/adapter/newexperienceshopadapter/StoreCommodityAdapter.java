/*
 * Binds one product from the experience shop's waterfall list. convert writes the product and shop
 * names and passes the price, original price and member-level image to
 * CommonMallPrice.malllistPrice3 together with the price, original-price and VIP views. It then
 * builds a horizontal red tag row that does not scroll from the comma-separated activity tag, and
 * loads the picture with Glide. Nothing is stored between binds.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.ExperienceShopWaterfallBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCommodityAdapter extends BaseQuickAdapter<ExperienceShopWaterfallBean.ProductFlowListDTO, BaseViewHolder> {

    private static final String TAG = "StoreCommodityAdapter";

    public StoreCommodityAdapter(int layoutResId, @Nullable List<ExperienceShopWaterfallBean.ProductFlowListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExperienceShopWaterfallBean.ProductFlowListDTO item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvShop = helper.findView(R.id.tv_shop);
        RecyclerView rvView = helper.findView(R.id.rv_view);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvOriginalPrice = helper.findView(R.id.tv_vip_price);
        ImageView ivVip = helper.findView(R.id.iv_vip);

        tvTitle.setText(item.getName());
        tvShop.setText(item.getShopName());

        // The four numeric arguments are passed through unchanged. TimelimitDiscountAdapter calls
        // the same helper with the same values, so changing them here alone would make the two
        // lists differ.
        CommonMallPrice.malllistPrice3(getContext(), tvPrice, tvOriginalPrice, ivVip, item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10, item.getMemberLevelPic());

        // Overriding canScrollHorizontally to return false keeps the tag row from being scrolled.
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Example: "A,B" gives tags A and B, and a null tag string gives one empty tag. The list
        // goes to RedTagAdapter with item_red_tag, where the booking adapters in this package use
        // the pink tag adapter and layout.
        String activityTag = item.getActivityTag();

        ArrayList<String> list = new ArrayList<>();

        if (activityTag != null) {
            if (activityTag.contains(",")) {
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    list.add(s);
                }
            } else {
                list.add(activityTag);
            }
        }
        if (activityTag == null) {
            list.add("");
        }
        rvView.setAdapter(new RedTagAdapter(R.layout.item_red_tag, list));

        // The image is loaded the same way as in the other adapters here: default_square while
        // loading and on failure, plus the shared RoundTransform.
        RequestBuilder requestBuilder = Glide.with(getContext())
                .load(item.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new RoundTransform(getContext(), 3)));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_img));
    }
}
