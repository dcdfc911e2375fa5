/*
 * Displays a LowPriceAttachment as a centred card with title, content and picture, and opens the
 * commodity detail page when tapped. It reuses the logistics layout with its title_tv, content_tv
 * and iv ids. bindContentView parses the commodity and store ids from strings into int fields.
 * onItemClick sends those fields as commodity_id and newStoreId, the same extras the commodity
 * card sends.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.LowPriceAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderLowPrice extends MsgViewHolderBase {

    private TextView title;
    private TextView content;
    private int commodityId;
    private ImageView iv;
    private int storeId;

    public MsgViewHolderLowPrice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // The layout is shared with the logistics holder, so any change to that layout must keep
        // these three view ids.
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
        LowPriceAttachment attachment = (LowPriceAttachment) message.getAttachment();
        title.setText(attachment.getMenu().getTitle());
        content.setText(attachment.getMenu().getContent());
        GlideUtil.setRoundGrid(context, attachment.getMenu().getPic(), iv, 3);
        commodityId = Integer.parseInt(attachment.getMenu().getId());
        // Both ids arrive as strings. If the store id fails to parse, commodityId has already been
        // updated while storeId still holds the previous message's value.
        storeId = Integer.parseInt(attachment.getMenu().getStoreId());
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        //商品详情
        new DefaultUriRequest(context, "/commodity_details")
                .putExtra("commodity_id", commodityId)
                .putExtra("newStoreId",storeId)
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
