// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// the base of the message list adapter: a list whose rows come in several types.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected final RecyclerView recyclerView;
    protected final List<T> data = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
