/*
 * Binds invite-rebate goods rows from item_get_share_rv. Tapping a row opens
 * DistributionDetailActivity through its start helper, whichever item the row holds.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.bean.GetShareBean;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description: 邀请返利商品 适配器
 */
public class GetShareAdapter extends BaseQuickAdapter<GetShareBean, BaseViewHolder> {

    public GetShareAdapter(List<GetShareBean> getShareBeans)
    {
        super(R.layout.item_get_share_rv, getShareBeans);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final GetShareBean shareBean) {
        ImageView iv = (ImageView) baseViewHolder.findView(R.id.invite_iv);
        TextView title = baseViewHolder.findView(R.id.invite_title_tv);
        TextView discount = baseViewHolder.findView(R.id.invite_discount_tv);
        TextView profit = baseViewHolder.findView(R.id.invite_profit_tv);
        TextView moeny = baseViewHolder.findView(R.id.invite_moeny_tv);
        TextView button = baseViewHolder.findView(R.id.invite_btn);

        // A new listener is set on every bind and replaces the one from the row's earlier item
        // when views are recycled. The call passes only the adapter's context and no value from
        // shareBean.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistributionDetailActivity.start(getContext());
            }
        });

    }
}
