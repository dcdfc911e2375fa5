/*
 * Renders popular recipe cards. Each card has a rounded cover, a round author avatar, the recipe
 * and author names, the browse count and a follow button whose look depends on isFollow.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.RecipesHomeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopularMenuAdapter extends BaseQuickAdapter<RecipesHomeBean.RecipeListBean, BaseViewHolder> {
    public PopularMenuAdapter(List<RecipesHomeBean.RecipeListBean> list) {
        super(R.layout.item_popular_menu_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesHomeBean.RecipeListBean item) {
        ImageView menu_iv=helper.findView(R.id.menu_iv);
        TextView name_tv=helper.findView(R.id.name_tv);
        TextView author_tv=helper.findView(R.id.author_tv);
        TextView look_count_tv=helper.findView(R.id.look_count_tv);
        TextView follow_tv=helper.findView(R.id.follow_tv);
        ImageView head_iv=helper.findView(R.id.head_iv);
        GlideUtil.setRoundGrid(getContext(),item.getRecipesPic(),menu_iv,3);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),head_iv);
        name_tv.setText(item.getRecipesName());
        author_tv.setText(item.getUserName());
        // Concatenation turns the count into a String; an int passed straight to setText would be
        // read as a string resource id.
        look_count_tv.setText(""+item.getBrowseCount());
        // isFollow "0" gives the color_F5F5F5 background with color_999999 text and the first
        // label, and "1" gives color_FF5E23 with white text and the second label. Any other value
        // leaves the style the reused view already had.
        if(item.getIsFollow().equals("0")){
            follow_tv.setBackgroundResource(R.color.color_F5F5F5);
            follow_tv.setText("不再关注");
            follow_tv.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }else if(item.getIsFollow().equals("1")){
            follow_tv.setBackgroundResource(R.color.color_FF5E23);
            follow_tv.setText("关注");
            follow_tv.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
