/*
 * Renders each module section as a title plus a nested RecyclerView of its items. On each bind,
 * convert hands that item list to a fresh GoodThingTypeSubAdapter. A section with no item DTO, a
 * null list or an empty list shows only its title.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GoodThingTypeAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean, BaseViewHolder> {

    public GoodThingTypeAdapter(List<HomeSpecialBean.ModuleInfoListBean> data) {
        super(R.layout.item_good_thing_type_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean item) {
        TextView mThingTypeTv = helper.getView(R.id.thing_type_tv);
        RecyclerView mThingRv = helper.getView(R.id.thing_rv);
        TextView mThingLookTv = helper.getView(R.id.thing_look_tv);
        mThingTypeTv.setText(item.getModuleName());
        // The checks short-circuit left to right, so getModuleItemList is called only on a
        // non-null DTO. Clearing the adapter drops items a recycled holder may still show from an
        // earlier section; for example, a module with an empty list shows its name and no
        // products.
        if (item.getModuleItemDto() == null || item.getModuleItemDto().getModuleItemList() == null || item.getModuleItemDto().getModuleItemList().size() <= 0) {
            mThingRv.setAdapter(null);
            return;
        }
        List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> moduleItemList = item.getModuleItemDto().getModuleItemList();
        // recycled holders already carry the spacing decoration
        if (mThingRv.getItemDecorationCount() == 0) {
            mThingRv.addItemDecoration(new SpaceItemDecoration(10, 0));
        }
        // A new sub-adapter is built on every bind, so the nested list always matches the section
        // now bound.
        mThingRv.setAdapter(new GoodThingTypeSubAdapter(moduleItemList));
    }
}
