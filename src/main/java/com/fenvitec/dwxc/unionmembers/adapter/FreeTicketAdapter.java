/*
 * Shows a list of discount coupons and picks one of two row layouts for each coupon from its
 * collection status. Status 0 gets the layout with a receive area, and any other status gets the
 * already-received layout. Both kinds of row show the name, discount, condition and a validity
 * period built from the start and end times. Tapping the receive area of a status-0 row passes the
 * coupon id and row position to the ReceiveCoupon listener set through setReceiveCoupon. With no
 * listener set, the tap does nothing.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.FreeTicketBean;

import java.util.List;

public class FreeTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type values are returned by getItemViewType and matched in onCreateViewHolder, so
     * the two methods must stay in step; a type with no case there returns a null holder.
     */
    public static final int NO_GIVE = 0;
    public static final int HAVE_GIVE = 1;

    private Context context;
    /**
     * The constructor keeps the caller's list by reference and this class never changes it, so a
     * caller that changes the list must notify the adapter itself.
     */
    private List<FreeTicketBean> list;
    /**
     * This field is null until setReceiveCoupon is called, and each click checks it, so it can be
     * set before or after rows are bound.
     */
    ReceiveCoupon receiveCoupon;

    public FreeTicketAdapter(Context context, List<FreeTicketBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setReceiveCoupon(ReceiveCoupon receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case NO_GIVE:
                itemView = LayoutInflater.from(context).inflate(R.layout.include_discount_coupon, parent, false);
                viewHolder = new OneItemHolder(itemView);
                break;
            case HAVE_GIVE:
                itemView = LayoutInflater.from(context).inflate(R.layout.include_discount_coupon_have_receive, parent, false);
                viewHolder = new TwoItemHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreeTicketBean bean = list.get(position);
        String startTime = bean.getStartTime();
        // Rows whose start time is null or empty show no validity period.
        String timeValid = "";
        // Each time is split on spaces and only its first piece is used, so a start of "S t" and
        // an end of "E t" give the label, a space, then "S-E". Only the start time is tested, so
        // the end time must be non-null whenever the start time is set.
        if (!TextUtils.isEmpty(startTime)) {
            String[] split = startTime.split(" ");
            String[] split1 = bean.getEndTime().split(" ");
            timeValid = "有效期 " + split[0] + "-" + split1[0];
        }
            if (holder instanceof OneItemHolder) {
                OneItemHolder taskHolder = (OneItemHolder) holder;
                taskHolder.mTvTicketName.setText(bean.getName());
                // Concatenating with an empty string turns the discount into text, so setText gets
                // a string and not a number it would treat as a resource id.
                taskHolder.mTvPrice.setText(bean.getDiscount() + "");
                taskHolder.tv_can_use.setText(bean.getCondition());
                taskHolder.mTvTimeValid.setText(timeValid);

                // A new listener replaces the old one on every bind, and it passes the position
                // the row had when it was bound.
                taskHolder.mRlBugOnce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (receiveCoupon != null) {
                            receiveCoupon.receiveCoupon(bean.getId(), position);
                        }
                    }
                });
            } else if (holder instanceof TwoItemHolder) {
                // Received rows show the same four fields but get no click listener.
                TwoItemHolder secondHolder = (TwoItemHolder) holder;
                secondHolder.mTvTicketName.setText(bean.getName());
                secondHolder.mTvPrice.setText(bean.getDiscount() + "");
                secondHolder.tv_can_use.setText(bean.getCondition());
                secondHolder.mTvTimeValid.setText(timeValid);
            }
    }

    @Override
    public int getItemViewType(int position) {
        // Any status other than 0 counts as received, so unexpected values also use the received
        // layout.
        int collectionStatus = list.get(position).getCollectionStatus();
        if (collectionStatus == 0) {
            return NO_GIVE;
        } else {
            return HAVE_GIVE;
        }
    }

    /**
     * This holder is for received rows; it finds the same view ids as OneItemHolder, though
     * onBindViewHolder writes only four of them.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {

        ImageView mIvTicket;
        TextView tv_can_use;
        TextView mTvTicketName;
        TextView mTvQ;
        TextView mTvPrice;
        TextView mTvTimeValid;
        RelativeLayout mRlBugOnce;
        RelativeLayout mRlOut;

        public TwoItemHolder(View itemView) {
            super(itemView);
            mIvTicket = itemView.findViewById(R.id.iv_ticket);
            tv_can_use = itemView.findViewById(R.id.tv_can_use);
            mTvTicketName = itemView.findViewById(R.id.tv_ticket_name);
            mTvQ = itemView.findViewById(R.id.tv_q);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvTimeValid = itemView.findViewById(R.id.tv_time_valid);
            mRlBugOnce = itemView.findViewById(R.id.rl_bug_once);
            mRlOut = itemView.findViewById(R.id.rl_out);
        }
    }


    /**
     * This holder is for unreceived rows, and mRlBugOnce is the tap target for receiving the
     * coupon.
     */
    class OneItemHolder extends RecyclerView.ViewHolder {

        ImageView mIvTicket;
        TextView tv_can_use;
        TextView mTvTicketName;
        TextView mTvQ;
        TextView mTvPrice;
        TextView mTvTimeValid;
        RelativeLayout mRlBugOnce;
        RelativeLayout mRlOut;

        public OneItemHolder(View itemView) {
            super(itemView);
            mIvTicket = itemView.findViewById(R.id.iv_ticket);
            tv_can_use = itemView.findViewById(R.id.tv_can_use);
            mTvTicketName = itemView.findViewById(R.id.tv_ticket_name);
            mTvQ = itemView.findViewById(R.id.tv_q);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvTimeValid = itemView.findViewById(R.id.tv_time_valid);
            mRlBugOnce = itemView.findViewById(R.id.rl_bug_once);
            mRlOut = itemView.findViewById(R.id.rl_out);
        }
    }


    /**
     * On a receive tap, id is the coupon's id and position is the row index at bind time.
     */
    public interface ReceiveCoupon {
        void receiveCoupon(int id, int position);
    }

}
