/*
 * Binds each common home entry to a row that shows only its picture, loaded through
 * GlideUtil.setGrid into iv_article_img. The picture address is logged on every bind.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;

import java.util.List;

//精彩文章
public class ArticlesAdapter2 extends BaseQuickAdapter<HomeModelBean.IndexAppCommonList, BaseViewHolder> {
    private static final String TAG = "ArticlesAdapter2";

    public ArticlesAdapter2(int layoutResId, @Nullable List<HomeModelBean.IndexAppCommonList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModelBean.IndexAppCommonList item) {
        Log.d(TAG, "initView1: " + item.getPic());
        // No text fields are set, so the row's other views keep whatever the layout or an earlier
        // bind gave them.
        GlideUtil.setGrid(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_article_img));
    }
}
