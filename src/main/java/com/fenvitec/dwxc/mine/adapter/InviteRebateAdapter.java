/*
 * Binds share-to-earn goods rows showing a name, a picture, a button label chosen by goods type
 * and a popular badge chosen by shop type. When AppConst.IS_AUTHENTICATION is set, the row also
 * shows the exclusive price, coupon amount and expected earnings. Otherwise it masks the price and
 * hides the coupon and button. Tapping the row, or the button in the authenticated case, opens
 * DistributionDetailActivity with ID, TYPE, SHOPTYPE and STATUS extras. Each branch sets every
 * view it touches, because recycled rows keep their earlier state.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.api.AppConst;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description: 分享赚钱 适配器
 */
public class InviteRebateAdapter extends BaseQuickAdapter<PullNewGoodsRequestBean, BaseViewHolder> {
    private Integer size;
    public InviteRebateAdapter(List<PullNewGoodsRequestBean> data,Integer size) {
        super(R.layout.item_invite_rebate_rv, data);
        this.size=size;
    }
    public InviteRebateAdapter(List<PullNewGoodsRequestBean> data) {
        super(R.layout.item_invite_rebate_rv, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, PullNewGoodsRequestBean item) {
        Button view = (Button) holder.getView(R.id.invite_btn);

        // Goods type 1 labels the button "热门", and every other value labels it "分享商品".
        if (item.getGoodsType()==1) {
            view.setText("热门");

        }
        else {
            view.setText("分享商品");
        }
        // This flag is read on each bind, so rows bound after it changes show the other state,
        // while rows already on screen keep theirs until rebound.
        if (AppConst.IS_AUTHENTICATION){

            holder.setText(R.id.invite_moeny_tv, item.getExclusivePrice());
            // Only the exact string "0" hides the coupon tag. A value such as "0.00" is shown as
            // "0.00 元券".
            if ("0".equals(item.getPreferentialQuota())) {
                holder.setVisible(R.id.invite_discount_tv, false);
            } else {
                holder.setText(R.id.invite_discount_tv, item.getPreferentialQuota()+ " 元券");
                holder.setVisible(R.id.invite_discount_tv, true);
            }

            holder.setText(R.id.invite_profit_tv, "预计收益¥" + item.getFixBrokerage());
            holder.setVisible(R.id.invite_btn, true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Intent intent=new Intent(getContext(), DistributionDetailActivity.class);
                       // The id is parsed when the button is clicked, so a non-numeric id throws
                       // NumberFormatException at that moment rather than during binding.
                       intent.putExtra("ID",Integer.parseInt(item.getId()));
                        intent.putExtra("TYPE",item.getType());
                        intent.putExtra("SHOPTYPE",item.getShopType());
                        // Inside this branch the flag is already true, so STATUS here is 2.
                        intent.putExtra("STATUS",AppConst.IS_AUTHENTICATION?2:1);
                       getContext().startActivity(intent);

                }
            });
        }else {
            // These resets undo what an earlier authenticated binding of the same recycled row may
            // have set, such as the price text and a visible coupon tag.
            holder.setVisible(R.id.invite_discount_tv, false);
            holder.setVisible(R.id.invite_btn, false);
            holder.setText(R.id.invite_moeny_tv, "***");
            holder.setText(R.id.invite_discount_tv, "");
            holder.setText(R.id.invite_profit_tv, "");
            // An empty listener replaces any listener an earlier binding attached, so a recycled
            // but hidden button does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }

        ImageView iv = (ImageView) holder.getView(R.id.invite_iv);
        // Type 1 loads the VIP picture and every other type loads the normal picture. Both are
        // center-cropped and given rounded corners through RoundTransform with 3.
        if (item.getType()==1){
            Glide.with(getContext()).load(item.getVipPicUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3))).into(iv);
        }else {
            Glide.with(getContext()).load(item.getPictureUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3))).into(iv);
        }

        // Only shop type 3 shows the popular badge, and every other value hides it explicitly for
        // recycled rows.
        if (item.getShopType()==3){
            holder.setVisible(R.id.invite_iv_Popular,true);
        }else {
            holder.setVisible(R.id.invite_iv_Popular,false);
        }



        holder.setText(R.id.invite_title_tv, item.getName());
        // The row stays tappable in both states. Without authentication it sends STATUS 1, and it
        // parses the id the same way as the button does.
        holder.itemView.setOnClickListener(v -> {
                Intent i = new Intent(getContext(), DistributionDetailActivity.class);
                i.putExtra("ID", Integer.parseInt(item.getId()));
                i.putExtra("TYPE", item.getType());
                i.putExtra("SHOPTYPE", item.getShopType());
                i.putExtra("STATUS",AppConst.IS_AUTHENTICATION?2:1);
                getContext().startActivity(i);
        });
    }
}
