/*
 * Binds new-user gift goods rows from item_invite_rebate_rv_xinrenlibao, showing a name, a picture
 * and a price prefixed with ¥, with no authentication check. The button and the whole row each
 * open DistributionDetailActivity with the item's SKU id and shop type, and with TYPE and STATUS
 * fixed at 2.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description: 新人礼包 适配器
 */
public class InviteRebateAdapter_XinRenLiBao extends BaseQuickAdapter<NewPeopleActivityBean.IndexProductListDTO, BaseViewHolder> {
    private Integer size;
    public InviteRebateAdapter_XinRenLiBao(List<NewPeopleActivityBean.IndexProductListDTO> data) {
        super(R.layout.item_invite_rebate_rv_xinrenlibao, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, NewPeopleActivityBean.IndexProductListDTO item) {
        Button view = (Button) holder.getView(R.id.invite_btn);




            // The ¥-prefixed price string goes through TextUtil.setText￥ with the arguments 13 and
            // 17 before it is shown.
            holder.setText(R.id.invite_moeny_tv, TextUtil.setText￥("¥"+item.getPrice(),13,17));
            holder.setVisible(R.id.invite_btn, true);
            // InviteRebateAdapter derives ID by parsing a String and picks STATUS from the
            // authentication flag. Here getSkuId is passed directly and TYPE and STATUS are
            // constants.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent=new Intent(getContext(), DistributionDetailActivity.class);
                    intent.putExtra("ID",item.getSkuId());
                    intent.putExtra("TYPE",2);
                    intent.putExtra("SHOPTYPE",item.getShopType());
                    intent.putExtra("STATUS",2);
                    getContext().startActivity(intent);

                }
            });


        // The picture always comes from getPic, center-cropped and rounded through RoundTransform
        // with 3, and default_square is shown while loading or on failure.
        ImageView iv = (ImageView) holder.getView(R.id.invite_iv);
            Glide.with(getContext()).load(item.getPic())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3))).into(iv);

        holder.setText(R.id.invite_title_tv, item.getName());
        holder.itemView.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), DistributionDetailActivity.class);
            i.putExtra("ID", item.getSkuId());
            i.putExtra("TYPE", 2);
            i.putExtra("SHOPTYPE", item.getShopType());
            i.putExtra("STATUS",2);
            getContext().startActivity(i);
        });
    }
}
