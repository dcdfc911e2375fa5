/*
 * Base RecyclerView adapter. Subclasses supply one row layout and wrap each inflated row in their
 * own holder, and the row count follows mList.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public List<T> mList;
    /**
     * Not assigned here. Subclasses must set it before any rows are created, because
     * onCreateViewHolder inflates with it.
     */
    protected Context mContext;

    protected abstract int getLayoutRes();

    protected abstract V getViewHolder(View view);

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), parent, false);
        return getViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }


}
