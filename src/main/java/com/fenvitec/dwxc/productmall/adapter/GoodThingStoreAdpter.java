/*
 * Shows store rows that each load one fixed image, circle-cropped through GlideUtil, into
 * store_iv. The number of GoodThingBean entries decides only how many rows appear.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodThingStoreAdpter extends BaseQuickAdapter<GoodThingBean, BaseViewHolder> {

    public GoodThingStoreAdpter(List<GoodThingBean> data) {
        super(R.layout.item_good_thing_store_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodThingBean item) {
        ImageView mStoreIv = helper.findView(R.id.store_iv);
        TextView mStoreTv = helper.findView(R.id.store_tv);
        // The image address is a constant, so every row shows the same picture whatever entry is
        // bound.
        GlideUtil.setCircleGrid(getContext(), "http://shop-assets.example/picture/1587638166368timg (1).jpg", mStoreIv);
    }
}
