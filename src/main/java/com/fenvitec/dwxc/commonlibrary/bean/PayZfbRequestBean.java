/*
 * Request fields for a payment: amount, order serial string, pay type, order source and order id,
 * each kept exactly as set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class PayZfbRequestBean implements Serializable {
    /**
     * The amount is a double, so a decimal such as 0.1 is stored as a binary approximation, and
     * summing 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double orderAmount;
    private String orderSn;
    private int payType;
    /**
     * orderSource and payType are plain ints with no range enforced; an unset value reads 0.
     */
    private int orderSource;
    private int orderId;

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
