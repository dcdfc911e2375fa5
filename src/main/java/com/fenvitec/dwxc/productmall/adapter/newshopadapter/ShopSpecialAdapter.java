/*
 * Supplies a RecyclerView with a fixed nine rows of the item_shop_special layout.
 * onCreateViewHolder inflates each row and wraps it in MyViewHolder, and onBindViewHolder sets no
 * data, so every row shows the layout just as inflated.
 */
package com.fenvitec.dwxc.productmall.adapter.newshopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.productmall.R;

public class ShopSpecialAdapter extends RecyclerView.Adapter<ShopSpecialAdapter.MyViewHolder> {

    private Context context;

    public ShopSpecialAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_shop_special, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count ignores any data, so the list always has nine rows.
        return 9;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
