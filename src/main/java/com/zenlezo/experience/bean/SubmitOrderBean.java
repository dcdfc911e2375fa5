/*
 * Holds an order's id, serial number, status, amount and deadline, all kept as strings with plain
 * accessors.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class SubmitOrderBean implements Serializable {
    /**
     * amount and deadtime are text, so any arithmetic or date comparison needs parsing first, and
     * nothing here validates their format.
     */
    private String amount;
    private String deadtime;
    private String orderId;
    private String orderSn;
    private String orderStatus;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeadtime() {
        return deadtime;
    }

    public void setDeadtime(String deadtime) {
        this.deadtime = deadtime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
