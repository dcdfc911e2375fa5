/*
 * Shows one trial product per row in the item_try_rv layout, with BaseAdapter calling getLayout
 * for the row and bindData for each item. Each row loads the product picture through GlideUtil and
 * shows the name, the remaining count, the trial price, the original price and the applicant
 * count. Its button opens TryDetailActivity with that item's relation id and product id.
 */
package com.calravia.overdiscount.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.BaseAdapter;
import com.calravia.overdiscount.bean.TryDetailBean;

import java.util.List;

public class TryAdapter extends BaseAdapter<TryDetailBean.RecommendListBean> {
    /**
     * The list is passed untyped to BaseAdapter, and bindData receives each element as a
     * RecommendListBean.
     */
    public TryAdapter(Context context, List lists) {
        super(context, lists);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_try_rv;
    }

    @Override
    protected void bindData(BaseViewHolder holder, TryDetailBean.RecommendListBean data) {
        ImageView img = (ImageView) holder.getViewById(R.id.try_iv);
        TextView nameTv = (TextView) holder.getViewById(R.id.try_name_tv);
        TextView sizeTv = (TextView) holder.getViewById(R.id.try_size_tv);
        TextView vipTv = (TextView) holder.getViewById(R.id.try_vip_tv);
        TextView moneyTv = (TextView) holder.getViewById(R.id.try_money_tv);
        TextView oldTv = (TextView) holder.getViewById(R.id.try_money_old_tv);
        TextView sumTv = (TextView) holder.getViewById(R.id.try_num_tv);
        TextView btn = (TextView) holder.getViewById(R.id.try_btn);

        GlideUtil.setGrid(context, data.getProductPic(), img);
        nameTv.setText(data.getProductName());
        sizeTv.setText(data.getProductRemainCount()+"份");
        // The VIP label is hidden on every row, whatever the item holds.
        vipTv.setVisibility(View.GONE);
        moneyTv.setText("¥"+data.getProductOnTrialPrice());
        oldTv.setText("¥"+data.getProductPrice());
        sumTv.setText(data.getApplyCount()+"人已申请");

        // The listener keeps the data this row was bound with, so the button opens the detail page
        // of that item under the "id" and "proId" extras.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TryDetailActivity.class);
                intent.putExtra("id", data.getOnTrialRelateId());
                intent.putExtra("proId", data.getProductId());
                context.startActivity(intent);
            }
        });

    }
}
