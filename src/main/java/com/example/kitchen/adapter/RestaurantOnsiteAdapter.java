/*
 * Binds each ModuleContentBean to a card with a picture, a name and a nested tag list. The tag
 * list is built by splitting the item's comma-separated tag string and handing the pieces to a
 * fresh Tagadapter.
 */
package com.example.kitchen.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.zenlezo.experience.bean.KitchenModuleBean;

import java.util.ArrayList;
import java.util.List;

public class RestaurantOnsiteAdapter extends BaseQuickAdapter<KitchenModuleBean.ModuleContentBean, BaseViewHolder> {
    public RestaurantOnsiteAdapter(int layoutResId, @Nullable List<KitchenModuleBean.ModuleContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KitchenModuleBean.ModuleContentBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),helper.findView(R.id.imageView10));
        helper.setText(R.id.textView24,item.getName());
        RecyclerView rv_tags=helper.findView(R.id.rv);
        // A null tag string hides the nested list but keeps its space, so every card keeps the
        // same height.
        String tag=item.getTag();
        if (tag!=null){
            // String.split drops trailing empty pieces. "a,,b" gives three items, and Tagadapter
            // hides the empty middle one. "," gives an empty array, which is caught by the length
            // check below. "" still gives one empty item, so the list is shown with a single
            // invisible tag.
            String[] split = tag.split(",");
            if (split.length>0){
                List<String> strings=new ArrayList<>();
                for (int i=0;i<split.length;i++){
                    strings.add(split[i]);
                }
                rv_tags.setVisibility(View.VISIBLE);
                // A new Tagadapter is created on every bind and replaces whatever adapter the
                // recycled RecyclerView held before.
                Tagadapter tagadapter=new Tagadapter(R.layout.adapter_tag,strings);
                rv_tags.setAdapter(tagadapter);
            }else {
                rv_tags.setVisibility(View.INVISIBLE);
            }
        }else {
            rv_tags.setVisibility(View.INVISIBLE);
        }
    }
}
