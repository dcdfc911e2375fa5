/*
 * Binds one classification group per row. Each row has a header with the group name and a nested
 * three-column grid of its children, drawn by MenuSelectClassifyMessageSubAdapter. A group with
 * more than nine children starts collapsed to eight children plus a placeholder button cell. The
 * sub adapter's RefreshList callback then swaps its list between the collapsed and full versions.
 * Each bind builds a fresh sub adapter, so the expanded state lives only in that adapter until the
 * row is bound again.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuSelectClassifyMessageAdapter extends BaseQuickAdapter<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX, BaseViewHolder> {

    private List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX> data;

    public MenuSelectClassifyMessageAdapter(List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX> data) {
        super(R.layout.item_classify_message_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX childrenBeanX) {
        TextView head_tv = holder.findView(R.id.head_tv);
        RecyclerView sub_rv = holder.findView(R.id.sub_rv);
        // The header is shown only for a non-empty child list. An empty or null list hides the
        // header but still gets a grid below it.
        if (childrenBeanX.getChildren() != null && childrenBeanX.getChildren().size() != 0) {
            head_tv.setVisibility(View.VISIBLE);
            head_tv.setText(childrenBeanX.getName());
        } else {
            head_tv.setVisibility(View.GONE);
        }
        if (childrenBeanX.getChildren() != null) {
            // Nine or fewer children fit without collapsing, so they use the plain type 0 sub
            // adapter with no more button.
            if (childrenBeanX.getChildren().size() <= 9) {
                MenuSelectClassifyMessageSubAdapter adapter = new MenuSelectClassifyMessageSubAdapter(childrenBeanX.getChildren());
                sub_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                sub_rv.setAdapter(adapter);
            } else if (childrenBeanX.getChildren().size() > 9) {
                // Collapsed view: first 8 children plus a placeholder item for the "more" button
                List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> childrenBeans = new ArrayList<>();
                // Taking exactly eight leaves room for the placeholder, giving nine cells, which
                // is the size the sub adapter reads as collapsed. Indexing up to 7 cannot overrun,
                // because this branch only runs with ten or more children.
                for (int i = 0; i < 8; i++) {
                    childrenBeans.add(childrenBeanX.getChildren().get(i));
                }
                // An empty bean. It sits at the last position, so the type 1 sub adapter renders
                // it as the more/collapse button instead of a tile.
                childrenBeans.add(new RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX());
                MenuSelectClassifyMessageSubAdapter subAdapter = new MenuSelectClassifyMessageSubAdapter(childrenBeans, 1);
                sub_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                sub_rv.setAdapter(subAdapter);
                subAdapter.setRefreshList(new MenuSelectClassifyMessageSubAdapter.RefreshList() {
                    @Override
                    public void refreshList(int pos) {
                        // pos 0 comes from the collapsed list. For example, 12 children become 12
                        // plus a placeholder, 13 cells, marked open. pos 1 restores the same
                        // nine-cell list. Both lists hold the same child bean references, so a
                        // selection made in one view is still there in the other.
                        if (pos == 0) {
                            List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> list = new ArrayList<>();
                            list.addAll(childrenBeanX.getChildren());
                            list.add(new RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX());
                            subAdapter.changeData(true, list);
                        } else if (pos == 1) {
                            subAdapter.changeData(false, childrenBeans);
                        }
                    }
                });
            }
        } else {
            // Null children still get an empty adapter, so the grid does not keep the adapter
            // bound for an earlier group.
            MenuSelectClassifyMessageSubAdapter adapter = new MenuSelectClassifyMessageSubAdapter(new ArrayList<>());
            sub_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            sub_rv.setAdapter(adapter);
        }
    }
}
