/*
 * Binds on-trial products (TryBean.OnTrialListBean) into item_try_rv by filling the layout and
 * binding hooks of the project's BaseAdapter. Each row shows picture, name, remaining count, trial
 * price, regular price and applicant count. Its button opens TryDetailActivity for that product.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.ui.TryDetailActivity;

import java.util.List;

/**
 * 试用列表页行列表的Adapter
 */
public class TryEndAdapter extends BaseAdapter<TryBean.OnTrialListBean> {

    /**
     * The list is raw, but bindData treats each element as TryBean.OnTrialListBean, so it must
     * hold only those.
     */
    public TryEndAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_try_rv;
    }

    @Override
    protected void bindData(BaseViewHolder holder, TryBean.OnTrialListBean data) {
        ImageView ivImage = holder.getViewById(R.id.try_iv);
        TextView nameTv = holder.getViewById(R.id.try_name_tv);
        TextView sizeTv = holder.getViewById(R.id.try_size_tv);
        TextView vipTv = holder.getViewById(R.id.try_vip_tv);
        TextView moneyTv = holder.getViewById(R.id.try_money_tv);
        TextView oldMoneyTv = holder.getViewById(R.id.try_money_old_tv);
        TextView numTv = holder.getViewById(R.id.try_num_tv);
        TextView btnTv = holder.getViewById(R.id.try_btn);

        //隐藏 vipTv
        vipTv.setVisibility(View.GONE);


        GlideUtil.setGrid(context, data.getProductPic(), ivImage);
        nameTv.setText(data.getProductName());
        // A remaining count of 5 shows as "5份".
        sizeTv.setText(data.getProductRemainCount() + "份");
        moneyTv.setText("¥" + data.getProductOnTrialPrice());
        oldMoneyTv.setText("¥" + data.getProductPrice());
        // An apply count of 30 shows as "30人已申请".
        numTv.setText(data.getApplyCount() + "人已申请");
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relate id goes under the key "id" and the product id under "proId" for the
                // detail screen.
                Intent intent = new Intent(context, TryDetailActivity.class);
                intent.putExtra("id", data.getOnTrialRelateId());
                intent.putExtra("proId", data.getProductId());
                context.startActivity(intent);
            }
        });
    }
}
