/*
 * Adapter base for the collect lists: it holds the row list, a select-all flag and an edit flag,
 * and rebinds every row when either flag changes. Subclasses supply the row layout and wrap each
 * inflated view in their own holder.
 */
package com.fenvitec.dwxc.mine.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseCollectAdapter<T,V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    public List<T> mList;
    protected Context mContext;
    /**
     * Each setter below calls notifyDataSetChanged, so every bound row reads the new flag on its
     * next bind.
     */
    protected int isSelect_all = 0;//0是全部不选中，1是全部选中
    protected boolean isEdit = false;

    //全选
    public void setSelect_all(int isSelect_allL) {
        this.isSelect_all=isSelect_allL;
        notifyDataSetChanged();
    }

    //编辑
    public void setEdit(boolean state) {
        this.isEdit=state;
        notifyDataSetChanged();
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here so subclasses can use mContext once the first holder is built.
        mContext=parent.getContext();
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mList == null ? 0 : mList.size();
    }

    protected abstract V getViewHolder(View inflate);

    protected abstract int getLayoutRes();
}
