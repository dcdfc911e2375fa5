/*
 * Renders a timed-activity item from a TimeActivitiesAttachment's menu entry as a card with a
 * title, content and a rounded image, reusing the logistics layout. bindContentView stores the
 * item's commodity and store ids in fields. onItemClick passes them to the "/commodity_details"
 * route under the same extra keys the product holder uses, so both open the same detail page.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.TimeActivitiesAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderTimeActivities extends MsgViewHolderBase {
    private TextView title;
    private TextView content;
    private ImageView iv;

    /**
     * Set on each bind and read on click, so they belong to the message last bound to this holder.
     */
    private int commodityId;
    private int storeId;

    public MsgViewHolderTimeActivities(BaseMultiItemFetchLoadAdapter adapter) {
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
        TimeActivitiesAttachment attachment = (TimeActivitiesAttachment) message.getAttachment();
        title.setText(attachment.getMenu().getTitle());
        content.setText(attachment.getMenu().getContent());
        GlideUtil.setRoundGrid(context, attachment.getMenu().getPic(), iv, 3);

        // Unlike the product holder, both ids arrive here as strings and go through
        // Integer.parseInt, so either one being null or non-numeric throws during the bind; "12"
        // becomes 12.
        commodityId = Integer.parseInt(attachment.getMenu().getId());
        storeId = Integer.parseInt(attachment.getMenu().getStoreId());
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        DefaultUriRequest request = new DefaultUriRequest(context, "/commodity_details");
        request.putExtra("commodity_id",commodityId);
        request.putExtra("newStoreId",storeId);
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
