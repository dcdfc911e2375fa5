/*
 * Binds each recommended booking into a recycled row. The square picture is loaded by Glide with
 * default_square as placeholder and error image, centre-cropped and rounded through
 * RoundTransform, then name, store label and ¥ price are written. The only state is the list
 * handed to BaseQuickAdapter, and every bind rewrites all four views, so a reused row keeps
 * nothing from its previous item.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.RecommentBookingListBean;

import java.util.List;

/**
 * @Describe 菜谱详情推荐
 */
public class CookDetailRecommendAdapter extends BaseQuickAdapter<RecommentBookingListBean, BaseViewHolder> {

    public CookDetailRecommendAdapter(int layoutResId, List<RecommentBookingListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommentBookingListBean item) {
        // The layout given to the constructor must contain tv_title, tv_shop, tv_price and iv_img.
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvShop = helper.findView(R.id.tv_shop);
        TextView tvPrice = helper.findView(R.id.tv_price);

        //图片
        Glide.with(getContext())
                .load(item.getPicSquare())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_img));
        //名称
        tvTitle.setText(item.getName());
        //门店名称
        tvShop.setText(item.getStoreFiledName() + " " + item.getStoreName());
        //价格
        tvPrice.setText("¥" + item.getPrice());

    }
}
