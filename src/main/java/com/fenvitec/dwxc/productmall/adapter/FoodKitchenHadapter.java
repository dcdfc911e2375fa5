/*
 * Binds module items into item_food_kitchen_h cards that show an image, a name and a price.
 * Tapping anywhere on a card opens the item's detail route. BaseQuickAdapter holds the data list,
 * calls convert for each row it binds, and supplies the context through getContext.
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

public class FoodKitchenHadapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean, BaseViewHolder> {

    public FoodKitchenHadapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> data) {
        super(R.layout.item_food_kitchen_h, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean item) {
        // Final copy of the reference so the anonymous listener can capture it.
        final HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean bean = item;
        ImageView iv = helper.findView(R.id.iv);
        TextView mTv = helper.findView(R.id.tv);
        TextView mTvPrice = helper.findView(R.id.tv_price);

        GlideUtil.setGrid(getContext(), bean.getPic(), iv);
        mTv.setText(bean.getName());
        // The ¥ sign is joined by string concatenation, so the price appears exactly as the
        // getter's value prints.
        mTvPrice.setText("¥"+bean.getPrice());

        // The listener is on itemView, so the whole card is the tap target. It is replaced on each
        // bind, so a recycled row routes with the current item's id.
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
