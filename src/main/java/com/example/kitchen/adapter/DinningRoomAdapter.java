/*
 * Binds each DinningRoomBean to a list row: the picture loads through GlideUtil; the name, content
 * and thumbs-up count become text; the comma-separated cuisine names become tags in a nested
 * RecyclerView; and the score views show only when the score is positive.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.DinningRoomBean;

import java.util.ArrayList;
import java.util.List;

public class DinningRoomAdapter extends BaseQuickAdapter<DinningRoomBean, BaseViewHolder> {

    public DinningRoomAdapter( int layoutResId, @Nullable List<DinningRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DinningRoomBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_lecturer_img));
        helper.setText(R.id.textView26,item.getStoreName());
        helper.setText(R.id.textView27,item.getContent());
        // Each comma-separated piece becomes one tag, so "Sichuan,Hunan" gives two tags, while a
        // string of only commas such as "," splits to an empty array and adds no tags.
        String options = item.getCuisineName();
        ArrayList<String> datas = new ArrayList<>();
        if (options != null && !"".equals(options)) {
            String[] split = options.split(",");
            if(split.length != 0){
                for (int i = 0; i < split.length; i++) {
                    datas.add(split[i]);
                }
            }
        }else{
            // A null or empty cuisine string yields one empty-string tag instead of an empty list.
            if (ListUtils.isEmpty(datas)) {
                datas.add("");
            }
        }

        RecyclerView rv = helper.findView(R.id.rv);
        // A new Tagadapter is attached on every bind, so a recycled row does not keep the previous
        // item's tags.
        rv.setAdapter(new Tagadapter(R.layout.adapter_tag2,datas));
        helper.setText(R.id.textView28,item.getThumbsUpCount()+"");
        // Both branches set visibility because row views are recycled; a score of 0 or less hides
        // the score text and its icon.
        if(item.getScore()<=0){
            helper.setGone(R.id.tv_pingfen,true);
            helper.setGone(R.id.imageView12,true);
        }else {
            helper.setGone(R.id.tv_pingfen,false);
            helper.setGone(R.id.imageView12,false);
            helper.setText(R.id.tv_pingfen,item.getScore()+"");
        }
    }
}
