/*
 * Renders each label string as a tag view in a FlowLayout. Each item layout is inflated against
 * the owning MenuDetailActivity's label_fl container.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.menushare.R;

import java.util.List;

class LabelTagAdapter extends TagAdapter<String> {
    final MenuDetailActivity activity;
    final LayoutInflater inflater;

    LabelTagAdapter(MenuDetailActivity activity, List datas, LayoutInflater inflater) {
        super(datas);
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String o) {
        // Inflating with label_fl as parent but attachToRoot false gives the item the parent's
        // layout params without adding it. The view with id flow_layout inside it is returned as
        // the tag.
        TextView tvTag = (TextView) inflater.inflate(R.layout.item_menu_tag_layout, activity.label_fl, false).findViewById(R.id.flow_layout);
        tvTag.setText(o);
        return tvTag;
    }
}
