/*
 * Binds one FastFoodBean per row: a rounded picture, the name, a bold price, and a VIP price with
 * its marker image only when the VIP price is non-zero. Tapping the row opens the product details
 * page through the router.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.FastFoodBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class ValueAddedShengXianAdapter extends BaseQuickAdapter<FastFoodBean, BaseViewHolder> {
    public ValueAddedShengXianAdapter(int layoutResId, List<FastFoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastFoodBean item) {
        ImageView MealPic = helper.getView(R.id.imageView10);
        GlideUtil.setRoundGrid(getContext(), item.getPic(), MealPic, 3);
        helper.setText(R.id.textView13, item.getName());
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price1 = helper.getView(R.id.tv_price1);
        tv_price.getPaint().setFakeBoldText(true);
        tv_price1.getPaint().setFakeBoldText(true);

        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // Both branches set visibility because rows are recycled; a zero VIP price hides the VIP
        // text and the R.id.image marker.
        if (item.getVipPrice() != 0) {
            helper.setText(R.id.tv_price1, "¥" + item.getVipPrice());
            helper.setVisible(R.id.tv_price1, true);
            helper.setVisible(R.id.image, true);
        } else {
            helper.setVisible(R.id.tv_price1, false);
            helper.setVisible(R.id.image, false);

        }
        helper.itemView.setOnClickListener(v -> {
            // Both extras are taken from the item's id.
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(item.getId()))
                    .putExtra("newStoreId", Integer.valueOf(item.getId()))
                    .start();

        });

    }


}
