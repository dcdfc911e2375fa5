/*
 * Binds a list of EquiteBean to cards of a set size. Each bind first sizes the card from the
 * screen width, then loads the image and sets the name and description. Size settings only reach
 * cards bound after they are set, so call setItemWidth and setRatio before the list is shown, or
 * rebind afterwards.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;

import java.util.List;

/**
 * 会员权益卡片：每条权益一张卡片（图片、名称、说明），卡片宽度按屏幕宽度的比例，高度按宽高比
 */
public class PowerCardAdapter extends RecyclerView.Adapter<PowerCardAdapter.MyViewHolder> {
    private Context context;
    private List<EquiteBean> list;
    /**
     * Fraction of the screen width; 1 means full width.
     */
    private float itemWidth = 1;
    /**
     * Card height as a fraction of the card width.
     */
    private float ratio = 0.5f;
    private DisplayMetrics displayMetrics;

    public PowerCardAdapter(Context context, List<EquiteBean> list) {
        this.context = context;
        this.list = list;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Example: a 1080 px screen with itemWidth 0.8 and ratio 0.5 gives a card of 864 by 432;
        // the int casts drop any fraction.
        layoutParams.width = (int) (displayMetrics.widthPixels * itemWidth);
        layoutParams.height = (int) (layoutParams.width * ratio);
        EquiteBean bean = list.get(position);
        GlideUtil.setGrid(context, bean.getPic(), holder.mIvPower);
        holder.mTvPowerName.setText(bean.getName());
        holder.mTvDes.setText(bean.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPower;
        TextView mTvPowerName;
        TextView mTvDes;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPower = itemView.findViewById(R.id.iv_power);
            mTvPowerName = itemView.findViewById(R.id.tv_power_name);
            mTvDes = itemView.findViewById(R.id.tv_des);
        }
    }
}
