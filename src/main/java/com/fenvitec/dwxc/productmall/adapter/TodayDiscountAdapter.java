/*
 * Binds today's discount product cards: a picture, a name, a subtitle, a sale price with a
 * struck-through original price, and a grab button whose label and colours follow stock. The
 * button opens the commodity details route only while its label reads 立即抢, whereas a tap on the
 * card opens it whatever the stock. Both requests carry the commodity id and the store id.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class TodayDiscountAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean, BaseViewHolder> {

    public TodayDiscountAdapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> data) {
        super(R.layout.item_today_discount_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean bean) {
        ImageView discountIv = helper.findView(R.id.discount_iv);
        TextView discountNameTv = helper.findView(R.id.discount_name_tv);
        TextView discountTipTv = helper.findView(R.id.discount_tip_tv);
        TextView packTv = helper.findView(R.id.pack_tv);
        TextView spellTv = helper.findView(R.id.spell_tv);
        TextView ticketTv = helper.findView(R.id.ticket_tv);
        Button go_btn = helper.findView(R.id.go_btn);//添加购买按钮状态
        TextView tvPrice1 = helper.findView(R.id.tv_price1);
        TextView tvPriceDelete1 = helper.findView(R.id.tv_price_delete1);

        // Stock above zero gives the red 立即抢 button, and zero or less gives the greyed 已售完 one;
        // the click handler below reads this label back.
        if (bean.getStock() > 0) {
            go_btn.setText("立即抢");
            go_btn.setTextColor(getContext().getResources().getColor(R.color.white));
            go_btn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_red_radius2));
        } else {
            //已售完
            // 点击不跳转
            go_btn.setText("已售完");
            go_btn.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            go_btn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_e8_2));
        }
        GlideUtil.setGrid(getContext(), bean.getPic(), discountIv);
        discountNameTv.setText(bean.getName());
        discountTipTv.setText(bean.getSubTitle());

        tvPrice1.setText("¥" + bean.getPrice());
        // ORs the strike-through bit into the existing paint flags and keeps any other flags. The
        // original price is always shown struck through here, with no limited-time check.
        tvPriceDelete1.getPaint().setFlags(tvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceDelete1.setText("¥" + bean.getOriginalPrice());
        go_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the displayed label, so the button follows the stock state set above: a
                // card with stock 0 shows 已售完, and the tap returns without navigating.
                if ("立即抢".equals(go_btn.getText().toString())) {
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", bean.getId())
                            .putExtra("newStoreId", bean.getStoreId())
                            .start();
                } else {
                    return;
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the button, the card itself opens details even when the item is sold out.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .putExtra("newStoreId", bean.getStoreId())
                        .start();
            }
        });

    }

}
