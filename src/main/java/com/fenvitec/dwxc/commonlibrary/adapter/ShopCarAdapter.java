/*
 * Shows the shopping cart's recommended products as a RecyclerView list, one row per
 * RecommendGoodsBean, with its picture, name and price. Tapping a row first sends an analytics
 * event through ZhugeSDK carrying the product's name, id and price, then opens the
 * "/commodity_details" route with the product id and store id as extras. The adapter keeps the
 * caller's list itself, so later changes to that list show only after the caller notifies the
 * adapter.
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
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车为您推荐
 */
public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.MyViewHolder> {
    /**
     * Read on every bind and count, so a null list fails as soon as the RecyclerView asks for the
     * item count.
     */
    private List<RecommendGoodsBean> list;
    /**
     * Used for image loading, the analytics call and the route request, and held for the adapter's
     * whole lifetime.
     */
    private Context context;

    public ShopCarAdapter(List<RecommendGoodsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still size it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopCarAdapter.MyViewHolder holder, int position) {
        RecommendGoodsBean bean = list.get(position);
        holder.tv_name_shop_car_rv.setText(bean.getProductName());
        // The price is shown as "¥" followed by the bean's value turned into text, e.g. 12.5
        // becomes "¥12.5".
        holder.tv_price_shop_car_rv.setText("¥" + bean.getProductPrice());
        GlideUtil.setGrid(context, bean.getProductPic(), holder.iv_shop_car_rv);
        // A fresh listener is set on each bind and captures that bind's bean, so a recycled row
        // always reports and opens its current product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A JSONException while building the event is only printed; the event is then not
                // sent, but navigation below still runs.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("商品名称",bean.getProductName());
                    jsonObject.put("商品编号",bean.getProductId());
                    jsonObject.put("商品价格",bean.getProductPrice());
                    ZhugeSDK.getInstance().track(context, "购物车-为您推荐点击商品", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new DefaultUriRequest(context, "/commodity_details").putExtra("commodity_id", bean.getProductId()).putExtra("newStoreId", bean.getStoreId()).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the picture and the two text views once per inflated row so binding doesn't search
     * the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_shop_car_rv;
        private TextView tv_name_shop_car_rv, tv_price_shop_car_rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_shop_car_rv = itemView.findViewById(R.id.iv_shop_car_rv);
            tv_name_shop_car_rv = itemView.findViewById(R.id.tv_name_shop_car_rv);
            tv_price_shop_car_rv = itemView.findViewById(R.id.tv_price_shop_car_rv);
        }
    }
}
