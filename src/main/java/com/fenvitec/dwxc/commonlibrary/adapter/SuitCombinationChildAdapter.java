/*
 * Fills one product row inside a package's nested list with the product picture, loaded through
 * GlideUtil.setGrid, the product name and a yuan-prefixed promotion price. SuitCombinationAdapter
 * creates one of these for every package row it binds, using the
 * adapter_suit_combination_child_view_item layout.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SuitCombinationChildAdapter extends
        BaseQuickAdapter<SuitCombinationBean.PackagePromotionProductListDTO, BaseViewHolder> {

    public SuitCombinationChildAdapter(int layoutResId, List<SuitCombinationBean.PackagePromotionProductListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitCombinationBean.PackagePromotionProductListDTO item) {
        ImageView iv_img = helper.findView(R.id.iv_img);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_property = helper.findView(R.id.tv_property);
        TextView tv_price = helper.findView(R.id.tv_price);
        TextView tv_num = helper.findView(R.id.tv_num);
        GlideUtil.setGrid(getContext(), item.getProductPic(), iv_img);
        tv_name.setText(item.getProductName());
        tv_price.setText("¥" + item.getPromotionPrice());
    }
}
