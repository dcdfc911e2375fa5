/*
 * Binds a list of after-sale product records to item_mine_product rows in a RecyclerView. Callers
 * fill it with add and empty it with clearList, and each call redraws the whole list. The mode
 * passed to the constructor or to setType decides how onBindViewHolder labels each row and which
 * of its three action buttons are shown. Mode 0 works out each row's label from the record's own
 * isReturn and status fields, while modes 1 to 4 put one fixed label on every row. Taps open a
 * detail or order screen, start a new after-sale request, or are handed to the DoSomething
 * listener.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.MyProductsList;
import com.fenvitec.dwxc.mine.fragment.product.AfterSaleDetailActivity;
import com.fenvitec.dwxc.mine.fragment.product.SaleAfterServerActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductAdpter extends RecyclerView.Adapter<ProductAdpter.ProductViewHole> {
    /**
     * Rows in display order. add appends to this list, so a reload needs clearList first or the
     * old rows stay.
     */
    private List<MyProductsList> lists = new ArrayList<>();
    /**
     * Display mode: 0 works out each row's label from its own data, and 1, 2, 4 and 3 force the
     * in-progress, completed, rejected and cancelled labels. Any other value skips the status
     * block in onBindViewHolder entirely.
     */
    public int mType;
    private Context context;
    /**
     * Receives the order id when a row's buy-again button is tapped. It may stay null, and then
     * the tap does nothing.
     */
    DoSomething doSomething;

    public ProductAdpter(Context context, int type) {
        this.context = context;
        this.mType = type;
    }

    /**
     * Only the final assignment counts. No notify call is made here, so the new mode shows on the
     * next bind, for example after clearList or add.
     */
    public void setType(int type) {
        mType = -1;
        mType = type;
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void add(List<MyProductsList> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHole onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHole(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHole holder, int position) {
        MyProductsList myProductsList = lists.get(position);
        GlideUtil.setRoundGrid(context, myProductsList.getProductPic(), holder.mIvPic,3);
        holder.mTvDes.setText(myProductsList.getProductName());
        // Appending an empty string turns the amount into text, whatever numeric type
        // getRealAmount returns.
        holder.mTvPrice.setText(myProductsList.getRealAmount() + "");
        holder.mTvCount.setText("x" + myProductsList.getProductCount());
        holder.mTvTime.setText(myProductsList.getCreateTime());
        holder.mTvSerialNumber.setText("服务单号:" + myProductsList.getServiceId());
        //规格
        holder.tv_arr.setText(myProductsList.getProductAttrKey());


        // Snapshot of the product handed to SaleAfterServerActivity by both apply buttons. It is
        // rebuilt on each bind, so it always matches the record now at this position.
        CommentMoreBean commentMoreBean = new CommentMoreBean();
        commentMoreBean.setProductName(myProductsList.getProductName());
        commentMoreBean.setProductPic(myProductsList.getProductPic());
        commentMoreBean.setProductPrice(myProductsList.getRealAmount());
        commentMoreBean.setProductQuantity(myProductsList.getProductCount());
        commentMoreBean.setOrderId(myProductsList.getOrderId());
        commentMoreBean.setProductId(myProductsList.getProductId());
        commentMoreBean.setProductSkuId(myProductsList.getSkuid());
        // Receiver address joined with no separator, in province, city, region, detail order.
        // getOrder() must not return null for any row, because this line runs before any
        // branching.
        String address = myProductsList.getOrder().getReceiverProvince() + myProductsList.getOrder().getReceiverCity() + myProductsList.getOrder().getReceiverRegion() + myProductsList.getOrder().getReceiverDetailAddress();

        // isApply 0 to 3 picks the tui, huan, xiu or bao drawable. Any other value sets nothing,
        // so a recycled holder keeps the image from the row it showed before.
        if (myProductsList.getIsApply() == 0){
            holder.mIvChange.setImageDrawable(context.getResources().getDrawable(R.drawable.tui));
        }else if (myProductsList.getIsApply() == 1){
            holder.mIvChange.setImageDrawable(context.getResources().getDrawable(R.drawable.huan));
        } else if (myProductsList.getIsApply() == 2) {
            holder.mIvChange.setImageDrawable(context.getResources().getDrawable(R.drawable.xiu));
        }else if (myProductsList.getIsApply() == 3){
            holder.mIvChange.setImageDrawable(context.getResources().getDrawable(R.drawable.bao));
        }

        // Modes 1 to 4 ignore the record's own status. In modes 2 and 4 the apply-after-sale
        // button still appears only when isAfterSaleStatus is true.
        if (mType == 1) {
            holder.mTvStatus.setText("售后处理中");
            holder.tv_buy_again.setVisibility(View.GONE);
            holder.mTvApplyAfterSale.setVisibility(View.GONE);
            holder.mTvApplyAgain.setVisibility(View.GONE);
        } else if (mType == 2) {
            holder.mTvStatus.setText("售后已完成");
            holder.tv_buy_again.setVisibility(View.GONE);
            if (myProductsList.isAfterSaleStatus()) {
                holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
            } else {
                holder.mTvApplyAfterSale.setVisibility(View.GONE);
            }
            holder.mTvApplyAgain.setVisibility(View.GONE);
        } else if (mType == 4) {
            holder.mTvStatus.setText("售后已拒绝");
            holder.tv_buy_again.setVisibility(View.GONE);
            if (myProductsList.isAfterSaleStatus()) {
                holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
            } else {
                holder.mTvApplyAfterSale.setVisibility(View.GONE);
            }
            holder.mTvApplyAgain.setVisibility(View.GONE);
        } else if (mType == 3) {
            holder.mTvStatus.setText("售后已取消");
            holder.tv_buy_again.setVisibility(View.GONE);
            holder.mTvApplyAfterSale.setVisibility(View.GONE);
            holder.mTvApplyAgain.setVisibility(View.VISIBLE);
        } else if (mType == 0) {
            int status = lists.get(position).getStatus();
            if ((lists.get(position).getIsReturn()) == 1) {
                holder.mIvChange.setVisibility(View.GONE);
                holder.mTvStatus.setVisibility(View.GONE);
                holder.mTvSerialNumber.setVisibility(View.GONE);
                holder.tttt.setVisibility(View.VISIBLE);
                holder.tv_buy_again.setVisibility(View.VISIBLE);
                if (myProductsList.isAfterSaleStatus()) {
                    holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvApplyAfterSale.setVisibility(View.GONE);
                }
                holder.mTvApplyAgain.setVisibility(View.GONE);
            } else if ((lists.get(position).getIsReturn()) == 0) {
                holder.mIvChange.setVisibility(View.VISIBLE);
                // Status 0 to 3 all count as in progress, 4 as completed, 5 as rejected and 6 as
                // cancelled. Any other status leaves the label and buttons as the holder already
                // had them.
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    holder.mTvStatus.setText("售后处理中");
                    holder.tv_buy_again.setVisibility(View.GONE);
                    holder.mTvApplyAfterSale.setVisibility(View.GONE);
                    holder.mTvApplyAgain.setVisibility(View.GONE);
                } else if (status == 4) {
                    holder.mTvStatus.setText("售后已完成");
                    holder.tv_buy_again.setVisibility(View.GONE);
                    if (myProductsList.isAfterSaleStatus()) {
                        holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvApplyAfterSale.setVisibility(View.GONE);
                    }
                    holder.mTvApplyAgain.setVisibility(View.GONE);
                } else if (status == 6) {
                    holder.mTvStatus.setText("售后已取消");
                    holder.tv_buy_again.setVisibility(View.GONE);
                    holder.mTvApplyAfterSale.setVisibility(View.GONE);
                    holder.mTvApplyAgain.setVisibility(View.VISIBLE);
                } else if (status == 5) {
                    holder.mTvStatus.setText("售后已拒绝");
                    holder.tv_buy_again.setVisibility(View.GONE);
                    if (myProductsList.isAfterSaleStatus()) {
                        holder.mTvApplyAfterSale.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvApplyAfterSale.setVisibility(View.GONE);
                    }
                    holder.mTvApplyAgain.setVisibility(View.GONE);
                }
            }
        }
        // Rows with isReturn 1 open the order details by order id. All other rows open the
        // after-sale detail with the whole record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.get(position).getIsReturn() == 1) {
                    MineOrderDetailsActivity.start(context, myProductsList.getOrderId());
                } else {
                    AfterSaleDetailActivity.start(context, myProductsList);
                }
            }
        });
        // Both apply buttons start a new after-sale request with the snapshot and the address
        // built above.
        holder.mTvApplyAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaleAfterServerActivity.start(context, commentMoreBean, address);
            }
        });

        holder.mTvApplyAgain.setOnClickListener(v -> SaleAfterServerActivity.start(context, commentMoreBean, address));

        // The adapter only reports the order id. What buy-again does is left to the listener set
        // through setDoSomething.
        holder.tv_buy_again.setOnClickListener(v -> {
            int orderId = myProductsList.getOrderId();
            if (doSomething != null) {
                doSomething.doSomething(orderId);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row shares one view type and the single inflated layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, for example right after clearList.
        return lists != null ? lists.size() : 0;
    }

    /**
     * Looks up every child view once, when a row is inflated, so each later bind reuses those
     * references instead of searching the view tree again.
     */
    public class ProductViewHole extends RecyclerView.ViewHolder {

        ImageView mIvChange;
        TextView mTvTime, mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice;
        TextView mTvDes;
        TextView tv_arr;
        TextView mTvCount;
        View mVDivide2;
        TextView mTvSerialNumber;
        TextView tttt;
        TextView mTvApplyAfterSale,tv_buy_again;
        TextView mTvApplyAgain, mTvXianxiaApplyAfterSale;

        public ProductViewHole(View view) {
            super(view);
            mIvChange = (ImageView) view.findViewById(R.id.iv_change);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mLlTime = (LinearLayout) view.findViewById(R.id.ll_time);
            mVDivide = view.findViewById(R.id.v_divide);
            mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            tv_arr = (TextView) view.findViewById(R.id.tv_arr);
            mTvDes = (TextView) view.findViewById(R.id.tv_des);
            mTvCount = (TextView) view.findViewById(R.id.tv_count);
            mVDivide2 = view.findViewById(R.id.v_divide2);
            mTvSerialNumber = (TextView) view.findViewById(R.id.tv_serial_number);
            tttt = (TextView) view.findViewById(R.id.tttt);
            mTvApplyAfterSale = (TextView) view.findViewById(R.id.tv_apply_after_sale);
            tv_buy_again = (TextView) view.findViewById(R.id.tv_buy_again);
            mTvApplyAgain = (TextView) view.findViewById(R.id.tv_apply_again);
            mTvXianxiaApplyAfterSale = (TextView) view.findViewById(R.id.tv_xianxia_apply_after_sale);
        }
    }

    public void setDoSomething(DoSomething doSomething) {
        this.doSomething = doSomething;
    }

    /**
     * Callback for buy-again taps; it receives the tapped record's order id.
     */
    public interface DoSomething {
        void doSomething(int oderId);
    }


}
