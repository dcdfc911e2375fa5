/*
 * Binds new-arrival product cards for a BaseQuickAdapter: a picture, a name, a subtitle, a price
 * block and a buy button. The price block has three states, chosen in order: a limited-time sale
 * shows the sale price beside a struck-through original price; otherwise a positive member price
 * shows the member label and price; otherwise only the plain price shows. Stock sets the button's
 * label and colours, and the button's click handler reads that label back to decide whether to
 * open details. A tap anywhere else on the card always opens details.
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

import java.math.BigDecimal;
import java.util.List;

public class NewArrivalsAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean, BaseViewHolder> {

    public NewArrivalsAdapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> data) {
        super(R.layout.item_new_arrivals_layout, data);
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
        TextView tvVip1 = helper.findView(R.id.tv_vip1);
        TextView tvPrice1 = helper.findView(R.id.tv_price1);
        TextView tvPriceDelete1 = helper.findView(R.id.tv_price_delete1);
        TextView vipHxPrice = helper.findView(R.id.vip_hx_price);

        GlideUtil.setGrid(getContext(), bean.getPic(), discountIv);
        discountNameTv.setText(bean.getName());
        discountTipTv.setText(bean.getSubTitle());

        // Every branch sets the visibility of all three optional price views. This matters because
        // holders are recycled and would otherwise keep the previous card's state.
        if (bean.getTimeLimitFlag() > 0) {//限时抢购时不显示会员价
            tvVip1.setVisibility(View.GONE);
            vipHxPrice.setVisibility(View.GONE);
            // 是限时抢购的
            tvPriceDelete1.setVisibility(View.VISIBLE);
            tvPrice1.setText("¥" + bean.getPrice());
            // Adds the strike-through bit to the paint's existing flags rather than replacing
            // them, so other flags stay set.
            tvPriceDelete1.getPaint().setFlags(tvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceDelete1.setText("¥" + bean.getOriginalPrice());
        } else {
            // BigDecimal.compareTo returns 1 only when the member price is above zero, so a price
            // of 0 falls to the plain-price branch; getVipPrice must not return null here.
            if (bean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
                // 有会员价
                tvVip1.setVisibility(View.VISIBLE);
                vipHxPrice.setVisibility(View.VISIBLE);
                tvPriceDelete1.setVisibility(View.GONE);
                tvPrice1.setText("¥" + bean.getPrice());
                vipHxPrice.setText("¥" + bean.getVipPrice());
            } else {
                // 无会员价
                tvVip1.setVisibility(View.GONE);
                vipHxPrice.setVisibility(View.GONE);
                tvPriceDelete1.setVisibility(View.GONE);
                tvPrice1.setText("¥" + bean.getPrice());
            }
        }
        // A stock of 0 or less gives the greyed 已抢完 state. The button's click handler checks the
        // label set here.
        if (bean.getStock() > 0) {
            //立即购买
            go_btn.setText("立即购买");
            go_btn.setTextColor(getContext().getResources().getColor(R.color.white));
            go_btn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_red_radius2));
        } else {
            //已抢完
            // 点击不跳转
            go_btn.setText("已抢完");
            go_btn.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            go_btn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_e8_2));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .start();
            }
        });
        go_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing against the displayed label ties the click to the stock state set
                // above: with stock 0 the text is 已抢完 and the tap does nothing.
                if ("已抢完".equals(go_btn.getText().toString())) {
                    return;
                }
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .start();
            }
        });

    }

}
