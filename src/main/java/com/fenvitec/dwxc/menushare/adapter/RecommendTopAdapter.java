/*
 * Creates one item_recommend_top row for each RecommendTopBean in the list and reports taps by
 * position to an optional TopListClick. Binding only attaches the click listener: the holder looks
 * up the image and text views, but nothing writes to them, so each row shows the layout's own
 * content. The list is held by reference, and the adapter has no methods that change it.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.RecommendTopBean;

import java.util.List;

public class RecommendTopAdapter extends RecyclerView.Adapter<RecommendTopAdapter.MyViewHolder> {
    private List<RecommendTopBean> list;
    private Context context;

    public RecommendTopAdapter(List<RecommendTopBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_recommend_top, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Replaced on every bind, so a recycled row reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topListClick != null) {
                    topListClick.topListClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-private, and null until setTopListClick is called; taps before that are ignored.
     */
    TopListClick topListClick;

    public void setTopListClick(TopListClick topListClick) {
        this.topListClick = topListClick;
    }

    public interface TopListClick {
        void topListClick(int position);
    }

    /**
     * Caches five child views per inflated row; unlike the guess-like holder, it has no video
     * marker.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv,  iv__menu_head;
        TextView tv_name, tv_menu_name, tv_look_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv);
            iv__menu_head=itemView.findViewById(R.id.iv__menu_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_menu_name=itemView.findViewById(R.id.tv_menu_name);
            tv_look_count=itemView.findViewById(R.id.tv_look_count);
        }
    }
}
