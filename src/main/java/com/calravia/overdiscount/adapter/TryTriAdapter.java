/*
 * Binds coming-end trial products into item_try_rv_1 through the project's BaseAdapter, showing
 * picture, name, trial price and regular price. It sets no click handling, so rows are
 * display-only.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.TryBean;

import java.util.List;

/**
 * 试用列表页行列表的Adapter
 */
public class TryTriAdapter extends BaseAdapter<TryBean.ComingEndListBean> {

    public TryTriAdapter(Context context, List<TryBean.ComingEndListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_try_rv_1;
    }

    @Override
    protected void bindData(BaseViewHolder holder, TryBean.ComingEndListBean bean) {

        // Only four views are bound here, unlike TryEndAdapter's fuller item_try_rv rows.
        ImageView ivImage = holder.getViewById(R.id.try_iv);
        TextView nameTv = holder.getViewById(R.id.try_name_tv);
        TextView moneyTv = holder.getViewById(R.id.try_money_tv);
        TextView oldMoneyTv = holder.getViewById(R.id.try_money_old_tv);



        GlideUtil.setGrid(context, bean.getProductPic(), ivImage);
        nameTv.setText(bean.getProductName());
        // Both prices are prefixed with "¥"; a trial price of 0.01 shows as "¥0.01".
        moneyTv.setText("¥" + bean.getProductOnTrialPrice());
        oldMoneyTv.setText("¥" + bean.getProductPrice());


    }
}
