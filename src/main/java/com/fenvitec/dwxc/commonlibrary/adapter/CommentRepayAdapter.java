/*
 * Renders reply lines, each as a name followed by a colon and then the reply text. CommentAdapter
 * builds a new list of these for each comment it binds.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ReplyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommentRepayAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
    public CommentRepayAdapter(@Nullable List<ReplyBean> data) {
        super(R.layout.item_user_comment_sub_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReplyBean item) {
        TextView nameTv = (TextView) helper.findView(R.id.repay_name_tv);
        TextView detailTv = (TextView) helper.findView(R.id.repay_detail_tv);

        // The colon is appended here, so the name 作者 displays as 作者:. A null name would display as
        // null: because of string concatenation.
        nameTv.setText(item.getName() + ":");
        detailTv.setText(item.getContent());
    }
}
