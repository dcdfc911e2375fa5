/*
 * Binds content cards without a tag row: cover image in imageView4, title, circular author avatar,
 * author name, browse count and an icon chosen by isVideo.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.List;

public class LevenMenuAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    public LevenMenuAdapter(int layoutResId, List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexAppContentListBean listBean) {
        GlideUtil.setGrid(getContext(), listBean.getPic(), (ImageView) baseViewHolder.findView(R.id.imageView4));
        baseViewHolder.setText(R.id.textView6, listBean.getName());
        // setCircleGrid loads the avatar into imageView8, the same view id FourMenuAdapter uses.
        GlideUtil.setCircleGrid(getContext(), listBean.getUserPic(), (ImageView) baseViewHolder.findView(R.id.imageView8));
        baseViewHolder.setText(R.id.textView7, listBean.getUserName());
        // String concatenation turns the browse count into text; the same text is written to
        // textView11 further down.
        baseViewHolder.setText(R.id.textView8, listBean.getBrowseCount() + "");
        // A null isVideo does not throw here and gets the iv_weishoucang drawable, like every
        // value other than "1".
        if ("1".equals(listBean.getIsVideo())) {
            baseViewHolder.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_shoucang));
        } else {
            baseViewHolder.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_weishoucang));
        }
        baseViewHolder.setText(R.id.textView11, listBean.getBrowseCount() + "");
    }
}
