/*
 * Holds a snapshot of one order's payment state: the order number, an int payment status, the
 * price as text and a long creation date.
 */
package com.zenlezo.experience.net.model.json;

import java.io.Serializable;

public class getOrderPaymentStatusBean implements Serializable {
    private long createDate;
    private String orderNumber;
    /**
     * paymentStatus defaults to 0 when unset, so a bean that was never filled in cannot be told
     * apart from one reporting status 0.
     */
    private int paymentStatus;
    private String price;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
