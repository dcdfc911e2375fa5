/*
 * Holds the outcome of submitting a customized order: an int order id, an order number string, the
 * amount as a double, and a deadtime kept as text that this class never parses. All four are plain
 * properties, and fields that are never set read 0 or null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * 私人定制订单提交结果 (/orderCombo/submit), handed to the pay screen
 */
public class SubmitBean implements Serializable {

    private int orderId;
    private String orderSn;
    private double amount;
    private String deadtime;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDeadtime() {
        return deadtime;
    }

    public void setDeadtime(String deadtime) {
        this.deadtime = deadtime;
    }
}
