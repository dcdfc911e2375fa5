/*
 * Binds flash-sale products for the home page: a rounded picture plus either the sale price with a
 * struck-through original price, or an ended marker, chosen by whether the item has a price.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;

import java.util.List;

/**
 * @Description 首页秒杀商品列表
 */
public class NewHomeSpikeAdapter extends BaseQuickAdapter<IndexProductListBean, BaseViewHolder> {
    private static final String TAG = "NewHomeSpikeAdapter";
    /**
     * The layout id goes straight to the base adapter, which uses it for every row.
     */
    public NewHomeSpikeAdapter(int layoutResId, @Nullable List<IndexProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexProductListBean item) {
        // Center-crops and then rounds the picture through RoundTransform with 8; noicon shows
        // while the image loads and also when the load fails.
        Glide.with(getContext()).load(item.getPic())
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),8)))
                .placeholder(R.mipmap.noicon).error(R.mipmap.noicon)
                .into((ImageView) helper.getView(R.id.iv_spike));

        TextView tv_spike_price = (TextView) helper.findView(R.id.tv_price);
        TextView tv_no_spike_price = (TextView) helper.findView(R.id.tv_price2);
        TextView tv_over = (TextView) helper.findView(R.id.tv_over);

        //有秒杀价时显示价格，否则显示已结束
        if (item.getPrice()!=null){
            // The currency sign is prefixed to both prices; a null original price would appear as
            // the text "null".
            tv_spike_price.setText(  "￥" + item.getPrice());
            tv_no_spike_price.setText("￥" + item.getOriginalPrice());
            // The strike-through is added to the view's paint flags; the others are kept.
            tv_no_spike_price.setPaintFlags(tv_no_spike_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_over.setVisibility(View.GONE);
        }
        else {
            // Clearing both texts matters because views are reused; without it a recycled view
            // would show an earlier item's prices next to the ended marker.
            tv_spike_price.setText("");
            tv_no_spike_price.setText("");
            tv_over.setVisibility(View.VISIBLE);
        }
    }
}
