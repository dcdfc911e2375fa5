/*
 * Generic RecyclerView adapter: each row inflates the subclass's getLayout() into a
 * BaseViewHolder, and each bind hands the list item at that position to the subclass's bindData.
 * The row count is the list size. The list is kept as the same reference the caller passed, so
 * edits to it show only after the caller notifies the adapter.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局 getLayout()，在 bindData() 里绑定一条数据。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    protected Context context;
    protected List<T> mData;

    public BaseAdapter(Context context, List<T> mData) {
        this.context = context;
        this.mData = mData;
    }

    protected abstract int getLayout();

    protected abstract void bindData(BaseViewHolder holder, T itemData);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the row's layout params resolve against the RecyclerView while
        // leaving the actual attaching to it.
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 按 id 查找条目里的控件，找过的缓存起来
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View getViewById(int id) {
            // An id that finds no view is stored as null, and since get returns null for that too,
            // findViewById runs again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
