/*
 * Generic holder for a total amount plus a list of records whose element type T the caller
 * chooses.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalsRecordBean<T> implements Serializable {
    /**
     * totalAmount is a boxed Double, so it is null when never set, and unboxing it then throws
     * NullPointerException.
     */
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
