/*
 * Binds a product tile with its picture, name and a ¥-prefixed price, which it passes through
 * TextUtil.setText￥ with two numeric arguments for display.
 */
package com.fenvitec.dwxc.xianxiadian.home;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaRightBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XianXiaRightAdapter extends BaseQuickAdapter<XianXiaRightBean.ProductFlowListBean, BaseViewHolder> {



    public XianXiaRightAdapter(List<XianXiaRightBean.ProductFlowListBean> data) {
        super(R.layout.item_xianxia_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XianXiaRightBean.ProductFlowListBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) helper.getView(R.id.imageView11));
        helper.setText(R.id.textView26,item.getName());
        helper.setText(R.id.textView24, TextUtil.setText￥("¥"+item.getPrice(), 13, 15));
    }
}
