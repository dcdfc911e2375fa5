/*
 * Renders category groups, each with an optional heading and a three-column grid of its children
 * built by ClassifyMessageSubAdapter. A group with more than nine children starts collapsed to
 * eight children plus one blank item. The sub adapter's RefreshList callback switches between that
 * short list and the full list with a blank item at the end. fatherPosition, set by the caller,
 * decides whether every group shows its heading or only groups that have children.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMessageAdapter extends BaseQuickAdapter<ClassifyBean.DetailListBean.ChildrenBeanX, BaseViewHolder> {

    /**
     * The same list given to the base adapter, also kept in this field.
     */
    private List<ClassifyBean.DetailListBean.ChildrenBeanX> data;
    /**
     * 0 shows every heading; any other value hides the heading of a group with no children.
     */
    private int fatherPosition = 0;

    public ClassifyMessageAdapter(List<ClassifyBean.DetailListBean.ChildrenBeanX> data) {
        super(R.layout.item_classify_message_layout, data);
        this.data = data;
    }

    public void setFatherPosition(int fatherPosition) {
        this.fatherPosition = fatherPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.DetailListBean.ChildrenBeanX item) {

        TextView headTv = (TextView) helper.findView(R.id.head_tv);
        // Both views are looked up on every bind, and a new sub adapter is built each time.
        RecyclerView subRv = (RecyclerView) helper.findView(R.id.sub_rv);

        if (fatherPosition == 0) {
            headTv.setVisibility(View.VISIBLE);
            headTv.setText(item.getName());
        } else {
            if (item.getChildren() == null || item.getChildren().size() == 0) {
                headTv.setVisibility(View.GONE);
            } else {
                headTv.setVisibility(View.VISIBLE);
                headTv.setText(item.getName());
            }
        }
        if (item.getChildren() != null) {
            // Up to nine children fit the 3 by 3 grid as they are.
            if (item.getChildren().size() <= 9) {
                ClassifyMessageSubAdapter classifyMessageSubAdapter = new ClassifyMessageSubAdapter(item.getChildren());
                subRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                subRv.setAdapter(classifyMessageSubAdapter);
            } else {
                // Example: a group of 12 children shows children 0 to 7 and then a blank
                // ChildrenBean as the ninth cell, filling the grid.
                List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> chcilrenBeanList = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    chcilrenBeanList.add(item.getChildren().get(i));
                }
                chcilrenBeanList.add(new ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean());
                // The extra argument 1 goes to the sub adapter's constructor unchanged.
                ClassifyMessageSubAdapter classifyMessageSubAdapter = new ClassifyMessageSubAdapter(chcilrenBeanList, 1);
                subRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                subRv.setAdapter(classifyMessageSubAdapter);
                classifyMessageSubAdapter.setRefreshList(new ClassifyMessageSubAdapter.RefreshList() {
                    @Override
                    public void refreshList(int type) {
                        // Type 0 switches to all children plus a blank item at the end, passing
                        // true to changeData; type 1 goes back to the eight-item list, passing
                        // false; any other type does nothing.
                        if (type == 0) {
                            List<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean> chcilrenBeanList1 = new ArrayList<>();
                            chcilrenBeanList1.addAll(item.getChildren());
                            chcilrenBeanList1.add(new ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean());
                            classifyMessageSubAdapter.changeData(true, chcilrenBeanList1);
                        } else if (type == 1) {
                            classifyMessageSubAdapter.changeData(false, chcilrenBeanList);
                        }
                    }
                });
            }
        } else {
            // A group with null children still gets an empty grid, so the row's sub list is
            // replaced rather than left as it was.
            ClassifyMessageSubAdapter classifyMessageSubAdapter = new ClassifyMessageSubAdapter(new ArrayList<ClassifyBean.DetailListBean.ChildrenBeanX.ChildrenBean>());
            subRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            subRv.setAdapter(classifyMessageSubAdapter);
        }


    }
}
