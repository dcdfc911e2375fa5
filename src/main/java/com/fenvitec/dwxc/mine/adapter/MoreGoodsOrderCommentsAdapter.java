/*
 * Lists the goods of an order in a RecyclerView so the user can choose one to comment on. Each row
 * shows the product picture, name and quantity. Its comment button passes that row's item to the
 * listener set through setCommentClick. The adapter reads the caller's list directly, so the
 * caller must notify after changing it.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;

import java.util.List;

public class MoreGoodsOrderCommentsAdapter extends RecyclerView.Adapter<MoreGoodsOrderCommentsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. It must be non-null before the first layout, because
     * getItemCount calls size on it.
     */
    private List<CommentMoreBean> list;

    public MoreGoodsOrderCommentsAdapter(Context context, List<CommentMoreBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_goods_order_comments, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        CommentMoreBean commentMoreBean = list.get(position);

        GlideUtil.setRoundGrid(context,commentMoreBean.getProductPic(), holder.mIv,3);
        holder.mTvName.setText(commentMoreBean.getProductName());
        // The quantity gets an x prefix, so a quantity of 2 shows as x2.
        holder.mTvCount.setText("x" + commentMoreBean.getProductQuantity());

        // The listener is read at click time, so setting it after rows are bound still works. With
        // no listener set, the tap does nothing.
        holder.mTvGoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentClick!=null){
                    // Passes 0 for both ids; only the bean carries this row's data.
                    commentClick.onCommentClick(0,0,commentMoreBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;
        TextView mTvCount;
        RelativeLayout mRl;
        RelativeLayout rl_all;
        View mV;
        TextView mTvGoComment;
        View mV1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mRl = itemView.findViewById(R.id.rl);
            rl_all = itemView.findViewById(R.id.rl_all);
            mV = itemView.findViewById(R.id.v);
            mTvGoComment = itemView.findViewById(R.id.tv_go_comment);
            mV1 = itemView.findViewById(R.id.v1);
        }
    }


    /**
     * Can be called at any time, because every click handler reads this field when the tap
     * happens.
     */
    public void setCommentClick(CommentClick commentClick) {
        this.commentClick = commentClick;
    }

    CommentClick commentClick;

    /**
     * Receives comment taps. This adapter calls it only from the go-comment button of a row.
     */
    public interface CommentClick {
        void onCommentClick(int orderId, int productId, CommentMoreBean commentMoreBean);
    }

}
