/*
 * One entry's description, time and amount as text, plus two int codes, with plain accessors.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;

/**
 * One bill entry. type 1 is spending, 0 is income; transactionType picks the icon.
 */
public class BillMonthBean implements Serializable {
    private String des;
    private String transactionTime;
    private String transactionAmount;
    /**
     * 0 when never set, which the class comment reads as income.
     */
    private int type;
    /**
     * Also 0 when unset, so such an entry gets whatever icon the value 0 picks.
     */
    private int transactionType;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
