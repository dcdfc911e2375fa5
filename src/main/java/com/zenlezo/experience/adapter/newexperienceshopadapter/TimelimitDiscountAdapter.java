/*
 * Binds IndexProductListBean items for a time-limited discount list. convert writes the shop and
 * product names, passes the prices and member-level image to CommonMallPrice.malllistPrice3, and
 * then sets tvPrice itself. After that it builds a horizontal red tag row that does not scroll
 * from the comma-separated activity tag, and loads the picture with Glide. Every view is rewritten
 * on each bind, so nothing carries over between recycled rows.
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
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;

import java.util.ArrayList;
import java.util.List;

public class TimelimitDiscountAdapter extends BaseQuickAdapter<IndexProductListBean, BaseViewHolder> {

    public TimelimitDiscountAdapter(int layoutResId, @Nullable List<IndexProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexProductListBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvOriginalPrice = helper.findView(R.id.tv_vip_price);
        TextView tvShop = helper.findView(R.id.tv_shop);
        ImageView ivVip = helper.findView(R.id.iv_vip);
        RecyclerView rvView = helper.findView(R.id.rv_tag_view);

        tvShop.setText(item.getShopName());
        tvTitle.setText(item.getName());
        CommonMallPrice.malllistPrice3(getContext(), tvPrice, tvOriginalPrice, ivVip, item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10, item.getMemberLevelPic());
        // This runs after malllistPrice3, so the yen-plus-price text here is what tvPrice ends up
        // showing, whatever the helper wrote into it.
        tvPrice.setText("¥" + item.getPrice());

        // Returning false from canScrollHorizontally stops the tag row from scrolling sideways.
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Example: "A,B" gives two red tags and "A" gives one. A null tag string gives a single
        // empty tag rather than an empty list.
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

        // The picture is loaded with the same placeholder, error image and RoundTransform options
        // as the other adapters in this package.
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
