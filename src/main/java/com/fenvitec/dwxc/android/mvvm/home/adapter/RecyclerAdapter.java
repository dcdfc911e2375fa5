/*
 * Binds one banner product per row: its name, its price as "￥"-prefixed text, an optional member
 * price with its VIP badge, and a product picture loaded by Glide with rounded corners.
 * BaseQuickAdapter inflates layoutResId for each row and calls convert with the matching item.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.fenvitec.dwxc.commonlibrary.util.RoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.ConvenientBannerQuery;

import java.util.List;

public class RecyclerAdapter extends BaseQuickAdapter<ConvenientBannerQuery, BaseViewHolder> {

    /**
     * Context supplied by the caller, used both for the dp-to-pixel conversion and as the Glide
     * context.
     */
    private Context mContext;

    public RecyclerAdapter(Context context,int layoutResId, @Nullable List<ConvenientBannerQuery> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ConvenientBannerQuery item) {

        helper.setText(R.id.tv_recycler_name,item.getName());
        helper.setText(R.id.tv_new1_price,"￥"+item.getPrice());
        // The literal comes first, so equals is null-safe. A null member price or exactly "0.00"
        // hides both views, while "0" or "0.0" is still shown, as "￥0" and "￥0.0".
        if ("0.00".equals(item.getVipPrice()) || item.getVipPrice() == null){
            // Both branches set visibility explicitly because a recycled row keeps whatever the
            // previous item left visible.
            helper.setVisible(R.id.tv_new_price,false);
            helper.setVisible(R.id.iv_Vip,false);
        }else {
            helper.setVisible(R.id.tv_new_price,true);
            helper.setVisible(R.id.iv_Vip,true);
            helper.setText(R.id.tv_new_price,"￥"+item.getVipPrice());
        }

        //只有上方两个角为圆角
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, MathUtil.dip2px(mContext, 6));
        // The corner radius is 6dp turned into pixels for this device. A new transform is built on
        // every bind.
        transform.setNeedCorner(true, true, false, false);
        // default_square is shown while the picture loads and again if the load fails.
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_square)
                .transform(transform)
                .error(R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.iv_image));
    }

}
