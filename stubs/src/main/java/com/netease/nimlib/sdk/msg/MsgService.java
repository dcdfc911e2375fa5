// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the messages and unread counts of the local IM.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Saves the message in its session as if it came from fromAccount; nothing is sent. */
    InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    int getTotalUnreadCount();

    void clearAllUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    List<IMMessage> queryMessageListBlock(String account, SessionTypeEnum sessionType);

    List<RecentContact> queryRecentContactsBlock();
}
