/*
 * Fills a grid cell per special recipe topic with only its cover image, loaded through GlideUtil;
 * SortTopicAdapter creates one per module and handles its clicks.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<ModuleInfoBean.RmsRecipesSpecialListBean, BaseViewHolder> {

    public TopicAdapter(int layoutResId, @Nullable List<ModuleInfoBean.RmsRecipesSpecialListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean.RmsRecipesSpecialListBean item) {
        // No text is bound, so other views in the cell keep whatever the layout defines.
        GlideUtil.setGrid(getContext(), item.getCoverPic(), (ImageView) helper.getView(R.id.iv_two_class1));
    }
}
