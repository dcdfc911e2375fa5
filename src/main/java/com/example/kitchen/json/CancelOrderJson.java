/*
 * Plain request body naming the order to cancel, a source code and the reason text; setters fill
 * it before sending and getters read the same three fields back.
 */
package com.example.kitchen.json;

/**
 * 取消订单 (/orderCombo/cancelOrder) 的请求参数
 */
public class CancelOrderJson {

    private int orderId;
    private int source;
    private String reason;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
