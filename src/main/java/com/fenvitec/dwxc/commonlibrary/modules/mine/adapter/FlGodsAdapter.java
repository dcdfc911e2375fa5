/*
 * RecyclerView adapter that inflates item_fl_goods for six rows and binds no data to them, so
 * every row shows the layout's static content. The holder only wraps the inflated view.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;

public class FlGodsAdapter extends RecyclerView.Adapter<FlGodsAdapter.MyViewHolder> {

    private Context context;

    public FlGodsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FlGodsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout parameters but without attaching, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fl_goods, parent, false);
        return new FlGodsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlGodsAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so six rows are always shown.
        return 6;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
