/*
 * Four string fields with accessors; none is parsed, so amounts and times stay as received.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;

/**
 * One paid order in the full bill list; payType is a number as text.
 */
public class AllBillingBean implements Serializable {
    private String type;
    private String paymentTime;
    private String payAmount;
    /**
     * Held as text, so a check against a number must compare strings, for example "1" rather than
     * 1.
     */
    private String payType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
