/*
 * Shows an AccountIntegralAttachment message as a centred title-and-content entry and routes to
 * the points page when tapped. inflateContentView finds the text views, and bindContentView fills
 * them from the attachment's msg. onItemClick does not read the message at all, so every such
 * message leads to the same page.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountIntegralAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderIntegral extends MsgViewHolderBase {

    private TextView title;
    private TextView content;

    public MsgViewHolderIntegral(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_integral;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.title_tv);
        content = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void bindContentView() {
        // Fails with ClassCastException if the bound message holds a different attachment type.
        AccountIntegralAttachment attachment = (AccountIntegralAttachment) message.getAttachment();
        title.setText(attachment.getMsg().getTitle());
        content.setText(attachment.getMsg().getContent());
    }

    @Override
    public void onItemClick() {
        // The base click handling runs first, then a router request to /my_point is started with
        // no extras.
        super.onItemClick();
        //积分
        new DefaultUriRequest(context, "/my_point")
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
