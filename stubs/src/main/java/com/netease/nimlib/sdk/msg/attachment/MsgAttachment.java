// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the payload of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
