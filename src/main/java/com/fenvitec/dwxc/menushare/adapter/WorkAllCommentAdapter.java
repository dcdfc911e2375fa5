/*
 * Fills the comment layout with a work's evaluations: avatar, name, like count with a thumb icon,
 * text and creation time. Each row also gets a new nested CommentRepayAdapter holding at most one
 * reply, shown under a fixed label, when both a reply user name and an author reply are present.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CommentRepayAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.ReplyBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.bean.WorkEvaluateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * R here comes from commonlibrary, so item_work_comment_layout and every view id used below
 * resolve from that module.
 */
public class WorkAllCommentAdapter extends BaseQuickAdapter<WorkEvaluateBean.ListBean, BaseViewHolder> {
    public WorkAllCommentAdapter(List<WorkEvaluateBean.ListBean> data) {
        super(R.layout.item_work_comment_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEvaluateBean.ListBean item) {
        ImageView iconIv = helper.findView(R.id.comment_icon_iv);
        TextView nameTv = helper.findView(R.id.comment_name_tv);
        TextView likesTv = helper.findView(R.id.comment_likes_tv);
        TextView detailTv = helper.findView(R.id.comment_detail_tv);
        TextView timeTv = helper.findView(R.id.comment_time_tv);
        RecyclerView repayRv = helper.findView(R.id.repay_rv);

        GlideUtil.setCircleGrid(getContext(),item.getEvaluatePerPic(),iconIv);
        nameTv.setText(item.getEvaluatePerName());
        // Joining with "" passes the count as text rather than as an int resource id.
        likesTv.setText(""+item.getGiveTheThumbsup());
        detailTv.setText(item.getEvaluateDesc());
        timeTv.setText(item.getCreateTime());

        // isSelfThumb 0 selects fabulous and 1 selects fabulous_unchecked; the drawable is used
        // right after this, so the value must be 0 or 1.
        Drawable drawable = null;
        if (item.getIsSelfThumb()==0){
            drawable = getContext().getDrawable(R.drawable.fabulous);
        }else if (item.getIsSelfThumb()==1){
            drawable = getContext().getDrawable(R.drawable.fabulous_unchecked);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        // The bounds set just above are what let setCompoundDrawables draw the icon, which is
        // placed to the left of the count.
        likesTv.setCompoundDrawables(drawable,null,null,null);

        // A new list and a new adapter are built on every bind, so a recycled row never keeps the
        // previous comment's reply.
        List<ReplyBean> replyBeans = new ArrayList<>();
        if (item.getReplyUserName()!=null&&item.getAuthorReply()!=null){
            // The shown name is a fixed label; getReplyUserName is only checked for null and is
            // never displayed here.
            replyBeans.add(new ReplyBean("作者",item.getAuthorReply()));
        }
        CommentRepayAdapter repayAdapter = new CommentRepayAdapter(replyBeans);
        repayRv.setAdapter(repayAdapter);
    }
}
