package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class PayBookingOrderBean implements Serializable {
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
