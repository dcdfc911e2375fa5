/*
 * Binds each gift cart item of a nested list by setting only its product name into item_zengpin;
 * clicks are handled by the listener that RvGroupTwoAdapter attaches when it creates this adapter.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RvZengPinAdapter extends BaseQuickAdapter<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean, BaseViewHolder> {
    public RvZengPinAdapter(@Nullable List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data) {
        super(R.layout.item_zengpin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean listBean) {

        helper.setText(R.id.tv_name, listBean.getProductName());

    }
}
