/*
 * Generic over the record type T, so one class can carry any withdrawal entry shape. totalAmount
 * is a boxed Double and stays null when unset, so unboxing it into a double then throws
 * NullPointerException.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 提现记录 (withdrawalsRecordQuery): 累计提现金额和这一页的记录
 */
public class WithdrawalsRecordBean<T> {

    private Double totalAmount;
    private List<T> withdrawals;

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<T> getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(List<T> withdrawals) {
        this.withdrawals = withdrawals;
    }
}
