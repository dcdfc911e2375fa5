/*
 * Cells come from experience_shop_slide_gridview_item; each shows the entry's name in tv and its
 * picture, loaded by Glide, in iv.
 */
package com.zenlezo.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;

import java.util.List;

/**
 * Icons of a grid drawn over a background picture (home and experience-shop icon rows): name under
 * its picture. The list is read at each bind, so notifyDataSetChanged shows a refilled list.
 */
public class GridViewBackgroutAdapter extends BaseAdapter {

    private final Context context;
    private final List<ServiceTypeQueryBean> list;

    public GridViewBackgroutAdapter(Context context, List<ServiceTypeQueryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the widget never reaches getItem or getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView triggers inflation. A recycled cell is rebound in place, so
        // every field must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.experience_shop_slide_gridview_item, parent, false);
        }
        ServiceTypeQueryBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv)).setText(item.getName());
        // Glide cancels any earlier request on this ImageView, so a recycled cell does not end up
        // with the previous entry's picture. The default square covers both loading and failure.
        Glide.with(context).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) convertView.findViewById(R.id.iv));
        return convertView;
    }
}
