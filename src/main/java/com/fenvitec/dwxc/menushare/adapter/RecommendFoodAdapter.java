/*
 * Shows recommended foods as rows with a rounded product image (GlideUtil.setRoundGrid with 3), a
 * name, a price and a description.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendFoodAdapter extends BaseQuickAdapter<MenuDetailBean.FoodRecommendListBean, BaseViewHolder> {
    public RecommendFoodAdapter(List<MenuDetailBean.FoodRecommendListBean> list) {
        super(R.layout.item_menu_recommend_food_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.FoodRecommendListBean item) {
        ImageView recommend_food_iv = helper.findView(R.id.recommend_food_iv);
        TextView recommend_food_name_tv = helper.findView(R.id.recommend_food_name_tv);
        TextView recommend_food_price_tv = helper.findView(R.id.recommend_food_price_tv);
        TextView recommend_food_detail_tv = helper.findView(R.id.recommend_food_detail_tv);
        // Every view is set on each bind, so recycled rows carry nothing over from earlier items.
        GlideUtil.setRoundGrid(getContext(),item.getProductPic(),recommend_food_iv,3);
        recommend_food_name_tv.setText(item.getProductName());
        // The price is prefixed with the yuan sign and shown as stored, with no formatting, so a
        // price of 12.5 reads "¥12.5".
        recommend_food_price_tv.setText("¥" + item.getProductPrice());
        recommend_food_detail_tv.setText(item.getProductDescription());
    }
}
