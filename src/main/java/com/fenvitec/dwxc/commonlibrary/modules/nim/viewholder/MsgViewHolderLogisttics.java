/*
 * Renders a logistics attachment as a centred card with title, content and picture, and opens the
 * order detail page on tap. bindContentView parses the attachment's id into the orderId field, and
 * onItemClick passes that field on as the orderId extra. Until the first bind, orderId keeps its
 * default of 0. Because holders are reused, orderId belongs to the last message bound.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.LogisticsAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderLogisttics extends MsgViewHolderBase {
    private TextView title;
    private TextView content;
    private ImageView iv;
    private long orderId;

    public MsgViewHolderLogisttics(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_logistics;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.title_tv);
        content = (TextView) findViewById(R.id.content_tv);
        iv = (ImageView) findViewById(R.id.iv);
    }

    @Override
    public void bindContentView() {
        LogisticsAttachment attachment = (LogisticsAttachment) message.getAttachment();
        title.setText(attachment.getLogistics().getTitle());
        content.setText(attachment.getLogistics().getContent());
        GlideUtil.setRoundGrid(context, attachment.getLogistics().getPic(), iv, 3);
        // Long.parseLong accepts ids beyond the int range, for example 3000000000, but throws
        // NumberFormatException on non-numeric text.
        orderId = Long.parseLong(attachment.getLogistics().getId());
    }

    @Override
    public void onItemClick() {
        // The order id is sent as a long extra under the key orderId.
        super.onItemClick();
        //详情
        new DefaultUriRequest(context, "/mine_order_detail")
                .putExtra("orderId", orderId)
                .start();
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
