/*
 * Generic RecyclerView adapter: subclasses supply one row layout through getLayout and fill each
 * row in bindData. This class inflates the rows, counts items from a shared list and sends
 * whole-row taps to one IClick listener. BaseViewHolder caches child views by id so they can be
 * reused across binds.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：子类给出条目布局(getLayout)并在 bindData 里填一条数据。
 * 点击整条时回调 IClick.click(位置)。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.BaseViewHolder> {

    protected Context context;
    protected List<T> list;
    private IClick click;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes a new empty one. Otherwise the caller's list itself is kept, so add
        // and clearList change the caller's list too.
        this.list = list == null ? new ArrayList<>() : list;
    }

    protected abstract int getLayout();

    protected abstract void bindData(BaseViewHolder holder, T data);

    public void setClick(IClick click) {
        this.click = click;
    }

    public void add(List<T> data) {
        // The data != list check stops the list from being appended to itself, which would double
        // every item. Null data skips the append but still triggers the refresh.
        if (data != null && data != list) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, list.get(position));
        // The listener is replaced on every bind and reads the position when the row is tapped, so
        // a row moved since binding reports its current index. click is also read at tap time, so
        // a later setClick still applies to rows already bound.
        holder.itemView.setOnClickListener(v -> {
            if (click != null) {
                click.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface IClick {
        void click(int pos);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getViewById(int id) {
            View view = views.get(id);
            // SparseArray returns null for both an absent key and a stored null, so an id not
            // found in the row is searched again on every call. The unchecked cast fails only
            // where the caller assigns the result to the wrong view type.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
