/*
 * Displays a shared commodity attachment as a product card with name, price and picture, and opens
 * the commodity detail page when tapped. bindContentView copies the commodity and store ids into
 * fields, and onItemClick later reads those fields. A click therefore acts on the message most
 * recently bound to this reused holder. The two text views and the image view are looked up once
 * in inflateContentView, before any binding.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SendItemAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderCommodity extends MsgViewHolderBase {

    private TextView title, price;
    private ImageView iv;
    private int commodityId;
    private int storeId;

    public MsgViewHolderCommodity(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_product_send;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.name_tv);
        price = (TextView) findViewById(R.id.price_tv);
        iv = (ImageView) findViewById(R.id.iv);
    }

    @Override
    public void bindContentView() {
        SendItemAttachment attachment = (SendItemAttachment) message.getAttachment();
        title.setText(attachment.getCommodityBean().getTitle());
        // The price is prefixed with the yuan sign, so a price of 12.5 shows as ¥12.5.
        price.setText("¥" + attachment.getCommodityBean().getPrice());
        GlideUtil.setRoundGrid(context, attachment.getCommodityBean().getPic(), iv, 3);
        // Integer.parseInt throws NumberFormatException if the id string is not a plain integer,
        // for example "12a", and the exception leaves bindContentView.
        commodityId = Integer.parseInt(attachment.getCommodityBean().getId());
        storeId = attachment.getCommodityBean().getStoreId();

        if (isReceivedMessage()) {
            contentContainer.setBackgroundResource(R.drawable.bg_white_radius3);
        } else {
            contentContainer.setBackgroundResource(R.drawable.bg_white_radius3);
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        //商品详情
        new DefaultUriRequest(context, "/commodity_details")
                .putExtra("commodity_id", commodityId)
                .putExtra("newStoreId", storeId)
                .start();
    }

}
