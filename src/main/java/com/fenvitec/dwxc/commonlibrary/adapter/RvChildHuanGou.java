/*
 * Binds one product row of the item_child_huagou list with photo, name, price and a spec line, a
 * plainer row than the cart adapter's, with no selection, stock or countdown handling.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 子列表的适配器
 *
 */

public class RvChildHuanGou extends BaseQuickAdapter<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean, BaseViewHolder> {

    public RvChildHuanGou(List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data) {
        super(R.layout.item_child_huagou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean goodsBean) {
        GlideUtil.setGrid(getContext(), goodsBean.getProductPic(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, goodsBean.getProductName());
        helper.setText(R.id.tv_price_value, goodsBean.getPrice() + "");
        // The spec pairs come from getSpData rather than getProductAttr, each parsed JSON entry
        // written as key:value plus a space.
        String spData = goodsBean.getSpData();
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(spData)) {
            List<SpStringBean> bstBannerList = new Gson().fromJson(spData, new TypeToken<List<SpStringBean>>() {
            }.getType());
            for (int i = 0; i < bstBannerList.size(); i++) {
                sb.append(bstBannerList.get(i).getKey() + ":" + bstBannerList.get(i).getValue() + " ");
            }
        }

        // Set even when no pairs were found, in which case the line shows empty text rather than
        // being hidden.
        helper.setText(R.id.tv_goodsweight_item,sb );
    }




}
