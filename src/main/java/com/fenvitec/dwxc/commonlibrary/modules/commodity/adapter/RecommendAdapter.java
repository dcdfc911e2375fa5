/*
 * Binds RecommendGoodsBean items to rows of the same item_recommend_rv layout that HotAdapter
 * uses, showing a name, a currency-prefixed price and a grid-style picture. It keeps the caller's
 * list by reference with no null guard, so getItemCount and list.get in onBindViewHolder both need
 * a non-null list whose size matches what RecyclerView was last told.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
    private List<RecommendGoodsBean> list;
    private Context context;

    public RecommendAdapter(List<RecommendGoodsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RecommendGoodsBean recommendGoodsBean = list.get(position);
        holder.tv_recommend_name.setText(recommendGoodsBean.getProductName());
        holder.tv_recommend_price.setText("￥" + recommendGoodsBean.getProductPrice());
        // Images load through the Context stored by the constructor, not the parent's, so that
        // Context must stay valid while rows are bound.
        GlideUtil.setGrid(context, recommendGoodsBean.getProductPic(), holder.iv_recommend);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_recommend;
        TextView tv_recommend_name;
        TextView tv_recommend_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_recommend = (ImageView) itemView.findViewById(R.id.iv_recommend);
            tv_recommend_name = (TextView) itemView.findViewById(R.id.tv_recommend_name);
            tv_recommend_price = (TextView) itemView.findViewById(R.id.tv_recommend_price);
        }
    }
}
