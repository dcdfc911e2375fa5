/*
 * Adapter over plain strings, where each string is an image address loaded into the row's picture
 * through GlideUtil. It supplies the refund_item layout through getLayout and fills each row in
 * bindData for its BaseAdapter parent.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;

import java.util.List;

public class RefundAdapter extends BaseAdapter<String>{

    public RefundAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.refund_item;
    }

    @Override
    protected void bindData(BaseAdapter<String>.BaseViewHolder holder, String data) {
        ImageView ivPic = (ImageView) holder.getViewById(R.id.iv_pic);
        TextView tvPrice = (TextView) holder.getViewById(R.id.tv_price);
        TextView tvNumber = (TextView) holder.getViewById(R.id.tv_number);
        TextView tvDes = (TextView) holder.getViewById(R.id.tv_des);
        // Only the picture is filled from the string. The price, number and description views keep
        // whatever the layout gives them.
        GlideUtil.setRoundGrid(context,data,ivPic,10);
    }
}
