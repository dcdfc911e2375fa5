/*
 * Renders the child cells of one classification group as selectable image-and-name tiles. In type
 * 0 every item is a tile. In type 1 the item at the last position is drawn as a button whose label
 * follows isOpen. Clicking that button reports through RefreshList whether the list is collapsed
 * or expanded, so the owner can call changeData with the other list. Tapping a tile flips the
 * item's own select flag and rebinds that row.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuSelectClassifyMessageSubAdapter extends BaseQuickAdapter<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX, BaseViewHolder> {

    /**
     * 0 shows every item as a tile. 1 treats the last position as the expand/collapse button.
     */
    private int type = 0;
    private RefreshList refreshList;
    /**
     * Set only through changeData. When true the button shows the collapse label, otherwise the
     * more label.
     */
    private boolean isOpen;

    public MenuSelectClassifyMessageSubAdapter(List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> data) {
        super(R.layout.item_classify_sub_message_layout, data);
    }

    public MenuSelectClassifyMessageSubAdapter(List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> data, int type) {
        super(R.layout.item_classify_sub_message_layout, data);
        this.type = type;
    }

    public void changeData(boolean isOpen, List<RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> list) {
        this.isOpen = isOpen;
        // Replaces the backing list and refreshes the whole grid, so every cell, the button label
        // included, is redrawn with the new isOpen.
        setNewData(list);
    }


    @Override
    protected void convert(BaseViewHolder holder, final RecipesInfoAddUIBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX item) {
        LinearLayout ll_goods = holder.findView(R.id.ll_goods);
        ImageView iv = holder.findView(R.id.iv);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_more = holder.findView(R.id.tv_more);
        if (isOpen) {
            tv_more.setText("收起");
        } else {
            tv_more.setText("更多");
        }
        if (type == 0) {
            ll_goods.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(), item.getPic(), iv);
            tv_name.setText(item.getName());
        } else {
            // In type 1 the last item is the expand/collapse button
            if (holder.getAdapterPosition() == getData().size() - 1) {
                ll_goods.setVisibility(View.GONE);
                tv_more.setVisibility(View.VISIBLE);
            } else {
                ll_goods.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
                GlideUtil.setGrid(getContext(), item.getPic(), iv);
                tv_name.setText(item.getName());
            }
        }
        tv_more.setOnClickListener(view -> {
            // The list size alone tells the state. As built by MenuSelectClassifyMessageAdapter, a
            // collapsed list holds nine cells and an expanded one holds at least eleven (ten or
            // more children plus the placeholder). So a size of 9 reports 0 to expand, and
            // anything larger reports 1 to collapse.
            if (getData().size() <= 9) {
                if (refreshList != null) {
                    refreshList.refreshList(0);
                }
            } else if (getData().size() > 9) {
                if (refreshList != null) {
                    refreshList.refreshList(1);
                }
            }
        });
        // A null select flag leaves the check mark and background as they already are in this
        // view.
        if (item.getSelect() != null) {
            if (item.getSelect()) {
                holder.setVisible(R.id.iv_select, true);
                holder.setBackgroundResource(R.id.ll_goods, R.drawable.bg_menuselect);
            } else {
                holder.setVisible(R.id.iv_select, false);
                holder.setBackgroundResource(R.id.ll_goods, R.drawable.bg_menunuselect);
            }
        }
        ll_goods.setOnClickListener(view -> {
            // Null counts as unselected, so the first tap on a fresh item selects it. The flag
            // lives on the bean itself, so it survives list swaps in changeData.
            if (Boolean.TRUE.equals(item.getSelect())) {
                item.setSelect(false);
            } else {
                item.setSelect(true);
            }
            // Rebinding this position runs convert again, which redraws the check mark and
            // background from the new flag.
            notifyItemChanged(holder.getLayoutPosition());
        });
    }

    public void setRefreshList(RefreshList refreshList) {
        this.refreshList = refreshList;
    }

    public interface RefreshList {
        void refreshList(int pos);
    }
}
