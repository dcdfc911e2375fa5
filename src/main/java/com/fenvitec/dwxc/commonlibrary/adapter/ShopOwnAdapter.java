/*
 * Holds a list of ShopOwnBean and a Context. The item count follows the list, with null counting
 * as zero, and each row is inflated from the platform's simple_list_item_1 layout using the given
 * Context. Each holder only wraps its row view.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.ShopOwnBean;

import java.util.List;

/**
 * 门店自提列表：每家门店一行
 */
public class ShopOwnAdapter extends RecyclerView.Adapter<ShopOwnAdapter.ViewHolder> {
    private List<ShopOwnBean> list;
    private Context context;

    public ShopOwnAdapter(List<ShopOwnBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
