// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// one message of a session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();

    MsgAttachment getAttachment();

    CustomMessageConfig getConfig();

    long getTime();
}
