/*
 * Wraps a single IMMessage, given at construction, in a private field.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgBus {
    private IMMessage message;

    public MsgBus(IMMessage message) {
        this.message = message;
    }
}
