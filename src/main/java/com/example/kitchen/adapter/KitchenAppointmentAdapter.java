/*
 * Binds one module entry to a grid row, showing its picture and name plus a nested list of tags.
 * The tag string is split on commas and handed to a Tagadapter; when there are no tags the nested
 * list is made invisible but keeps its space.
 */
package com.example.kitchen.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.zenlezo.experience.bean.KitchenModuleBean;

import java.util.ArrayList;
import java.util.List;

public class KitchenAppointmentAdapter extends BaseQuickAdapter<KitchenModuleBean.ModuleContentBean, BaseViewHolder> {
    public KitchenAppointmentAdapter(int layoutResId, List<KitchenModuleBean.ModuleContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KitchenModuleBean.ModuleContentBean moduleContentBean) {
        GlideUtil.setGrid(getContext(), moduleContentBean.getPic(),(ImageView) helper.findView(R.id.imageView10));
        helper.setText(R.id.textView24,moduleContentBean.getName());
        RecyclerView rv=(RecyclerView)helper.findView(R.id.rv);
        if (moduleContentBean.getTag()!=null){
            // String.split drops trailing empty pieces, so "a,b" gives two tags and "," gives
            // none; an empty string still gives one empty tag.
            String[] split = moduleContentBean.getTag().split(",");
            if (split.length>0){
                ArrayList<String> list = new ArrayList<>();
                for (int i=0;i<split.length;i++){
                    list.add(split[i]);
                }
                rv.setVisibility(View.VISIBLE);
                // A new nested adapter is set on every bind, replacing the one left by the
                // holder's previous item.
                rv.setAdapter(new Tagadapter(R.layout.adapter_tag,list));
            }else {
                rv.setVisibility(View.INVISIBLE);
            }
        }else {
            rv.setVisibility(View.INVISIBLE);
        }

    }
}
