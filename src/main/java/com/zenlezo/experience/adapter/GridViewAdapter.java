/*
 * Each cell inflates item_grid_view, or reuses a recycled cell when one is offered. It sets the
 * entry's name into tv and has Glide load the picture into iv.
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
 * Service-type icons of the experience tab's static grid: name under its picture.
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is kept by reference, not copied, so edits to the caller's list appear after
     * notifyDataSetChanged.
     */
    private final List<ServiceTypeQueryBean> list;

    public GridViewAdapter(Context context, List<ServiceTypeQueryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so the widget then asks for no positions.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the adapter view adds the cell itself; parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view, parent, false);
        }
        ServiceTypeQueryBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv)).setText(item.getName());
        // Glide replaces any earlier request on the same ImageView, so a recycled cell does not
        // keep the previous entry's picture.
        Glide.with(context).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) convertView.findViewById(R.id.iv));
        return convertView;
    }
}
