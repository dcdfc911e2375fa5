/*
 * Renders a row of benefit titles with single selection, where the selected title is larger,
 * gold-coloured and underlined. The selection lives in each bean's select flag rather than in the
 * adapter, and those beans are the objects in the caller's list. Both setPos and a tap set one
 * flag, clear every other flag, and then call notifyDataSetChanged so each row rebinds its style
 * from the flags. A tap also reports its position to an optional OnClickTitle listener before the
 * flags change.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;

import java.util.List;

public class PowerTitleAdapter extends RecyclerView.Adapter<PowerTitleAdapter.MyViewHolder> {
    private List<EquiteBean> list;
    OnClickTitle onClickTitle;
    private Context context;

    public PowerTitleAdapter(Context context, List<EquiteBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Selects pos from code. pos must be a valid index, or List.get throws
     * IndexOutOfBoundsException before any flag changes.
     */
    public void setPos(int pos) {
        list.get(pos).setSelect(true);
        for (int i = 0; i < list.size(); i++) {
            if (i != pos) {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final boolean select = list.get(position).isSelect();
        holder.mTvPowerName.setText(list.get(position).getName());
        // Both branches set size, colour and line visibility because a recycled holder keeps the
        // style of its previous row. Unselected rows use 15sp grey with no line, and the selected
        // row uses 18sp gold with the line shown.
        if (!select) {
            holder.mTvPowerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.mTvPowerName.setTextColor(context.getResources().getColor(R.color.color_FF666666));
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mTvPowerName.setTextColor(context.getResources().getColor(R.color.color_B1974A));
            holder.mTvPowerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.mLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags are updated, so at that moment the list still
                // marks the previous title as selected.
                if (onClickTitle != null) {
                    onClickTitle.onClickTitle(position);
                    Log.e("WHX", "切换标题" + position);
                }
                // The tapped holder is styled right away. notifyDataSetChanged then rebinds every
                // row, which applies the same style from the updated flags.
                list.get(position).setSelect(true);
                holder.mTvPowerName.setText(list.get(position).getName());
                holder.mTvPowerName.setTextColor(context.getResources().getColor(R.color.color_B1974A));
                holder.mTvPowerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.mLine.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPowerName;
        TextView mLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPowerName = itemView.findViewById(R.id.tv_power_name);
            mLine = itemView.findViewById(R.id.line);
        }
    }

    public void setOnClickTitle(OnClickTitle onClickTitle) {
        this.onClickTitle = onClickTitle;
    }

    public interface OnClickTitle {
        void onClickTitle(int position);
    }
}
