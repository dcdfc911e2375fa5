/*
 * Binds each recipe tip row: a thumbnail loaded through GlideUtil, the tip text, and a video
 * marker shown when the tip URL ends with ".mp4".
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean, BaseViewHolder> {

    public TipsAdapter(int layoutResId, List<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean item) {
        GlideUtil.setGrid(getContext(), item.getUrl(), (ImageView) holder.getView(R.id.imageView19));
        holder.setText(R.id.tv_desc,item.getDesc());
        // Both branches set the marker because rows are recycled and would otherwise keep a
        // previous tip's state; getUrl() must not be null here.
        if (item.getUrl().endsWith(".mp4")) {
            holder.setVisible(R.id.iv_isShiPin, true);
        }else {
            holder.setVisible(R.id.iv_isShiPin, false);
        }
    }
}
