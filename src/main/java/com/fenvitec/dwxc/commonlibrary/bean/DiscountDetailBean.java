package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class DiscountDetailBean implements Serializable {
    private int id;
    private String smsStatus;
    private String expectPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(String expectPrice) {
        this.expectPrice = expectPrice;
    }
}
