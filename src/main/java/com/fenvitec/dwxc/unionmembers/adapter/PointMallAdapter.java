/*
 * Shows each point-mall product as a card with image, title, subtitle and a price line built from
 * its stock and exchange type. The adapter keeps the caller's list by reference, so later changes
 * to that list appear only after a notify call from outside. On tap, a card first sends an
 * analytics event with the product's fields, then shows a toast if stock is zero or otherwise
 * opens the exchange detail route with the product id.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMallAdapter extends RecyclerView.Adapter<PointMallAdapter.MyViewHolder> {
    private List<PointProductBean.ListBean> list;
    private Context context;

    public PointMallAdapter(Context context, List<PointProductBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_code_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final PointProductBean.ListBean listBean = list.get(position);
        GlideUtil.setGrid(context, listBean.getPic(), holder.mIv);
        holder.mTvName.setText(listBean.getTitle());
        holder.mTvDes.setText(listBean.getSubTitle());
        // Zero stock takes priority over the exchange type: the line becomes a fixed grey
        // out-of-stock label and no price is shown.
        if (listBean.getExchangeStock() == 0) {
            holder.mTvCode.setText("已兑完");
            holder.mTvCode.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            // The colour is set again on every bind because holders are recycled, so a row that
            // was grey for an earlier item must be reset.
            holder.mTvCode.setTextColor(context.getResources().getColor(R.color.color_9C1635));
            // Type 0 shows a mixed price, with exchangePrice in the points unit plus exchangePoint
            // in the yuan unit. For example, 100 and 5 give "100积分+5元". Any other type shows only
            // exchangePrice in points.
            if (listBean.getExchangeType() == 0) {
                holder.mTvCode.setText(listBean.getExchangePrice() + "积分+" + listBean.getExchangePoint() + "元");
            } else {
                holder.mTvCode.setText(listBean.getExchangePrice() + "积分");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the stock check, so taps on out-of-stock items are recorded
                // too. A JSONException only prints a stack trace, and the stock check and
                // navigation below still run.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("标签名称", "兑换热度");
                    obj.put("商品名称", listBean.getTitle());
                    obj.put("商品编号", listBean.getId());
                    obj.put("积分价格", listBean.getExchangePrice());
                    // exchangePoint is sent as the cash price, matching how it is paired with the
                    // yuan unit in the price text.
                    obj.put("现金价格", listBean.getExchangePoint());
                    ZhugeSDK.getInstance().track(context, "积分商城-点击商品", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listBean.getExchangeStock() == 0) {
                    ToastUtils.showToast("该商品已兑完");
                } else {
                    new DefaultUriRequest(context, "/mine_change_detail")
                            .putExtra("goodsId", listBean.getId())
                            .start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views of the item layout once per inflated row, so binding does not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mTvName;
        TextView mTvDes;
        TextView mTvCode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mIv = itemView.findViewById(R.id.iv);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mTvCode = itemView.findViewById(R.id.tv_code);
        }

    }
}
