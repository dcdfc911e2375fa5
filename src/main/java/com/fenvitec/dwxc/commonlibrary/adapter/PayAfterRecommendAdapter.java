/*
 * Lists recommended goods, with each row showing the product's name, its price and a picture
 * loaded through GlideUtil. Tapping a row opens that product's detail page through WMRouter. The
 * Context passed to the constructor, not the parent's, is used for both image loading and
 * navigation.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class PayAfterRecommendAdapter extends RecyclerView.Adapter<PayAfterRecommendAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference. getItemCount reads its size without a null check, so the adapter needs a
     * non-null list.
     */
    private ArrayList<RecommendGoodsBean> list;

    public PayAfterRecommendAdapter(ArrayList<RecommendGoodsBean> list, Context context){
        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_after_recommend_rv,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RecommendGoodsBean bean = list.get(position);
        holder.mTvPayAfterRecommendName.setText(bean.getProductName());
        // Joining the price with an empty string passes setText a String built from it, whatever
        // the getter's type.
        holder.mTvPayAfterRecommendPrice.setText(bean.getProductPrice()+"");
        GlideUtil.setGrid(context,bean.getProductPic(),holder.mIvPayAfterRecommendRv);
        // The listener is re-attached on each bind, so a recycled row opens the product it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page receives the product id as commodity_id and the store id as
                // newStoreId.
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id",bean.getProductId())
                        .putExtra("newStoreId", bean.getStoreId())
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPayAfterRecommendRv;
        TextView mTvPayAfterRecommendName,mTvPayAfterRecommendPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPayAfterRecommendRv = itemView.findViewById(R.id.iv_pay_after_recommend_rv);
            mTvPayAfterRecommendName = itemView.findViewById(R.id.tv_pay_after_recommend_name);
            mTvPayAfterRecommendPrice = itemView.findViewById(R.id.tv_pay_after_recommend_price);
        }
    }
}
