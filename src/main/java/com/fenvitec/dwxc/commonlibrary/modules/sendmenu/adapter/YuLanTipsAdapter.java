/*
 * Binds each recipe tip into a list row, loading the tip's url into an image through GlideUtil. It
 * fills a description text that is removed from layout when empty, and shows a marker view when
 * the url contains ".mp4".
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuLanTipsAdapter extends BaseQuickAdapter<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean, BaseViewHolder> {

    public YuLanTipsAdapter(int layoutResId, List<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean item) {
        GlideUtil.setGrid(getContext(), item.getUrl(), (ImageView) helper.getView(R.id.imageView19));
        helper.setText(R.id.tv_desc, item.getDesc());

        // Both branches set visibility explicitly because rows are recycled; a row that hid an
        // empty desc must be shown again when it is rebound to a tip with text.
        if (item.getDesc() == null || "".equals(item.getDesc())) {
            helper.setGone(R.id.tv_desc, true);
        } else {
            helper.setGone(R.id.tv_desc, false);
            helper.setText(R.id.tv_desc, item.getDesc());
        }

        // The url must not be null here. A match anywhere counts, e.g. "a.mp4?t=1". The false
        // branch makes the view invisible, so it keeps its space.
        if (item.getUrl().contains(".mp4")) {
            helper.setVisible(R.id.iv_isShiPin, true);
        } else {
            helper.setVisible(R.id.iv_isShiPin, false);
        }
    }
}
