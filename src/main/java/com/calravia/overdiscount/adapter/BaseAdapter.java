/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates whatever layout id the subclass
 * returns from getLayout. onBindViewHolder passes the item at that position to bindData. A tap on
 * the row sends the holder's current adapter position to the IClick registered through setClick.
 * The holder caches each child view it looks up by id, so later binds of a reused holder skip
 * findViewById.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 试用列表的Adapter基类：子类给出行布局和绑定，点击整行时回调 IClick
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    protected Context context;
    /**
     * Held by reference, not copied, so changes made to this list by the caller show up after the
     * next notify call; a null list reports zero items instead of throwing.
     */
    protected List<T> list;
    /**
     * Optional listener; while it is null, taps on rows do nothing.
     */
    private IClick click;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getLayout();

    protected abstract void bindData(BaseViewHolder holder, T data);

    public void setClick(IClick click) {
        this.click = click;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, list.get(position));
        // The listener is set again on every bind. It reads getAdapterPosition at tap time, so the
        // position stays correct after items move. While an adapter update is pending, that value
        // can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            // The null check runs at tap time, so a listener set after the rows were bound still
            // receives clicks.
            if (click != null) {
                click.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface IClick {
        void click(int pos);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache keyed by view id. The holder is reused for other rows with the same
         * layout, so cached views stay valid across binds.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getViewById(int id) {
            View view = views.get(id);
            // A null result from findViewById is stored too, but get returns null for it, so that
            // id is looked up again on each call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: if V does not match the real view class, the ClassCastException
            // appears at the caller's assignment, not here.
            return (V) view;
        }
    }
}
