/*
 * Binds a section's module items into nested product tiles with a rounded image, a name and a
 * price. Tapping a tile opens the item's detail route. GoodThingTypeAdapter creates a new instance
 * of this adapter for each section bind and passes in that section's item list.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class GoodThingTypeSubAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean, BaseViewHolder> {

    public GoodThingTypeSubAdapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> data) {
        super(R.layout.item_good_thing_type_sub_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean item) {
        final HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean bean = item;
        ImageView mProductIv = helper.getView(R.id.product_iv);
        TextView mProductNameTv = helper.getView(R.id.product_name_tv);
        TextView mProductPriceTv = helper.getView(R.id.product_price_tv);

        GlideUtil.setRoundGrid(getContext(), bean.getPic(), mProductIv,3);
        mProductNameTv.setText(bean.getName());
        // item and bean are the same reference, so this reads the same entry as the lines above.
        mProductPriceTv.setText("¥"+item.getPrice());
        // The listener is on the whole tile and is replaced on each bind. It routes to
        // /commodity_details with the current item's id as commodity_id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                new DefaultUriRequest(getContext(),"/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .start();
            }
        });
    }
}
