/*
 * Binds one recipe card per row: the cover picture, the title, a circular author avatar, the
 * author name, the browse count, and a filled or hollow favourite icon chosen from the item's
 * thumbs-up status.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.List;

public class SixMenuAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {

    public SixMenuAdapter(int layoutResId, @Nullable List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAppContentListBean item) {

        //图片
        ImageView imageView4 = helper.findView(R.id.imageView4);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView4);

        //名字
        helper.setText(R.id.textView6,item.getName());

        //头像
        ImageView imageView8 = helper.findView(R.id.imageView8);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),imageView8);

        //作者
        helper.setText(R.id.textView7,item.getUserName());

        //浏览量
        helper.setText(R.id.textView8,item.getBrowseCount()+"");

        //是否收藏(0否1是)
        if ("1".equals(item.getGiveTheThumbsupStatus())){
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getDrawable(R.mipmap.iv_shoucang));
        }else {
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getDrawable(R.mipmap.iv_weishoucang));
        }

        //收藏量
        helper.setText(R.id.textView11,item.getBrowseCount()+"");

    }
}
