/*
 * Produces a fixed number of item_comment_start_grade rows, with the count set once in the
 * constructor. Binding changes nothing, so every row shows the layout exactly as inflated.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;

public class CommentStarAdapter extends RecyclerView.Adapter<CommentStarAdapter.MyViewHolder> {
    /**
     * Returned by getItemCount; there is no setter, so a different count needs a new adapter.
     */
    private int count;
    private Context context;

    public CommentStarAdapter(Context context, int count) {
        this.count = count;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_start_grade, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return count;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
