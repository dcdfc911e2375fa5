/*
 * Binds one entry card per row: the name, the introduction, a cover loaded by Glide with a centre
 * crop and RoundTransform, and the item's activity tags shown by OrangeTagAdapter in a nested
 * horizontal RecyclerView.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.adapter.OrangeTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;

import java.util.ArrayList;
import java.util.List;

public class TewelveShopAdapter extends BaseQuickAdapter<HomeModelBean.IndexAppCommonList, BaseViewHolder> {
    public TewelveShopAdapter(int layoutResId, @Nullable List<HomeModelBean.IndexAppCommonList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModelBean.IndexAppCommonList item) {
        helper.setText(R.id.tv_lecturer_name, item.getName());
        helper.setText(R.id.tv_lecturer_explains, item.getIntroduction());
        RecyclerView rvTagView = (RecyclerView) helper.findView(R.id.rv_tag_view);
        // Lays the tags out in one horizontal line with horizontal scrolling turned off, so tags
        // that don't fit stay clipped. A new layout manager is set on every bind.
        rvTagView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // default_square is shown while the cover loads and again if the load fails.
        Glide.with(getContext())
                .load(item.getPic())
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_lecturer_img));

        String activityTag = item.getActivityTag();
        List<String> tags = new ArrayList<>();
        // The comma split gives two tags for "a,b", one for "a," because String.split drops
        // trailing empty strings, and none for a lone ",".
        if (activityTag != null){
            if (activityTag.contains(",")){
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
            }else {
                tags.add(activityTag);
            }
        }
        // A null activityTag yields one empty-string tag for OrangeTagAdapter.
        if (activityTag == null){
            tags.add("");
        }

        // A fresh OrangeTagAdapter per bind keeps a recycled row from showing the previous item's
        // tags.
        OrangeTagAdapter orangeTagAdapter = new OrangeTagAdapter(R.layout.item_orange_tag, tags);
        rvTagView.setAdapter(orangeTagAdapter);
    }
}
