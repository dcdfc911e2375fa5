/*
 * Binds each menu comment to a row with the commenter's round avatar, name, text and time, plus a
 * nested reply list that is built fresh on each bind. The row layout comes from the common
 * library's R, not from this module's R.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CommentRepayAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ReplyBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MenuCommentAdapter extends BaseQuickAdapter<MenuDetailBean.EvaluatesBean.ListBean, BaseViewHolder> {

    public MenuCommentAdapter(List<MenuDetailBean.EvaluatesBean.ListBean> list) {
        super(R.layout.item_user_comment_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.EvaluatesBean.ListBean item) {
        ImageView icon = helper.findView(R.id.comment_icon_iv);
        TextView name = helper.findView(R.id.comment_name_tv);
        ImageView likes = helper.findView(R.id.comment_likes_tv);
        TextView detail = helper.findView(R.id.comment_detail_tv);
        TextView time = helper.findView(R.id.comment_time_tv);
        RecyclerView repay_rv = helper.findView(R.id.repay_rv);
        // The like icon is hidden on every row.
        likes.setVisibility(View.GONE);
        GlideUtil.setCircleGrid(getContext(), item.getEvaluatePerPic(), icon);
        name.setText(item.getEvaluatePerName());
        detail.setText(item.getEvaluateDesc());
        // createTime is read as epoch milliseconds and formatted in the device's default time
        // zone, so 0 in UTC gives "1970-01-01 00:00:00". Text that is not a whole number makes
        // Long.valueOf throw NumberFormatException.
        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getCreateTime())));
        // The list holds one reply only when both the reply user name and the author reply are
        // non-null. Otherwise it stays empty, so a reused row shows no reply left over from
        // another comment.
        List<ReplyBean> replyBeanList = new ArrayList<>();
        if (item.getReplyUserName() != null && item.getAuthorReply() != null) {
            replyBeanList.add(new ReplyBean(item.getReplyUserName(), item.getAuthorReply()));
        }
        CommentRepayAdapter commentRepayAdapter = new CommentRepayAdapter(replyBeanList);
        repay_rv.setAdapter(commentRepayAdapter);
    }
}
