/*
 * Binds a store's product type names, appending a spaced arrow to each. "Yoga" shows as "Yoga  >",
 * and a null name shows as "null  >".
 */
package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.StoreIdStoreFieldQueryBean;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreIdStoreFieldQueryBean.ProductTypeListBean,BaseViewHolder> {

    public StoreAdapter(int layoutResId, List<StoreIdStoreFieldQueryBean.ProductTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StoreIdStoreFieldQueryBean.ProductTypeListBean bean) {
        viewHolder.setText(R.id.tv_name,bean.getName()+"  >");
    }
}
