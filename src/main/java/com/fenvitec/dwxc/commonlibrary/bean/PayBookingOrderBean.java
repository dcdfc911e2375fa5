/*
 * Groups four payment inputs that are set together through the full constructor, and only the pay
 * type can be read or changed afterwards.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * 预约单支付：用户、支付方式、所用的卡与订单号
 */
public class PayBookingOrderBean implements Serializable {
    /**
     * userId, cardId and orderNumber have no accessors here; the no-argument constructor leaves
     * them at 0, 0 and null.
     */
    private int userId;
    private int payType;
    private int cardId;
    private String orderNumber;

    public PayBookingOrderBean() {
    }

    public PayBookingOrderBean(int userId, int payType, int cardId, String orderNumber) {
        this.userId = userId;
        this.payType = payType;
        this.cardId = cardId;
        this.orderNumber = orderNumber;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
