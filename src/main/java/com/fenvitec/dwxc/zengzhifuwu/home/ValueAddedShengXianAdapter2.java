/*
 * Fills each list cell from a FastFoodBean: a rounded picture, the name, a bold price, an optional
 * VIP price with its image, and a tap that opens the commodity details route. The VIP branch
 * decides what the cell shows, and the click listener carries the item id into the details page.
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

public class ValueAddedShengXianAdapter2 extends BaseQuickAdapter<FastFoodBean, BaseViewHolder> {
    public ValueAddedShengXianAdapter2(int layoutResId, List<FastFoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastFoodBean item) {
        GlideUtil.setRoundGrid(getContext(),item.getPic(),(ImageView) helper.getView(R.id.imageView10),3);
        helper.setText(R.id.textView13,item.getName());

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price1 = helper.getView(R.id.tv_price1);

        // Fake bold is applied on every bind, so a recycled cell keeps the bold style.
        tv_price.getPaint().setFakeBoldText(true);
        tv_price1.getPaint().setFakeBoldText(true);

        helper.setText(R.id.tv_price,"¥"+item.getPrice());

        // A VIP price of zero hides both the VIP price text and its image. Both branches set
        // visibility because cells are recycled, so a cell last used for a VIP item would
        // otherwise keep showing them.
        if(item.getVipPrice()!=0){
            helper.setText(R.id.tv_price1,"¥"+item.getVipPrice());
            helper.setVisible(R.id.tv_price1,true);
            helper.setVisible(R.id.image,true);
        }else{
            helper.setVisible(R.id.tv_price1,false);
            helper.setVisible(R.id.image,false);
        }
        // The listener is replaced on each bind, so a tap always uses the item currently bound to
        // the cell.
        helper.itemView.setOnClickListener(v -> {
            // 跳转商品详情页
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id",Integer.valueOf(item.getId()))
                    .putExtra("newStoreId",Integer.valueOf(item.getId())).start();
        });

    }
}
