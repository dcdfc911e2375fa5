/*
 * Shows a list of strings in a RecyclerView, one per row, using the platform's simple_list_item_1
 * layout and its text1 TextView.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 设备管理里"其他设备"的列表：每行一个设备型号。
 */
public class PhonesAdapter extends RecyclerView.Adapter<PhonesAdapter.PhoneViewHolder> {

    private final List<String> phones;
    private final Context context;

    public PhonesAdapter(List<String> phones, Context context) {
        // The list is held by reference and this adapter has no update methods, so a caller that
        // changes the list must notify the adapter itself.
        this.phones = phones;
        this.context = context;
    }

    @NonNull
    @Override
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PhoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder holder, int position) {
        holder.tvPhone.setText(phones.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return phones == null ? 0 : phones.size();
    }

    static class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextView tvPhone;

        PhoneViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(android.R.id.text1);
        }
    }
}
