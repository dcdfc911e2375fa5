/*
 * Binds article entries by loading only each item's picture into iv_article_img through
 * GlideUtil.setGrid.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;

import java.util.List;

public class NewArticlesAdapter2 extends BaseQuickAdapter<SixSevenEightMoreBean.ModuleMoreContentListBean, BaseViewHolder> {
    public NewArticlesAdapter2(int layoutResId, List<SixSevenEightMoreBean.ModuleMoreContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SixSevenEightMoreBean.ModuleMoreContentListBean moduleMoreContentListBean) {
        // Sets no text, so any other view in the row keeps what the layout inflated.
        ImageView imageView=baseViewHolder.getView(R.id.iv_article_img);
        GlideUtil.setGrid(getContext(),moduleMoreContentListBean.getPic(),imageView);
    }
}
