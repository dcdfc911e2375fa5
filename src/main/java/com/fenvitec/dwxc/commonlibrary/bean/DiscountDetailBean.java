/*
 * Mutable holder of an id, a status code and an expected price, with plain accessors and no
 * validation.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class DiscountDetailBean implements Serializable {
    private int id;
    private int smsStatus;
    /**
     * The price stays a String; callers that need a number must parse it and handle null.
     */
    private String expectPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(int smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(String expectPrice) {
        this.expectPrice = expectPrice;
    }
}
