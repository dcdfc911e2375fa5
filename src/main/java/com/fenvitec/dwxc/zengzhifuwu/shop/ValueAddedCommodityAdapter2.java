/*
 * Binds a product card with a rounded picture, name, bold price and an optional VIP price with its
 * icon. Tapping the card opens the commodity detail route. The VIP test is the inverse of the one
 * in `ValueAddedCommodityAdapter`, with the hidden case checked first, and gives the same result.
 */
package com.fenvitec.dwxc.zengzhifuwu.shop;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.OffLineShopBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class ValueAddedCommodityAdapter2 extends BaseQuickAdapter<OffLineShopBean.PmsProductListDtoListBean, BaseViewHolder> {
    public ValueAddedCommodityAdapter2(int layoutId, List<OffLineShopBean.PmsProductListDtoListBean> pmsProductListDtoList) {
        super(layoutId, pmsProductListDtoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineShopBean.PmsProductListDtoListBean item) {
        // The picture is drawn with rounded corners using the value 3.
        GlideUtil.setRoundGrid(getContext(), item.getPic(), helper.getView(R.id.imageView10), 3);
        helper.setText(R.id.textView13, item.getName());
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvVipPrice = helper.getView(R.id.tv_price1);
        // Both price views are bolded through their paint on every bind.
        tvPrice.getPaint().setFakeBoldText(true);
        tvVipPrice.getPaint().setFakeBoldText(true);

        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // The VIP price is hidden when it is null, empty or zero; any other value is shown with a
        // ¥ prefix.
        if (item.getVipPrice() == null || "".equals(item.getVipPrice()) || "0".equals(item.getVipPrice()) || "0.00".equals(item.getVipPrice())) {
            // Hiding both views clears a VIP price left by an earlier item in a reused holder.
            helper.setVisible(R.id.tv_price1,false);
            helper.setVisible(R.id.image,false);
        }else{
            // Only the exact strings "", "0" and "0.00" count as zero, so "0.0" would reach this
            // branch and show "¥0.0".
            helper.setText(R.id.tv_price1, "¥" + item.getVipPrice());
            helper.setVisible(R.id.tv_price1,true);
            helper.setVisible(R.id.image,true);
        }

        // The listener is rebound per item; both extras carry the same id parsed to an Integer, so
        // a non-numeric id throws here.
        helper.itemView.setOnClickListener(v -> {
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(item.getId()))
                    .putExtra("newStoreId", Integer.valueOf(item.getId()))
                    .start();
        });
    }
}
