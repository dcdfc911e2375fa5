/*
 * Shows the detail items of one preview preparation step. Each item has a step label, a
 * description text and a rounded image loaded through GlideUtil.setRoundGrid, with 5 passed as the
 * last argument.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuLanNewReadyAdapter  extends BaseQuickAdapter<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean, BaseViewHolder> {
    /**
     * The parent step number as text, placed before the slash in every label.
     */
    private String sort;
    public YuLanNewReadyAdapter(int layoutResId, List<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> data,String sort) {
        super(layoutResId, data);
        this.sort=sort;
    }

    @Override
    protected void convert(BaseViewHolder helper, YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean item) {
        // The label is the parent number, a slash and this item's 1-based position. With sort "2",
        // the third item reads "2/3".
        helper.setText(R.id.buzhou_tv,sort+"/"+(helper.getLayoutPosition()+1));
        helper.setText(R.id.step_tv,item.getDesc());
        ImageView step_iv=helper.getView(R.id.step_iv);
        GlideUtil.setRoundGrid(getContext(),item.getPic(),step_iv,5);
    }
}
