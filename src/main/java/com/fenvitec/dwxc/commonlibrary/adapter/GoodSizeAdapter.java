/*
 * Shows one row per product attribute, with the attribute name above a tag flow of its sub-values,
 * and tells a listener which tag was tapped. onBindViewHolder turns each row's sub-value strings
 * into FlowBeans for a MyFlowAdapter. It preselects one tag per row from chooseP, where entry i
 * holds the chosen tag index of row i. Tapping a tag passes the row index, the tag's string and
 * the tag index to the ClickListener set through setListener.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.FlowBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodSizeAdapter extends RecyclerView.Adapter<GoodSizeAdapter.MyViewHolder> {
    private ArrayList<SkuBean.PmsProductAttributeValueListBean> list;
    /**
     * Starts as an empty list, so an adapter built with the two-argument constructor selects tag 0
     * in every row. The three-argument constructor replaces it with the caller's list, which may
     * be null; binding treats null the same as empty.
     */
    private List<Integer> chooseP = new ArrayList<>();
    private Context context;

    private ClickListener listener;


    public GoodSizeAdapter(ArrayList<SkuBean.PmsProductAttributeValueListBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    public GoodSizeAdapter(ArrayList<SkuBean.PmsProductAttributeValueListBean> list, Context context, List<Integer> chooseP) {
        this.list = list;
        this.context = context;
        this.chooseP = chooseP;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_goods_size, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.tv_goods_size_name.setText(list.get(i).getProductAttributeName() );
        List<FlowBean> flowBeans = new ArrayList<>();
        // Every sub-value starts as a FlowBean with false; the selected tag is applied afterwards
        // through setSelectedList.
        for (int j = 0; j < list.get(i).getSubList().size(); j++) {
            flowBeans.add(new FlowBean(list.get(i).getSubList().get(j), false));
        }
        MyFlowAdapter flowAdapter = new MyFlowAdapter(context, flowBeans);
        // Only the pass where j equals i acts, so row i gets chooseP.get(i). For example, chooseP
        // [2, 0] selects tag 2 in row 0 and tag 0 in row 1, and a third row gets no preselection.
        // A null or empty chooseP selects tag 0 in every row.
        if (chooseP != null && chooseP.size() > 0) {
            for (int j = 0; j < chooseP.size(); j++) {
                if (j== i) {
                    flowAdapter.setSelectedList(new int[]{chooseP.get(j)});
                }
            }

        }else {
            flowAdapter.setSelectedList(new int[]{0});
        }

        myViewHolder.fl_size.setAdapter(flowAdapter);
        // The lambda captures this bind's row index i. The listener is looked up at tap time, so
        // setListener also works when it is called after binding.
        myViewHolder.fl_size.setOnTagClickListener((view, position, parent) -> {

            TextView tvOne = view.findViewById(R.id.tv_size_child);

            if (listener != null && !ListUtils.isEmpty(list)) {
                listener.flClick(i, list.get(i).getSubList().get(position),position);
            }

            return true;
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_size_name;

        TagFlowLayout fl_size;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_size_name = itemView.findViewById(R.id.tv_goods_size_name);
            fl_size = itemView.findViewById(R.id.fl_size);

        }
    }

    /**
     * parentPostion is the row index, value is the tapped sub-value string, and childPostion is
     * that tag's index within the row.
     */
    public interface ClickListener {
        void flClick(int parentPostion, String value, int childPostion);
    }
}
