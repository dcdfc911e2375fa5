package com.fenvitec.dwxc.commonlibrary.modules.nim.session;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountBeanAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountCardAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountCouponAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.AccountIntegralAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.CustomAttachParser;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.LogisticsAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.LowPriceAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.MenuAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SendItemAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SignInAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SystemMsgNormalAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.TimeActivitiesAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderCard;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderCommodity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderCoupon;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderIntegral;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderLogisttics;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderLowPrice;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderMenu;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderProduct;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderSignIn;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderSystemNormal;
import com.fenvitec.dwxc.commonlibrary.modules.nim.viewholder.MsgViewHolderTimeActivities;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话：注册自定义消息的解析器和各自的消息卡片，打开单聊（客服）
 */
public class SessionHelper {

    /**
     * 在 NimUIKit.init 之后调用
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
    }

    /**
     * anchor 为要定位到的消息，可以为 null
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        NimUIKit.startP2PSession(context, account, anchor);
    }

    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(SystemMsgNormalAttachment.class, MsgViewHolderSystemNormal.class);
        NimUIKit.registerMsgItemViewHolder(LogisticsAttachment.class, MsgViewHolderLogisttics.class);
        NimUIKit.registerMsgItemViewHolder(AccountIntegralAttachment.class, MsgViewHolderIntegral.class);
        NimUIKit.registerMsgItemViewHolder(AccountCouponAttachment.class, MsgViewHolderCoupon.class);
        NimUIKit.registerMsgItemViewHolder(AccountBeanAttachment.class, MsgViewHolderBean.class);
        NimUIKit.registerMsgItemViewHolder(AccountCardAttachment.class, MsgViewHolderCard.class);
        NimUIKit.registerMsgItemViewHolder(MenuAttachment.class, MsgViewHolderMenu.class);
        NimUIKit.registerMsgItemViewHolder(SendItemAttachment.class, MsgViewHolderCommodity.class);
        NimUIKit.registerMsgItemViewHolder(LowPriceAttachment.class, MsgViewHolderLowPrice.class);
        NimUIKit.registerMsgItemViewHolder(SignInAttachment.class, MsgViewHolderSignIn.class);
        NimUIKit.registerMsgItemViewHolder(TimeActivitiesAttachment.class, MsgViewHolderTimeActivities.class);
        NimUIKit.registerMsgItemViewHolder(ProductAttachment.class, MsgViewHolderProduct.class);
    }
}
