/*
 * Binds each HomeProductQueryBean2 into a product card: rounded picture, name, nested coupon list,
 * price and an optional VIP price. Tapping the card starts the commodity details route with the
 * product and store ids.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryBean2;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.MallVoucherAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class CommodityAdapter2 extends BaseQuickAdapter<HomeProductQueryBean2, BaseViewHolder> {
    public CommodityAdapter2(int layoutResId, @Nullable List<HomeProductQueryBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductQueryBean2 item) {
        GlideUtil.setRoundGrid(getContext(),item.getPic(),(ImageView)helper.getView(R.id.imageView10),3);
        helper.setText(R.id.textView13,item.getName());
        RecyclerView rvVoucher = helper.getView(R.id.rv_voucher);
        // The coupon adapter is recreated per bind so a recycled card never keeps another item's
        // coupons.
        rvVoucher.setAdapter(new MallVoucherAdapter(R.layout.adapter_mall_voucher,item.getCoupon()));
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvPrice1 = (TextView) helper.getView(R.id.tv_price1);
        tvPrice.getPaint().setFakeBoldText(true);
        tvPrice1.getPaint().setFakeBoldText(true);
        helper.setText(R.id.tv_price,"¥" + item.getPrice());
        // The hide case is tested first: null, "", "0" or "0.00" hides the VIP price and
        // R.id.image. For example, "9.90" falls to the else branch and shows "¥9.90".
        if (item.getVipPrice() == null || "".equals(item.getVipPrice()) || "0".equals(item.getVipPrice()) || "0.00".equals(item.getVipPrice())) {
            helper.setVisible(R.id.tv_price1,false);
            helper.setVisible(R.id.image,false);
        }else {
            helper.setText(R.id.tv_price1,"¥" + item.getVipPrice());
            helper.setVisible(R.id.tv_price1,true);
            helper.setVisible(R.id.image,true);
        }
        // Both ids go through Integer.valueOf before being put as extras. Setting the listener on
        // every bind keeps it tied to the item now shown.
        helper.itemView.setOnClickListener(view -> new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(item.getId())).putExtra("newStoreId",Integer.valueOf(item.getStoreId())).start());
    }
}
