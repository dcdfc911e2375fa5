/*
 * Lists point-exchange products as a picture, a title and a price in points. Tapping a product
 * routes to the "/mine_change_detail" page with the product id as the goodsId extra.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class MoreGoodsAdapter extends RecyclerView.Adapter<MoreGoodsAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, and the adapter only reads it.
     */
    private List<PointProductBean.ListBean> list;

    public MoreGoodsAdapter(Context context, List<PointProductBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_goods, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PointProductBean.ListBean listBean = list.get(position);
        // GlideUtil loads the product picture into the row's image view using the context passed
        // to the constructor.
        GlideUtil.setGrid(context, listBean.getPic(), holder.mIv);
        holder.mTv.setText(listBean.getTitle());
        // The exchange price is concatenated with a points suffix, so setText receives text
        // whatever the price's numeric type.
        holder.mTvCode.setText(listBean.getExchangePrice() + " 积分");

        // A new listener replaces the old one on every bind and captures this row's bean, so the
        // id it sends belongs to the product shown at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route path and the goodsId key are what the receiving page has to look up,
                // and the request starts from the constructor's context.
                new DefaultUriRequest(context, "/mine_change_detail")
                        .putExtra("goodsId", listBean.getId())
                .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mTv;
        TextView mTvCode;


        public MyViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTv = itemView.findViewById(R.id.tv);
            mTvCode = itemView.findViewById(R.id.tv_code);
        }
    }
}
