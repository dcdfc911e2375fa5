/*
 * Binds product entries into the fixed item_foods_select_layout rows. It loads the picture through
 * GlideUtil.setGrid and shows the name and subtitle as plain text.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FoodsSelectAdapter extends BaseQuickAdapter<Product.IndexModuleListBean.ListBeanX, BaseViewHolder> {

    /**
     * Holds the context passed to every GlideUtil.setGrid call; it is set once in the constructor.
     */
    private Context mContent;

    /**
     * The layout is fixed here, so callers supply only a context and the data list.
     */
    public FoodsSelectAdapter(Context mContent, List<Product.IndexModuleListBean.ListBeanX> data){
        super(R.layout.item_foods_select_layout,data);
        this.mContent = mContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product.IndexModuleListBean.ListBeanX item) {

        ImageView image = helper.getView(R.id.food_select_iv);
        ImageView play_image = helper.getView(R.id.food_select_play_iv);
        TextView name = helper.getView(R.id.food_select_name_tv);
        TextView detail = helper.getView(R.id.food_select_detail_tv);

        // Loads the picture first, then sets the two text views from the same item.
        GlideUtil.setGrid(mContent, item.getPic(), image);
        name.setText(item.getName());
        detail.setText(item.getSubTitle());

    }
}
