/*
 * Lists a home module's manufacturers, followed by one trailing row that opens the full merchant
 * list. getItemCount reports one more than the list size, and onBindViewHolder spots that last row
 * by position == list.size(). In that row it hides the manufacturer card and shows the all text
 * instead. Tapping a manufacturer opens MerchantProductActivity with its id, icon, name and
 * product count.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.ui.AllMerchantsActivity;
import com.fenvitec.dwxc.productmall.ui.MerchantProductActivity;

import java.util.List;

public class ManufactorAdapter extends RecyclerView.Adapter<ManufactorAdapter.MyViewHolder> {
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean> list;
    private Context context;

    public ManufactorAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manufactor_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean selected;
        // Example: with 3 manufacturers there are 4 rows; positions 0 to 2 read list entries, and
        // position 3 is the trailing all row, where selected stays null.
        if (position == list.size()) {
            holder.mFactorRl.setVisibility(View.GONE);
            holder.mAllTv.setVisibility(View.VISIBLE);
            selected = null;
        } else {
            selected = list.get(position);
            holder.mFactorRl.setVisibility(View.VISIBLE);
            holder.mAllTv.setVisibility(View.GONE);
            GlideUtil.setRoundGrid(context, selected.getIcon(), holder.mFactorIv, 4);
            holder.mFactorNameTv.setText(selected.getName());
            // The tip reads 直供产品, then the item count, then 件; for example, 12 products give
            // 直供产品12件.
            holder.mFactorTipTv.setText("直供产品" + selected.getItemCount() + "件");
        }

        // Both listeners are set on every bind, but only the visible view can be tapped, so the
        // all text responds only in the trailing row and the manufacturer card only in list rows.
        holder.mAllTv.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllMerchantsActivity.start(context);
            }
        });
        holder.mFactorRl.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only while mFactorRl is visible, which means position is inside the list
                // and selected is the same entry as list.get(position).
                MerchantProductActivity.start(context, list.get(position).getId(), selected.getIcon(), selected.getName(), selected.getItemCount());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing all row, so an empty manufacturer list still shows that one
        // row.
        return list.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mFactorIv;// 厂家图
        TextView mFactorNameTv;// 厂家名称
        TextView mFactorTipTv;// 直供产品件数
        RelativeLayout mFactorRl;
        TextView mAllTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mFactorIv = itemView.findViewById(R.id.factor_iv);
            mFactorNameTv = itemView.findViewById(R.id.factor_name_tv);
            mFactorTipTv = itemView.findViewById(R.id.factor_tip_tv);
            mFactorRl = itemView.findViewById(R.id.factor_rl);
            mAllTv = itemView.findViewById(R.id.all_tv);
        }
    }
}
