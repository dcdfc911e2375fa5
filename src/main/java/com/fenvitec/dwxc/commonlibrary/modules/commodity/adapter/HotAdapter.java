/*
 * Shows selling-list entries from a commodity detail as RecyclerView rows, each with a product
 * name, a price prefixed by a currency sign, and a picture loaded through GlideUtil.setGrid. The
 * list passed to the constructor is kept by reference, so the item count and each bound row follow
 * whatever that list holds when RecyclerView asks; callers that change the list must notify the
 * adapter. Row views are inflated from item_recommend_rv and looked up once per holder.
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
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.MyViewHolder> {
    private List<CommodityDetailBean.SellingListBean> list;
    private Context context;

    public HotAdapter(List<CommodityDetailBean.SellingListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CommodityDetailBean.SellingListBean sellingListBean = list.get(position);

        holder.tv_recommend_name.setText(sellingListBean.getProductName());
        holder.tv_recommend_price.setText("\uFFE5" + sellingListBean.getProductPrice());

        GlideUtil.setGrid(context, sellingListBean.getProductPic(), holder.iv_recommend);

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
