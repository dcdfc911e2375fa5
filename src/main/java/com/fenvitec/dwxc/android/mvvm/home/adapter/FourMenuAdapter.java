/*
 * Binds content cards: cover image, title, circular author avatar, author name, a row of tags,
 * browse count and an icon chosen by isVideo. The tags come from the comma-separated activityTag
 * and go into a new GoldTagAdapter, which is built each time a row is bound.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.adapter.GoldTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.ArrayList;
import java.util.List;

public class FourMenuAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {
    public FourMenuAdapter(int layoutResId, List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexAppContentListBean listBean) {
        GlideUtil.setGrid(getContext(), listBean.getPic(), (ImageView) baseViewHolder.findView(R.id.ll_image));
        baseViewHolder.setText(R.id.textView6, listBean.getName());
        GlideUtil.setCircleGrid(getContext(), listBean.getUserPic(), (ImageView) baseViewHolder.findView(R.id.imageView8));
        baseViewHolder.setText(R.id.textView7, listBean.getUserName());
        RecyclerView rvTag = baseViewHolder.findView(R.id.rv_tag);
        // Sets a new horizontal LinearLayoutManager on every bind. canScrollHorizontally returns
        // false, so the tag row does not scroll on its own.
        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Turns activityTag into a list of tags. "a,b" becomes ["a","b"], a value without commas
        // becomes one entry, and String.split drops trailing empty parts, so "a,b," also gives two
        // entries.
        String activityTag =listBean.getActivityTag();
        ArrayList<String> strings =new ArrayList<>();
        if (activityTag!=null){
            if (activityTag.contains(",")){
                String[] split =activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            }else {
                strings.add(activityTag);
            }
        }
        // A null activityTag yields a single empty string, so the tag adapter still has one item.
        if (activityTag ==null){
            strings.add("");
        }
        rvTag.setAdapter(new GoldTagAdapter(R.layout.item_gold_tag, strings));
        // Adding "" turns the browse count into its string form. The same value is written again
        // to textView11 below.
        baseViewHolder.setText(R.id.textView8, listBean.getBrowseCount() + "");
        // "1".equals keeps a null isVideo from throwing; null and every other value fall to the
        // iv_weishoucang drawable.
        if ("1".equals(listBean.getIsVideo())) {
            baseViewHolder.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_shoucang));
        } else {
            baseViewHolder.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_weishoucang));
        }
        baseViewHolder.setText(R.id.textView11, listBean.getBrowseCount() + "");
    }
}
