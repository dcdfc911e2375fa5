/*
 * Looks up the container, title and list views of an in-store goods row from the holder; initView
 * sets no text, adapter or height on any of them.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewExperienceShopBean;

//线下商城===========>>>>>>>店内商品
public class StoreCommodityModule {
    private Context mContext;

    public StoreCommodityModule(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        TextView textview = helper.findView(R.id.tv_text);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
    }
}
