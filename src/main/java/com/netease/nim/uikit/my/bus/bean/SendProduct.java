/*
 * Holds one IMMessage fixed at construction; RxBus.toObservable(SendProduct.class) selects such
 * events by their type.
 */
package com.netease.nim.uikit.my.bus.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 商品消息发送成功
 */
public class SendProduct {
    private IMMessage message;

    public SendProduct(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
