/*
 * Fills a recommended venue card from a store-description entry with the picture, field name,
 * seating capacity and subtitle.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.DineShopDescBean;

import java.util.List;

public class DineShopAdapter2 extends BaseQuickAdapter<DineShopDescBean.KmsStoreRecommendListBean, BaseViewHolder> {
    public DineShopAdapter2(int layoutResId, @Nullable List<DineShopDescBean.KmsStoreRecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DineShopDescBean.KmsStoreRecommendListBean bean) {
        GlideUtil.setGrid(getContext(), bean.getPic(), helper.findView(R.id.iv_url));
        helper.setText(R.id.tv_name, bean.getStoreFieldName());
        // For example, a useNum of 6 shows "可容纳:6人".
        helper.setText(R.id.tv_tao, "可容纳:"+bean.getUseNum()+"人");
        // When the subtitle is null, tv_tag is cleared so a recycled row does not keep the text it
        // last held.
        if (bean.getSubTitle() != null){
            helper.setText(R.id.tv_tag, bean.getSubTitle());
        } else {
            helper.setText(R.id.tv_tag, "");
        }
    }
}
