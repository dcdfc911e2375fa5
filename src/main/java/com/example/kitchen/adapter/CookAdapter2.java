/*
 * Fills a card from a portal search result. It sets the picture, name and content, builds a nested
 * tag list from the comma-separated tag field, and shows a thumbs-up count. The score views are
 * always hidden.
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

public class CookAdapter2 extends BaseQuickAdapter<ProtalSearchBean, BaseViewHolder> {

    public CookAdapter2(int layoutId, @Nullable List<ProtalSearchBean> datas) {
        super(layoutId,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtalSearchBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_lecturer_img));
        helper.setText(R.id.textView26, item.getName());
        helper.setText(R.id.textView27, item.getContent());
        String[] tag = null;
        String s = item.getTag();
        ArrayList<String> list = new ArrayList<>();
        // For example, "x,y" becomes ["x","y"]. "," splits to an empty array, so no tags are
        // added. A null or empty tag field adds one empty string, because the list is still empty
        // at that point.
        if (s != null && !"".equals(s)) {
            tag = s.split(",");
            if (tag.length != 0) {
                for (int i = 0; i < tag.length; i++) {
                    list.add(tag[i]);
                }
            }
        } else if (ListUtils.isEmpty(list)) {
            list.add("");
        }

        ((RecyclerView) helper.findView(R.id.rv)). setAdapter(new Tagadapter(R.layout.adapter_tag2, list));

        // Appending "" converts the count to text.
        helper.setText(R.id.textView39, item.getThumbsUpCount() + "");

        // Search results never show the score or its icon in this card.
        helper.setGone(R.id.tv_pingfen, true);
        helper.setGone(R.id.imageView12, true);

    }

}
