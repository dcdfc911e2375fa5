/*
 * Binds an IndexChefShopListBean to a plain shop row. Glide loads the picture into iv_img, using
 * the shared default_square placeholder and error image, and then the name, phone and address go
 * into three text views. No state is kept, and each bind overwrites all four views, so recycled
 * rows need no reset.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexChefShopListBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<IndexChefShopListBean, BaseViewHolder> {

    public ShopAdapter(int layoutResId, @Nullable List<IndexChefShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexChefShopListBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvPhone = helper.findView(R.id.tv_phone);
        TextView tvLocation = helper.findView(R.id.tv_location);

        // The Glide chain matches the other adapters in this package, including RoundTransform
        // with 3. Glide.with ties the request to the adapter's context.
        RequestBuilder requestBuilder = Glide.with(getContext())
                .load(item.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop()
                        .transform(new RoundTransform(getContext(), 3)));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_img));


        tvTitle.setText(item.getName());
        // The phone number gets a fixed label with a full-width colon in front of it. Name and
        // address are shown exactly as received.
        tvPhone.setText("电话：" + item.getPhone());
        tvLocation.setText(item.getAddress());
    }
}
