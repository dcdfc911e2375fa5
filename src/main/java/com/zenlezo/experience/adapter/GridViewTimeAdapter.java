/*
 * Feeds a grid of time-slot cells from a list of CourseTimeSelectBean. Each cell shows the bean's
 * time text and switches text color and background according to its isSelect flag. The adapter
 * only reads those flags. A tap on a cell's layout is forwarded as a position to the ItemOnClick
 * callback. The caller has to change the flags and refresh the adapter before the highlight moves.
 */
package com.zenlezo.experience.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.CourseTimeSelectBean;

import java.util.List;

public class GridViewTimeAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count and each cell reflect whatever the list contains when
     * getCount and getView run.
     */
    private List<CourseTimeSelectBean> list;
    private Context mContext;
    private ItemOnClick mItemOnClick;

    public GridViewTimeAdapter(Context mContext, List<CourseTimeSelectBean> list, ItemOnClick mItemOnClick) {
        this.mContext = mContext;
        this.list = list;
        this.mItemOnClick = mItemOnClick;
    }

    @Override
    public int getCount() {
        return this.list.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Standard holder pattern: the layout is inflated and both views are looked up only for a
        // new cell. A recycled convertView reads its cached Holder back from the tag instead.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_date_view, null);
            holder = new Holder();
            holder.item_tex = (TextView) convertView.findViewById(R.id.tv);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layoutContent);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.item_tex.setText(list.get(position).getTime());
        // Both branches set the color and the background, so a recycled cell never keeps the look
        // of the position it showed before.
        if (list.get(position).isSelect()) {
            holder.item_tex.setTextColor(Color.parseColor("#9C1635"));
            holder.layout.setBackgroundResource(R.drawable.bg_course_select_time);
        } else {
            holder.item_tex.setTextColor(Color.parseColor("#ff333333"));
            holder.layout.setBackgroundResource(R.drawable.bg_no_select_indicator);
        }
        // A fresh listener replaces the one from the cell's previous position, so a tap always
        // reports the position currently displayed.
        holder.layout.setOnClickListener(view -> {
            mItemOnClick.onItemOnClick(position);
        });
        return convertView;
    }



    private class Holder {
        LinearLayout layout;
        TextView item_tex;
        public LinearLayout getLayout() {
            return layout;
        }
        public void setLayout(LinearLayout layout) {
            this.layout = layout;
        }
        public TextView getItem_tex() {
            return item_tex;
        }
        public void setItem_tex(TextView item_tex) {
            this.item_tex = item_tex;
        }
    }
    /**
     * Receives the adapter position of the tapped cell; it is the caller's hook for updating
     * selection.
     */
    public interface ItemOnClick {
        void onItemOnClick(int position);
    }



}
