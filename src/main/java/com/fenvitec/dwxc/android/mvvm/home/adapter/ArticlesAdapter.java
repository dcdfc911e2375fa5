/*
 * Binds article rows: the title, the browse count, the like count and a cover image loaded through
 * GlideUtil.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.ArticlesBean;

import java.util.List;

//精彩文章
public class ArticlesAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public ArticlesAdapter(int layoutResId, @Nullable List<ArticlesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        helper.setText(R.id.tv_article_title, item.getName());
        // Prefixing a space turns the count into a String, so the CharSequence form of setText is
        // used whatever type the getter returns; the same holds for the like count below.
        helper.setText(R.id.tv_look_count, " " + item.getBrowseCount());
        helper.setText(R.id.tv_look_awesome, " " + item.getThumbsUpCount());
        GlideUtil.setGrid(getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_article_img));
    }
}
