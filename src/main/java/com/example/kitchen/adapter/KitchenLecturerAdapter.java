/*
 * Binds menu module items into cards: Glide loads the picture, and the name and price are set. The
 * tag string is split on commas into a nested list shown by VoucherTagAdapter. A VIP price row
 * appears only when the VIP price is non-empty. The layout id and the item list come from the
 * caller through BaseQuickAdapter.
 */
package com.example.kitchen.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.zenlezo.experience.bean.KitchenModuleBean;

import java.util.ArrayList;
import java.util.List;

public class KitchenLecturerAdapter extends BaseQuickAdapter<KitchenModuleBean.ModuleContentBean, BaseViewHolder> {
    public KitchenLecturerAdapter(int layoutResId, List<KitchenModuleBean.ModuleContentBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, KitchenModuleBean.ModuleContentBean item) {



        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) viewHolder.findView(R.id.imageView22));

        viewHolder.setText(R.id.tv_message1,item.getName());


        RecyclerView rv_voucher = viewHolder.getView(R.id.rv_voucher);
        // With a null tag the tag row is hidden, as it is for a tag made of commas alone.
        if (item.getTag()!=null){


            // Example: "spicy,new" gives two tags; split drops trailing empty pieces, so "spicy,"
            // gives one.
            String[] voc = item.getTag().split(",");

            if (voc.length>0){
                ArrayList<String> vocList = new ArrayList<>();
                for (int i = 0; i < voc.length; i++) {
                    vocList.add(voc[i]);
                }
                rv_voucher.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind, so the tag row always matches the
                // current item.
                VoucherTagAdapter vocAdapterHouse = new VoucherTagAdapter(R.layout.adapter_voucher_tag, vocList);

                rv_voucher.setAdapter(vocAdapterHouse);


            }else {
                rv_voucher.setVisibility(View.INVISIBLE);
            }


        }else {
            rv_voucher.setVisibility(View.INVISIBLE);
        }



        // The yuan sign is prefixed here, and TextUtil then styles the whole string.
        viewHolder.setText(R.id.tv_price, TextUtil.setText￥("¥"+item.getPrice(), 13, 17));

        // A null or empty VIP price hides both the VIP label and the VIP price.
        if (item.getVipPrice()!=null&&!"".equals(item.getVipPrice())) {
            viewHolder.setVisible(R.id.tv_vip,true);
            viewHolder.setVisible(R.id.vip_hx_price,true);
            viewHolder.setText(R.id.vip_hx_price, TextUtil.setText￥("¥"+item.getVipPrice(), 13, 11));

        }else {
            viewHolder.setVisible(R.id.tv_vip,false);
            viewHolder.setVisible(R.id.vip_hx_price,false);
        }




    }
}
