/*
 * Binds one user comment per row: avatar, name, text, formatted time and a like icon. A nested
 * RecyclerView under the comment shows the author's reply. Each bind builds a new
 * CommentRepayAdapter holding zero or one ReplyBean.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.bean.ReplyBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<MenuEvaluateBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<MenuEvaluateBean> data) {
        super(R.layout.item_user_comment_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuEvaluateBean item) {
        ImageView iconIv = (ImageView) helper.findView(R.id.comment_icon_iv);
        TextView nameTv = (TextView) helper.findView(R.id.comment_name_tv);
        ImageView likeTv = (ImageView) helper.findView(R.id.comment_likes_tv);
        TextView detailTv = (TextView) helper.findView(R.id.comment_detail_tv);
        TextView timeTv = (TextView) helper.findView(R.id.comment_time_tv);
        RecyclerView mRecycler = (RecyclerView) helper.findView(R.id.repay_rv);

        GlideUtil.setCircleGrid(getContext(), item.getEvaluatePerPic(), iconIv);
        nameTv.setText(item.getEvaluatePerName());
        detailTv.setText(item.getEvaluateDesc());
        // A new formatter is created on every bind. SimpleDateFormat.format accepts a Date or a
        // Number of epoch milliseconds and throws IllegalArgumentException for other types.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeTv.setText(mSimpleDateFormat.format(item.getCreateTime()));

        // Any nonzero getIsLike value picks iv_dianzan, so 1 and 2 both show it; only 0 picks
        // iv_undianzan.
        Drawable drawable = item.getIsLike() != 0 ? getContext().getDrawable(R.drawable.iv_dianzan) : getContext().getDrawable(R.drawable.iv_undianzan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        helper.setImageDrawable(R.id.comment_likes_tv, drawable);

        List<ReplyBean> mReplyBeans = new ArrayList<>();
        // A reply row is added only when both getReplyUserName and getAuthorReply are non-null.
        // The row is labelled with the fixed name 作者, and its content is getAuthorReply.
        if(item.getReplyUserName() != null && item.getAuthorReply() != null) {
            ReplyBean replyBean = new ReplyBean("作者", item.getAuthorReply());
            mReplyBeans.add(replyBean);
        }
        // Each bind sets a fresh adapter, so a recycled row never keeps the reply list of the
        // comment it showed before.
        CommentRepayAdapter repayAdapter = new CommentRepayAdapter(mReplyBeans);
        mRecycler.setAdapter(repayAdapter);
    }
}
