/*
 * Binds lecturer cards with name, introduction, a rounded portrait and a horizontal row of tags.
 * The tag row gets a fresh layout manager and OrangeTagAdapter on each bind. It is fed by
 * splitting the comma-separated activity tag of the bean.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.OrangeTagAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;

import java.util.ArrayList;
import java.util.List;

public class NewLecturerAdapter extends BaseQuickAdapter<SixSevenEightMoreBean.ModuleMoreContentListBean, BaseViewHolder> {
    public NewLecturerAdapter(int layoutResId, List<SixSevenEightMoreBean.ModuleMoreContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SixSevenEightMoreBean.ModuleMoreContentListBean bean) {
        viewHolder.setText(R.id.tv_lecturer_name,bean.getName());
        viewHolder.setText(R.id.tv_lecturer_explains,bean.getIntroduction());
        Glide.with(getContext())
                .load(bean.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)))
                .into((ImageView) viewHolder.getView(R.id.iv_lecturer_img));

        RecyclerView rv_tag = viewHolder.getView(R.id.rv_tag_view);
        // Horizontal scrolling is turned off, so tags wider than the row cannot be reached by
        // swiping.
        rv_tag.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        String activityTag = bean.getActivityTag();
        List<String> stringList = new ArrayList<>();
        // A tag string containing commas is split, so "yoga,kids" gives two tags. Without a comma
        // the string becomes one tag. A null string becomes a single empty tag below, so the tag
        // list is not left empty in that case.
        if (activityTag!=null){
            if (activityTag.contains(",")) {
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    stringList.add(split[i]);
                }
            }else {
                stringList.add(activityTag);
            }
        }
        if (activityTag==null) {
            stringList.add("");
        }
        OrangeTagAdapter orangeTagAdapter = new OrangeTagAdapter(R.layout.item_orange_tag, stringList);
        rv_tag.setAdapter(orangeTagAdapter);
    }
}
