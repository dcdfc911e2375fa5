/*
 * Holds the fields of one payment request, namely order amount, orderId, orderSn, orderSource and
 * payType, all as strings with a plain getter and setter each.
 */
package com.zenlezo.experience.ui.activity.pay;

import java.io.Serializable;

public class NewPayZfbRequestBean implements Serializable {
    /**
     * The amount is kept as a String, so no rounding or number formatting happens here; callers
     * decide its text form.
     */
    private String orderAmount;
    private String orderId;
    private String orderSn;
    private String orderSource;
    private String payType;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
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

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
