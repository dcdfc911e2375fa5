/*
 * Binds each product row of the type-142 vertical list: the image and the name, then the price
 * views, whose formatting is left to CommonMallPrice.malllistPrice3 with the sale price, original
 * price, member level picture and fixed numeric arguments.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;

import java.util.List;

public class OneFourListAdapter extends BaseQuickAdapter<MallSortBean.GoodsBean, BaseViewHolder> {

    public OneFourListAdapter(int layoutResId, List<MallSortBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSortBean.GoodsBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) helper.findView(R.id.imageView22));
        ((TextView) helper.findView(R.id.tv_message1)).setText(item.getName());

        TextView tve=(TextView) helper.findView(R.id.tv_price);

        ImageView tvVip=(ImageView) helper.getView(R.id.tv_vip);
        TextView vip=(TextView) helper.getView(R.id.vip_hx_price);
        item.getActivityTag();

        // OneThreeListAdapter calls the same helper with the same numeric arguments, so both lists
        // format prices alike.
        CommonMallPrice.malllistPrice3(getContext(),tve,vip,tvVip,item.getPrice(),item.getOriginalPrice(),11,15,12,10,item.getMemberLevelPic());

    }
}
