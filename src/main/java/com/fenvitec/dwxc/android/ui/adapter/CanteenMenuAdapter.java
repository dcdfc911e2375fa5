/*
 * Renders a list of ShopTypeBean entries as menu rows. Selected entries get a visible marker view,
 * a medium font and a white background; the others get a hidden marker, a regular font and a grey
 * background. When a listener is set, tapping an unselected row calls selectPos, which marks only
 * that row as selected and redraws every row, and then reports the entry and its position to the
 * listener. The adapter holds the list by reference, so selection flags are written into the
 * caller's beans.
 */
package com.fenvitec.dwxc.android.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.ShopTypeBean;
import com.fenvitec.dwxc.android.view.MenuLinearLayout;

import java.util.List;

public class CanteenMenuAdapter extends RecyclerView.Adapter<CanteenMenuAdapter.ViewHolder> {

    private List<ShopTypeBean> menus;
    private Context context;
    private MenuLinearLayout.OnItemClickListener listener;

    public CanteenMenuAdapter(Context context,List<ShopTypeBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_canteen_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return menus!=null?menus.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bindView(int position){
            // The click lambda captures this position and bean. Every selection change calls
            // notifyDataSetChanged, so rows are rebound with fresh values.
            ShopTypeBean bean = menus.get(position);
            tvMenu.setText(bean.getName());
            // Both branches set every style attribute, because a recycled holder keeps whatever
            // the previous row left.
            if (bean.isSelect()){
                view.setVisibility(View.VISIBLE);
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/dinpro_medium.ttf");
                tvMenu.setTypeface(font);
                tvMenu.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                tvMenu.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            }else {
                view.setVisibility(View.GONE);
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/dinpro_regular.ttf");
                tvMenu.setTypeface(font);
                tvMenu.setTextColor(ContextCompat.getColor(context,R.color.color_666666));
                tvMenu.setBackgroundColor(ContextCompat.getColor(context,R.color.color_f6f6f6));
            }
            itemView.setOnClickListener(view -> {
                // Taps on an already selected row, or taps made with no listener set, are ignored,
                // so the listener fires only when the selection changes.
                if (listener != null && !bean.isSelect()){
                    selectPos(position);
                    listener.onItemClick(bean,position);
                }
            });
        }
    }

    /**
     * The previous list, unless it is the one passed in, is emptied in place; a null argument
     * leaves it emptied. Rows are refreshed in every case.
     */
    public void setData(List<ShopTypeBean> menus){
        if (this.menus != null && this.menus != menus){
            this.menus.clear();
        }
        if (menus != null){
            this.menus = menus;
        }
        notifyDataSetChanged();
    }

    public void setListener(@Nullable MenuLinearLayout.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void selectPos(int pos){
        // Sets the flag on every entry. For example, pos 2 in four entries leaves entries 0, 1 and
        // 3 false and entry 2 true, then all rows are redrawn.
        for (int i=0;i<menus.size();i++){
            ShopTypeBean shopTypeBean = menus.get(i);
            if (i==pos){
                shopTypeBean.setSelect(true);
            }else {
                shopTypeBean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
