/*
 * Binds each ProtalSearchBean to the same row views as the dining-room list: picture, name,
 * content and thumbs-up count, with the comma-separated tag string shown as tags in a nested
 * RecyclerView and the score views always hidden.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ProtalSearchBean;

import java.util.ArrayList;
import java.util.List;

public class DinningRoomAdapter2 extends BaseQuickAdapter<ProtalSearchBean, BaseViewHolder> {

    public DinningRoomAdapter2( int layoutResId, @Nullable List<ProtalSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtalSearchBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_lecturer_img));
        helper.setText(R.id.textView26,item.getName());
        helper.setText(R.id.textView27,item.getContent());
        // Tags are split on commas, so "a,b" gives two tags; a null or empty string yields a
        // single empty-string tag.
        String options = item.getTag();
        ArrayList<String> datas = new ArrayList<>();
        if (options != null && !"".equals(options)) {
            String[] split = options.split(",");
            if(split.length != 0){
                for (int i = 0; i < split.length; i++) {
                    datas.add(split[i]);
                }
            }
        }else{
            if (ListUtils.isEmpty(datas)) {
                datas.add("");
            }
        }

        RecyclerView rv = helper.findView(R.id.rv);
        // A new Tagadapter is set on each bind, so a recycled row shows only this item's tags.
        rv.setAdapter(new Tagadapter(R.layout.adapter_tag2,datas));
        helper.setText(R.id.textView28,item.getThumbsUpCount()+"");
        // The score text and its icon are hidden on every bind, because this row never displays a
        // score.
        helper.setGone(R.id.tv_pingfen,true);
        helper.setGone(R.id.imageView12,true);
    }
}
