/*
 * Base RecyclerView adapter for collection lists that can switch into an edit mode and select all,
 * none or a single row. Subclasses supply the row layout and wrap the inflated view in their own
 * holder, while the shared flags live here. Each setter stores its flag and then calls
 * notifyDataSetChanged, so every bound row is redrawn against the new state.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseCollectAdapter<T,V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    protected Context mContext;
    public List<T> mList;
    public OnItemClickListener mOnItemClickListener;
    protected int isSelect_all = 0; // 0 全不选中  1 选中全部,
    protected boolean isEdit = false;
    protected boolean isSingle ;// 是否选择单个

    public void setSelect_all(int isSelect_all) {
        this.isSelect_all = isSelect_all;
        // The one-argument form always clears isSingle, so select-all from this path is never the
        // single-item variant.
        isSingle = false;
        notifyDataSetChanged();
    }

    public void setSelect_all(int isSelect_all,boolean isSingle) {
        this.isSelect_all = isSelect_all;
        this.isSingle = isSingle;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setSelect(boolean isSelect) {
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set only here, so it stays null until the first holder is created.
        mContext = parent.getContext();
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(),parent,false));
    }

    protected abstract V getViewHolder(View view);
    protected abstract int getLayoutRes();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseCollectAdapter adapter, View view, int position);

        void onItemChildClick(BaseCollectAdapter adapter, View view, int position);

        void onItemChildChecked(BaseCollectAdapter adapter, View view, int position);
    }
}
