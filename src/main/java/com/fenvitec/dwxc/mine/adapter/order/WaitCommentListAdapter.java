/*
 * Lists products still waiting for a review, each with its name, price and picture. A tap on a
 * row's comment button copies that product's identifiers, picture and name into a new
 * CommentMoreBean. It then opens the comment editor with that bean, and no other field of the bean
 * is filled.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.WaitCommentBean;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;

import java.util.List;

/**
 * <pre>
 *     desc   :待评价订单
 * </pre>
 */
public class WaitCommentListAdapter extends RecyclerView.Adapter<WaitCommentListAdapter.MyViewHodel> {
    /**
     * Read by getItemCount and onBindViewHolder with no null check, so it must be non-null when
     * the adapter is attached.
     */
    private List<WaitCommentBean> list;
    private Context context;

    public WaitCommentListAdapter(List<WaitCommentBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_comment, parent, false);
        return new MyViewHodel(view);
    }

    @Override
    public void onBindViewHolder(MyViewHodel holder, int position) {
        // Held in a local so the click listener below builds its bean from this row's data when
        // the tap happens.
        WaitCommentBean bean = list.get(position);
        holder.mTvName.setText(bean.getProductName());
        holder.mTvPrice.setText("¥" + bean.getProductPrice());
        GlideUtil.setGrid(context,bean.getProductPic(),holder.mIv);
        holder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean is built on each tap, so the editor gets a separate object rather
                // than the row's WaitCommentBean.
                CommentMoreBean commentBean = new CommentMoreBean();
                commentBean.setProductId(bean.getProductId());
                commentBean.setProductSkuId(bean.getProductSkuId());
                commentBean.setOrderId(bean.getOrderId());
                commentBean.setProductPic(bean.getProductPic());
                commentBean.setProductName(bean.getProductName());
                // Only commentBean changes between rows; the other three arguments are the same
                // constants for every product.
                CommentEditorActivity.start(context,0,99999,commentBean,1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHodel extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvComment;

        public MyViewHodel(View view) {
            super(view);
            mIv = (ImageView) view.findViewById(R.id.iv);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvComment = (TextView) view.findViewById(R.id.tv_comment);
        }
    }
}
