/*
 * Binds a vertical list of second-level categories, each row showing the category name above a
 * three-column grid of its third-level children, drawn by a nested ClassifyMessageSubAdapter. The
 * outer list and storeId come in through the constructor and are only read here, while every bind
 * builds a fresh inner adapter for its row. Rows with more than nine children start with a
 * shortened grid. They switch between the short and the full list through the RefreshList callback
 * the inner adapter raises. listData only triggers a redraw of every row.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;

import java.util.ArrayList;
import java.util.List;

public class RvClassifyMessageAdapter extends RecyclerView.Adapter<RvClassifyMessageAdapter.MyViewHolder> {

    private Context context;

    /**
     * Passed unchanged to every inner adapter; it stays null when the two-argument constructor is
     * used.
     */
    private String storeId;

    /**
     * Held by reference rather than copied, so getItemCount and onBindViewHolder see whatever the
     * caller later puts in it once a redraw such as listData's runs.
     */
    private List<NewClassBean.DetailListBean.ChildrenBeanX> list;

    private List<ProductListBean.CommonlyUsedListBean> list_coomon_eight = new ArrayList<>();
    private List<ProductListBean.RecommendListBean> list_recom_eight = new ArrayList<>();
    private ClassifyListDownAdapter adapter_recom;
    private ClassifyMessageSubAdapter adapterr;

    public RvClassifyMessageAdapter(Context context, List<NewClassBean.DetailListBean.ChildrenBeanX> list) {
        this.context = context;
        this.list = list;
    }

    public RvClassifyMessageAdapter(Context context, List<NewClassBean.DetailListBean.ChildrenBeanX> list, String storeId) {
        this.context = context;
        this.list = list;
        this.storeId = storeId;
    }

    /**
     * 只刷新列表，传入的数据不使用
     */
    public void listData(List<ProductListBean.CommonlyUsedListBean> list_coomon_data, List<ProductListBean.RecommendListBean> list_recom_data) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classification_rvtwo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewClassBean.DetailListBean.ChildrenBeanX childrenBeanX = list.get(position);
        List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> children = childrenBeanX.getChildren();
        // The title shows whenever the row has a children list, even an empty one; only a null
        // list hides it.
        if (children == null) {
            holder.tv_title_subhead.setVisibility(View.GONE);
        } else {
            holder.tv_title_subhead.setVisibility(View.VISIBLE);
            holder.tv_title_subhead.setText(childrenBeanX.getName());
        }
        if (childrenBeanX.getChildren() != null) {
            // Nine or fewer children fill at most three rows of the three-column grid, so all of
            // them are shown and no toggle cell is added.
            if (childrenBeanX.getChildren().size() <= 9) {
                ClassifyMessageSubAdapter adapterr = new ClassifyMessageSubAdapter(childrenBeanX.getChildren(), storeId);
                holder.rv_rvTwo_class.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rv_rvTwo_class.setAdapter(adapterr);
            } else {
                // 超过9项时只显示前8项，末尾放一个空项作为“更多”按钮
                List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> childrenBeans = new ArrayList<>();
                // Example: with 14 children, indices 0 to 7 are copied and the placeholder makes a
                // 9-cell, three-row grid; expanding later gives 14 plus a placeholder, 15 cells in
                // five rows.
                for (int i = 0; i < 8; i++) {
                    childrenBeans.add(childrenBeanX.getChildren().get(i));
                }
                childrenBeans.add(new NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean());
                ClassifyMessageSubAdapter adapterr = new ClassifyMessageSubAdapter(childrenBeans, 1, storeId, childrenBeanX);
                holder.rv_rvTwo_class.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rv_rvTwo_class.setAdapter(adapterr);
                // The listener captures this row's childrenBeanX and its 8+1 list, so a toggle
                // only ever swaps data for the row it was built for.
                adapterr.setRefreshList(new com.fenvitec.dwxc.commonlibrary.adapter.ClassifyMessageSubAdapter.RefreshList() {
                    @Override
                    public void refreshList(int type) {
                        if (type == 0) {
                            // Expanding builds a new list from all children plus a trailing
                            // placeholder, so the last cell is still the toggle in the full grid.
                            List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> list = new ArrayList<>();
                            list.addAll(childrenBeanX.getChildren());
                            list.add(new NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean());
                            adapterr.changeData(true, list);
                        } else if (type == 1) {
                            // Collapsing reuses the same 8+1 list built at bind time instead of
                            // rebuilding it.
                            adapterr.changeData(false, childrenBeans);
                        }
                    }
                });
            }
        } else {
            // A row without children still gets a new, empty inner adapter, so a recycled holder
            // does not keep showing the grid of the row it held before.
            ClassifyMessageSubAdapter adapterr = new ClassifyMessageSubAdapter(new ArrayList<>(), storeId);
            holder.rv_rvTwo_class.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rv_rvTwo_class.setAdapter(adapterr);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up both views once when the holder is created, so each bind only sets data on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title_subhead;
        RecyclerView rv_rvTwo_class;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_subhead = itemView.findViewById(R.id.tv_title_subhead);
            rv_rvTwo_class = itemView.findViewById(R.id.rv_rvTwo_class);
        }
    }
}
