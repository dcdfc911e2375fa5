/*
 * Shows a MenuAttachment message as a centred card with title, content and picture, and opens the
 * menu detail page when tapped. inflateContentView caches the three views. bindContentView fills
 * them and parses the menu id into menuId, and onItemClick forwards menuId as the menu_id extra.
 * The holder is reused across messages, so menuId reflects whichever message was bound last.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.MenuAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderMenu extends MsgViewHolderBase {

    private TextView title;
    private TextView content;
    private int menuId;
    private ImageView iv;

    public MsgViewHolderMenu(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_menu;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.title_tv);
        content = (TextView) findViewById(R.id.content_tv);
        iv = (ImageView) findViewById(R.id.iv);
    }

    @Override
    public void bindContentView() {
        MenuAttachment attachment = (MenuAttachment) message.getAttachment();
        title.setText(attachment.getMenu().getTitle());
        content.setText(attachment.getMenu().getContent());
        GlideUtil.setRoundGrid(context, attachment.getMenu().getPic(), iv, 3);
        // Integer.parseInt rejects ids outside the int range, such as 3000000000, with
        // NumberFormatException.
        menuId = Integer.parseInt(attachment.getMenu().getId());
    }

    @Override
    public void onItemClick() {
        // The base click handling runs before the router request to /menu_detail.
        super.onItemClick();
        //详情
        new DefaultUriRequest(context, "/menu_detail")
                .putExtra("menu_id", menuId)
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
