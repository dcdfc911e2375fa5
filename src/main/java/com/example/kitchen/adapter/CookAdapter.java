/*
 * Fills a chef card from a CookBean. It sets the picture, name and profile, builds a nested tag
 * list from the comma-separated good-at recipes, and shows a thumbs-up count. The score is shown
 * only when it is positive.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.CookBean;

import java.util.ArrayList;
import java.util.List;

public class CookAdapter extends BaseQuickAdapter<CookBean, BaseViewHolder> {

    public CookAdapter(int layoutId, @Nullable List<CookBean> datas) {
        super(layoutId,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_lecturer_img));
        helper.setText(R.id.textView26, item.getName());
        helper.setText(R.id.textView27, item.getChefProfile());
        String[] tag = null;
        String s = item.getGoodAtRecipes();
        ArrayList<String> list = new ArrayList<>();
        // For example, "a,b" becomes ["a","b"]. A string of only commas, such as ",", splits to an
        // empty array, so no tags are added. A null or empty string adds a single empty tag
        // instead, because the list was just created and the else-if condition holds.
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

        // Appending "" turns the count into text for setText.
        helper.setText(R.id.textView39, item.getThumbsUpCount() + "");
        // A score of 0 or below hides both the score text and imageView12. A positive score, such
        // as 5, shows both views with the text "5". Both branches set visibility because rows are
        // recycled.
        if (item.getScore() <= 0) {
            helper.setGone(R.id.tv_pingfen, true);
            helper.setGone(R.id.imageView12, true);
        }else {
            helper.setGone(R.id.tv_pingfen, false);
            helper.setGone(R.id.imageView12, false);
            helper.setText(R.id.tv_pingfen, item.getScore() + "");
        }
    }

}
