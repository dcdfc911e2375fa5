/*
 * Holds one card history row as order number, creation time, balance and amount text, plus an int
 * useType.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * One use or top-up of a stored-value card (useType 1 use, 2 top-up).
 */
public class UseHistoryListByCardIdBeaan implements Serializable {
    private String orderSn;
    private String createTime;
    /**
     * balance and amount are separate texts; the bean does not check that one follows from the
     * other, and any sums need parsing first.
     */
    private String balance;
    private String amount;
    /**
     * Primitive int, so an unset value reads 0, which is neither of the codes listed above.
     */
    private int useType;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
