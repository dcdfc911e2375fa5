/*
 * Renders each installment sub-order of one order as a row with a "[n/total期]" period label, a
 * status label, the delivery time and two buttons. onBindViewHolder picks the label text and
 * button styling from the row's order status and from orderDeliveryType. A value of "0" selects
 * the delivery wording; any other value selects the pickup wording. Taps on the two buttons go to
 * the OnClick and OnClickYanQi callbacks installed through the setters. The hosting screen
 * supplies the list and the delivery type.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;

import java.util.List;

/**
 * The total in every period label is data.size(), so a list of 6 sub-orders prints "/6期" on every
 * row, whatever each sub-order's own fields hold.
 */
public class LookOrderAdapter extends RecyclerView.Adapter<LookOrderAdapter.PinTuanViewHolder> {

    private Context mContext;
    private List<OrderDetailsBean.OmsInstallmentOrderSubDtoListBean> data;
    /**
     * Defaults to "0", so rows use the delivery labels until setOrderDeliveryType stores another
     * value.
     */
    private String   orderDeliveryType = "0";

    public LookOrderAdapter(Context context, List<OrderDetailsBean.OmsInstallmentOrderSubDtoListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so rows keep their old
     * content until the caller issues a notify call.
     */
    public void setData(List<OrderDetailsBean.OmsInstallmentOrderSubDtoListBean> data) {
        this.data = data;
    }

    /**
     * Read during each bind, so a new value only appears on rows bound after it is set.
     */
    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    @NonNull
    @Override
    public PinTuanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_order, parent, false);
        return new PinTuanViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PinTuanViewHolder holder, int position) {

        // Statuses 1, 2 and 3 are handled in both branches. Any other value matches no case, so a
        // recycled holder keeps the label, colors and listeners of the row it last showed. The
        // time below is still updated.
        int orderStatus = data.get(position).getOrderStatus();

        if ("0".equals(orderDeliveryType)) {

            switch (orderStatus) {
                // Pending delivery: the period number is drawn larger in dark red. For example,
                // planDelivetyNum 2 in a list of 6 renders "[2/6期]" with the "2" emphasised. Both
                // buttons get the dark active style and live listeners.
                case 1:
                    //待发货
                    holder.tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font>"+
                            "<font color='#9C1635'><big>" + data.get(position).getPlanDelivetyNum() + "</big></font>"+
                            "<font color='#333333'>" + "/" + data.size() + "期]</font>"));

                    holder.tv_zhuangtai.setText("待发货");
                    holder.tv_zhuangtai.setTextColor(Color.parseColor("#FF164677"));

                    holder.tv_shunyan.setTextColor(Color.parseColor("#ff333333"));
                    holder.tv_shunyan.setBackground(mContext.getDrawable(R.drawable.bg_no_frame_ff333333_w1_radius5));
                    holder.tv_xiugai.setTextColor(Color.parseColor("#ff333333"));
                    holder.tv_xiugai.setBackground(mContext.getDrawable(R.drawable.bg_no_frame_ff333333_w1_radius5));

                    // The listener captures the bind-time position and reads the row again on
                    // click, passing its id and planned delivery number; with IOnClick null the
                    // tap does nothing.
                    holder.tv_xiugai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IOnClick != null) {
                                IOnClick.onCLickListener(data.get(position).getId(), data.get(position).getPlanDelivetyNum());
                            }
                        }
                    });

                    // Forwards only the row id, again looked up by the captured position, to
                    // IOnClickYanQi.
                    holder.tv_shunyan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IOnClickYanQi != null) {
                                IOnClickYanQi.onCLickYanQiListener(data.get(position).getId());
                            }
                        }
                    });
                    break;

                // Shipped rows grey out both buttons and clear their click listeners.
                case 2:
                    //已发货
                    holder.tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font>"+
                            "<font color='#9C1635'><big>" + data.get(position).getPlanDelivetyNum() + "</big></font>"+
                            "<font color='#333333'>" + "/" + data.size() + "期]</font>"));

                    holder.tv_zhuangtai.setText("已发货");
                    holder.tv_zhuangtai.setTextColor(Color.parseColor("#FF9C1635"));
                    holder.tv_shunyan.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_shunyan.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_xiugai.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setOnClickListener(null);
                    holder.tv_shunyan.setOnClickListener(null);
                    break;

                // Completed rows draw the period number in the same dark grey as the brackets.
                // They clear both listeners because a recycled holder may still carry the live
                // listeners set for a status-1 row.
                case 3:
                    //已完成
                    holder.tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font>"+
                            "<font color='#333333'><big>" + data.get(position).getPlanDelivetyNum() + "</big></font>"+
                            "<font color='#333333'>" + "/" + data.size() + "期]</font>"));
                    holder.tv_zhuangtai.setText("已完成");
                    holder.tv_zhuangtai.setTextColor(Color.parseColor("#FF999999"));

                    holder.tv_shunyan.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_shunyan.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_xiugai.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setOnClickListener(null);
                    holder.tv_shunyan.setOnClickListener(null);
                    break;

            }


        } else {

            // For any delivery type other than "0", statuses 1 and 2 share one case. Both show
            // "待自提" with active buttons, so status 2 does not disable the buttons in this branch.
            switch (orderStatus) {
                case 1:
                case 2:

                    holder.tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font>"+
                            "<font color='#9C1635'><big>" + data.get(position).getPlanDelivetyNum() + "</big></font>"+
                            "<font color='#333333'>" + "/" + data.size() + "期]</font>"));
                    holder.tv_zhuangtai.setText("待自提");
                    holder.tv_zhuangtai.setTextColor(Color.parseColor("#FF164677"));

                    holder.tv_shunyan.setTextColor(Color.parseColor("#ff333333"));
                    holder.tv_shunyan.setBackground(mContext.getDrawable(R.drawable.bg_no_frame_ff333333_w1_radius5));
                    holder.tv_xiugai.setTextColor(Color.parseColor("#ff333333"));
                    holder.tv_xiugai.setBackground(mContext.getDrawable(R.drawable.bg_no_frame_ff333333_w1_radius5));

                    holder.tv_xiugai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (IOnClick != null) {
                                IOnClick.onCLickListener(data.get(position).getId(), data.get(position).getPlanDelivetyNum());
                            }
                        }
                    });

                    holder.tv_shunyan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IOnClickYanQi != null) {
                                IOnClickYanQi.onCLickYanQiListener(data.get(position).getId());
                            }
                        }
                    });

                    break;
                // Same completed rendering as in the delivery branch, including clearing listeners
                // left on a recycled holder.
                case 3:
                    holder.tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font>"+
                            "<font color='#333333'><big>" + data.get(position).getPlanDelivetyNum() + "</big></font>"+
                            "<font color='#333333'>" + "/" + data.size() + "期]</font>"));
                    holder.tv_zhuangtai.setText("已完成");
                    holder.tv_zhuangtai.setTextColor(Color.parseColor("#FF999999"));

                    holder.tv_shunyan.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_shunyan.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setTextColor(Color.parseColor("#FF999999"));
                    holder.tv_xiugai.setBackground(mContext.getDrawable(R. drawable.bg_no_frame_ff999999_w1_radius5));
                    holder.tv_xiugai.setOnClickListener(null);
                    holder.tv_shunyan.setOnClickListener(null);
                    break;
            }

        }

        // Runs after either branch for every status, including values that matched no case.
        holder.tv_time.setText(data.get(position).getInstallmentDeliveryTime());

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or to setData throws here on the first layout
        // pass.
        return data.size();
    }


    /**
     * Holds the five views looked up once per inflated item_look_order layout; onBindViewHolder
     * rewrites their text, colors and listeners on every bind.
     */
    public class PinTuanViewHolder extends RecyclerView.ViewHolder {

        TextView tv_qi;
        TextView tv_zhuangtai;
        TextView tv_time;
        TextView tv_xiugai;
        TextView tv_shunyan;

        public PinTuanViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_qi = itemView.findViewById(R.id.tv_qi);
            tv_zhuangtai = itemView.findViewById(R.id.tv_zhuangtai);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_xiugai = itemView.findViewById(R.id.tv_xiugai);
            tv_shunyan = itemView.findViewById(R.id.tv_shunyan);
        }
    }

    /**
     * Callback for tv_xiugai, receiving the sub-order id and that sub-order's planned delivery
     * number.
     */
    public interface OnClick {
        void onCLickListener(int id, int planDeliveyNum);
    }
    /**
     * Callback for tv_shunyan, receiving only the sub-order id.
     */
    public interface OnClickYanQi {
        void onCLickYanQiListener(int id);
    }

    private OnClick IOnClick;
    /**
     * Both callbacks are null-checked at click time, so they may be set before or after rows are
     * bound; this one is also public, unlike IOnClick.
     */
    public  OnClickYanQi IOnClickYanQi;

    public void setIOnClick(OnClick IOnClick) {
        this.IOnClick = IOnClick;
    }


    public void setIOnClickYanQi(OnClickYanQi IOnClickYanQi) {
        this.IOnClickYanQi = IOnClickYanQi;
    }


}
