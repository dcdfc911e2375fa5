/*
 * Displays a plain system message by copying the title and content of the
 * SystemMsgNormalAttachment's message into the system layout, which the sign-in holder also uses.
 * It adds no click handling, so taps go to the base class only, and it draws no bubble or avatar.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SystemMsgNormalAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * @Description 客服系统(普通)用户消息
 */
public class MsgViewHolderSystemNormal extends MsgViewHolderBase {
    private TextView title;
    private TextView content;
    public MsgViewHolderSystemNormal(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_system;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.title_tv);
        content = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void bindContentView() {
        // The cast expects the adapter to route only this attachment type here; any other
        // attachment throws ClassCastException.
        SystemMsgNormalAttachment attachment = (SystemMsgNormalAttachment)message.getAttachment();
        title.setText(attachment.getMsg().getTitle());
        content.setText(attachment.getMsg().getContent());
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
