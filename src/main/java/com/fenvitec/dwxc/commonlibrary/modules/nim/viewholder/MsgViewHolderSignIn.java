/*
 * Shows a sign-in notice as a card with no bubble or avatar, taking the title and content text
 * from the SignInAttachment's message object. Views cached in inflateContentView are filled in
 * bindContentView. Tapping the card runs the base click handling first and then opens the
 * "/my_point" route through the router.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SignInAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderSignIn extends MsgViewHolderBase {
    private TextView title;
    private TextView content;

    public MsgViewHolderSignIn(BaseMultiItemFetchLoadAdapter adapter) {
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
        SignInAttachment attachment = (SignInAttachment) message.getAttachment();
        title.setText(attachment.getMsg().getTitle());
        content.setText(attachment.getMsg().getContent());

    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // The route carries no extras, so the target page receives nothing from this particular
        // message.
        DefaultUriRequest request = new DefaultUriRequest(context, "/my_point");
        request.start();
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
