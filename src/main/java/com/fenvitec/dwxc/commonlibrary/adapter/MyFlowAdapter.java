/*
 * Feeds FlowBean labels into the FlowLayout tag widget. Each tag is inflated from the size layout
 * and given the bean's string. Selection changes swap its background between two rounded
 * drawables.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.FlowBean;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;

import java.util.List;

public class MyFlowAdapter extends TagAdapter<FlowBean> {

    private Context context;

    public MyFlowAdapter(Context context, List<FlowBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, FlowBean flowBean) {
        View Hoolder = LayoutInflater.from(context).inflate(R.layout.item_goods_size_flow_layout, parent, false);
        TextView tv = Hoolder.findViewById(R.id.tv_size_child);
        tv.setText(flowBean.getStr());
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        // The super call runs first, so whatever the base TagAdapter does on selection happens
        // before the background is replaced with the framed selected drawable.
        super.onSelected(position, view);
        view.setBackgroundResource(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Unselecting puts back the plain rounded background, undoing the one set in onSelected.
        view.setBackgroundResource(R.drawable.bg_fffafafa__radius5);
    }
}
