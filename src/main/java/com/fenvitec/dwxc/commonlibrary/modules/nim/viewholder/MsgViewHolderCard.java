/*
 * Shows a message carrying an AccountCardAttachment as a centred notice with a title line and a
 * content line, drawn without bubble or head image. inflateContentView caches the two text views
 * once the card layout is inflated. bindContentView then writes into those fields, so it depends
 * on inflateContentView having run first.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountCardAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderCard extends MsgViewHolderBase {

    private TextView title;
    private TextView content;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_card;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.title_tv);
        content = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void bindContentView() {
        // Title and content both come from getMsg(); a different attachment type here fails the
        // cast with ClassCastException.
        AccountCardAttachment attachment = (AccountCardAttachment) message.getAttachment();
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
