/*
 * Shows recipe search hits as rows with a picture and a name, plus a play icon whose visibility
 * depends on the entry's release content value.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchMenuBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchMenuAdapter extends BaseQuickAdapter<SearchMenuBean, BaseViewHolder> {

    public SearchMenuAdapter(List<SearchMenuBean> data) {
        super(R.layout.item_search_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMenuBean searchMenuBean) {

        ImageView img = helper.getView(R.id.search_img_iv);
        ImageView iv2 = helper.getView(R.id.search_play_iv);
        TextView name = helper.getView(R.id.search_name_tv);
        GlideUtil.setGrid(getContext(), searchMenuBean.getRecipesPic(), img);
        name.setText(searchMenuBean.getRecipesName());

        // Only a value of 0 hides the play icon, and any other value shows it. Both branches set
        // visibility, so a recycled row never keeps the previous entry's state.
        if (searchMenuBean.getReleaseContent() == 0) {
            iv2.setVisibility(View.GONE);
        } else {
            iv2.setVisibility(View.VISIBLE);
        }

    }

}
