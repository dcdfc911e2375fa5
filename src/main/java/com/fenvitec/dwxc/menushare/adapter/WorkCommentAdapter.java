/*
 * Binds the evaluations embedded in WorkDetailBean into the same comment layout that the full
 * comment list uses. The like counter is hidden, although its text is still filled, and no thumb
 * icon is set. A reply appears under the replying user's own name only when both that name and the
 * author reply are non-null, and the nested CommentRepayAdapter is rebuilt on each bind.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CommentRepayAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.ReplyBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.bean.WorkDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkCommentAdapter extends BaseQuickAdapter<WorkDetailBean.WorkEvaluateListBean, BaseViewHolder> {
    public WorkCommentAdapter(List<WorkDetailBean.WorkEvaluateListBean> data) {
        super(R.layout.item_work_comment_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDetailBean.WorkEvaluateListBean item) {
        ImageView iconIv = helper.findView(R.id.comment_icon_iv);
        TextView nameTv = helper.findView(R.id.comment_name_tv);
        TextView likesTv = helper.findView(R.id.comment_likes_tv);
        TextView detailTv = helper.findView(R.id.comment_detail_tv);
        TextView timeTv = helper.findView(R.id.comment_time_tv);
        RecyclerView repayRv = helper.findView(R.id.repay_rv);

        // Hidden on every bind, so the count set below never shows in this list.
        likesTv.setVisibility(View.GONE);
        GlideUtil.setCircleGrid(getContext(),item.getEvaluatePerPic(),iconIv);
        nameTv.setText(item.getEvaluatePerName());
        likesTv.setText(""+item.getGiveTheThumbsup());
        detailTv.setText(item.getEvaluateDesc());
        timeTv.setText(item.getCreateTime());

        List<ReplyBean> replyBeans = new ArrayList<>();
        // Both values are required: with a name of "x" and a null reply, the list stays empty and
        // repayRv shows no rows.
        if (item.getReplyUserName()!=null&&item.getAuthorReply()!=null){
            replyBeans.add(new ReplyBean(item.getReplyUserName(),item.getAuthorReply()));
        }
        com.fenvitec.dwxc.commonlibrary.adapter.CommentRepayAdapter repayAdapter = new CommentRepayAdapter(replyBeans);
        repayRv.setAdapter(repayAdapter);
    }
}
