/*
 * Renders a product-card chat message from a ProductAttachment and lets the user forward that
 * product to the customer-service account. The UIKit base class takes the layout id from
 * getContentResId. inflateContentView caches the views and bindContentView fills them, so
 * inflation must come first. bindContentView also records the commodity and store ids in fields,
 * which onItemClick later reads to open the product details route. It also wires the send button
 * to build and send a new custom message.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SendItemAttachment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.my.bus.RxBus;
import com.netease.nim.uikit.my.bus.bean.SendProduct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class MsgViewHolderProduct extends MsgViewHolderBase {
    private TextView title;
    private TextView price;
    private ImageView iv;
    private Button send_btn;

    /**
     * Kept from the last bind so onItemClick opens the product currently shown; a reused holder
     * overwrites them on each bind.
     */
    private int commodityId;
    private int storeId;

    public MsgViewHolderProduct(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_holder_product;
    }

    @Override
    public void inflateContentView() {
        title = (TextView) findViewById(R.id.name_tv);
        price = (TextView) findViewById(R.id.price_tv);
        iv = (ImageView) findViewById(R.id.iv);
        send_btn = (Button) findViewById(R.id.send_btn);

    }

    @Override
    public void bindContentView() {
       final ProductAttachment attachment = (ProductAttachment) message.getAttachment();
       title.setText(attachment.getCommodityBean().getTitle());
         // The price appears in its string form after a yuan sign, so a price of 9.9 displays as
         // ¥9.9.
         price.setText("¥"+attachment.getCommodityBean().getPrice());
       GlideUtil.setRoundGrid(context,attachment.getCommodityBean().getPic(),iv,3);

        // Integer.parseInt throws NumberFormatException if the id string is null or not a decimal
        // integer: "105" gives 105, but "105a" makes the bind fail.
        commodityId = Integer.parseInt(attachment.getCommodityBean().getId());
        storeId = attachment.getCommodityBean().getStoreId();

        // The listener is replaced on every bind, so it captures the attachment of the message
        // bound now rather than an earlier one.
        send_btn.setOnClickListener(view -> {
            SendItemAttachment s = new SendItemAttachment();
            s.setCommodityBean(attachment.getCommodityBean());
            // 这里装配一个消息
            CustomMessageConfig config = new CustomMessageConfig();
            // Inside this lambda the local message hides the holder's field: it is a new P2P
            // custom message to the customer-service account, carrying the same commodity bean
            // wrapped in a SendItemAttachment.
            IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品详情", s, config);
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // The sent message is posted to RxBus only on success; the two failure paths
                    // below show a toast instead, one with the error code and one without.
                    RxBus.get().post(new SendProduct(message));
                }

                @Override
                public void onFailed(int code) {
                    Toast.makeText(context, "发送失败(" + code + ")", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onException(Throwable exception) {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                }
            });
        });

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
