// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// the text shown in place of a revoked message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {

    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String me = LocalIm.get().getAccount();
        if (revokeAccount != null && revokeAccount.equals(me)) {
            return "你撤回了一条消息";
        }
        return "对方撤回了一条消息";
    }
}
