/*
 * Binds recipe search results (NewSearchResultBeans) into item_search_menu_layout rows. Each row
 * shows the recipe picture, the author's circular avatar, the recipe name, the author's name and a
 * browse count. A tap routes to /menu_newdetail with the item's id as menu_id; no tracking event
 * is sent.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewSearchResultBeans;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * 类的用途：搜索做法
 */
public class NewSearchMenuAdapter extends BaseQuickAdapter<NewSearchResultBeans, BaseViewHolder> {
    public NewSearchMenuAdapter(List<NewSearchResultBeans> data) {
        super(R.layout.item_search_menu_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewSearchResultBeans item) {
        ImageView img = helper.getView(R.id.search_img_iv);
        ImageView playIv = helper.getView(R.id.search_play_iv);
        TextView nameTv = helper.getView(R.id.search_name_tv);
        // The recipe picture goes through setGrid and the avatar through setCircleGrid, so only
        // the avatar is loaded in circular form.
        GlideUtil.setGrid(getContext(),item.getRecipesPic(),img);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),(ImageView) helper.getView(R.id.iv__menu_head));
        helper.setText(R.id.search_name_tv,item.getRecipesName());
        // A null user name falls back to the fixed "示例小铺" label; an empty name is shown as it is.
        helper.setText(R.id.tv_menu_name,item.getUserName() == null ? "示例小铺" : item.getUserName());
        // Concatenating with "" turns the count into text, so the CharSequence overload of setText
        // is chosen rather than one that takes an int.
        helper.setText(R.id.tv_look_count,""+item.getBrowseCount());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menu_id carries getId() unchanged, without the Integer.valueOf used by the
                // product adapters.
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", item.getId()).start();
            }
        });
    }
}
