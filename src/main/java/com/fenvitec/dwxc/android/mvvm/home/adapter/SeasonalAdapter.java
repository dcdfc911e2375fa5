/*
 * Binds one seasonal recipe per row: the author name, the browse count and the recipe name as
 * text, the recipe picture through GlideUtil.setGrid, and the author avatar through
 * GlideUtil.setCircleGrid.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.SeasonalBean;

import java.util.List;

public class SeasonalAdapter extends BaseQuickAdapter<SeasonalBean, BaseViewHolder> {


    /**
     * Caller-supplied context that both GlideUtil calls load their images with.
     */
    private Context mContext;

    public SeasonalAdapter(Context context,int layoutResId, List<SeasonalBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonalBean item) {
        helper.setText(R.id.tv_menu_name,item.getUserName());
        helper.setText(R.id.tv_look_count,item.getBrowseCount());
        helper.setText(R.id.tv_name,item.getRecipesName());
        // 食谱图片
      GlideUtil.setGrid(mContext,item.getRecipesPic(),(ImageView) helper.getView(R.id.iv));
        // 头像
        GlideUtil.setCircleGrid(mContext,item.getUserPic(),(ImageView) helper.getView(R.id.iv__menu_head));
    }
}
