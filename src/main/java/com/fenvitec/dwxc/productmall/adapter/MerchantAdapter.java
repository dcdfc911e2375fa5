/*
 * Shows merchants in a RecyclerView: each row has a circular logo, a name, a count of directly
 * supplied products, a nested list of that merchant's items and a button that opens the merchant's
 * product page. Rows come from an internal list that add appends to and clearList empties. Each
 * bind builds a fresh MerchantSubAdapter for that row's item list.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.fenvitec.dwxc.productmall.ui.MerchantProductActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MyViewHolder> {

    /**
     * The adapter owns this list and never replaces it; add copies the given elements into it, so
     * later changes to the caller's list do not show here.
     */
    private List<GoodThingBean> list =new ArrayList<>();
    private Context context;

    public MerchantAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the rows already held and redraws every row through notifyDataSetChanged; a null
     * argument throws from addAll.
     */
    public void add(List<GoodThingBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //数据清空
    public void clearList() {
        // No notify call follows, so the RecyclerView keeps its old rows on screen until the next
        // add, whose notifyDataSetChanged shows only the new data.
        list.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mNameTv.setText(list.get(position).getName());//商户名称
        // For example, a product count of 12 reads 直供产品12件.
        holder.mTipTv.setText("直供产品"+list.get(position).getProductCount()+"件");//直供产品（）件
        List<GoodThingBean.ItemListBean> itemList = list.get(position).getItemList();
        GlideUtil.setCircleGrid(context,list.get(position).getLogo(),holder.mIv);
        // With an item list the row gets its own MerchantSubAdapter; otherwise the adapter is set
        // to null so that a recycled holder does not keep showing the previous merchant's items.
        if (itemList != null && list.size()>0) {
            MerchantSubAdapter merchantSubAdapter = new MerchantSubAdapter(context, itemList);
            holder.mRv.setAdapter(merchantSubAdapter);
        } else {
            holder.mRv.setAdapter(null);
        }
        holder.mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row at the position captured when the listener was set, and passes its
                // id, logo, name and product count to the merchant product screen.
                MerchantProductActivity.start(context, list.get(position).getId(), list.get(position).getLogo(),
                        list.get(position).getName(), list.get(position).getProductCount()
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mNameTv;
        TextView mTipTv;
        Button mGoBtn;
        RecyclerView mRv;

        public MyViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv);
            mNameTv = view.findViewById(R.id.name_tv);
            mTipTv = view.findViewById(R.id.tip_tv);
            mGoBtn = view.findViewById(R.id.go_btn);
            mRv = view.findViewById(R.id.rv);
        }
    }
}
