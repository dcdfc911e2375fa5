/*
 * Four BigDecimal amounts with getters and setters.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收益计算器（/membershipcard/saveCalculate）：会员已省下的钱
 */
public class MoneyCalculator implements Serializable {
    private BigDecimal discount;
    private BigDecimal freightAmount;
    private BigDecimal coupon;
    /**
     * Stored as given. The class does not compute it from discount, freightAmount and coupon, so
     * it may differ from their sum. Every field here is null until set.
     */
    private BigDecimal total;

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public BigDecimal getCoupon() {
        return coupon;
    }

    public void setCoupon(BigDecimal coupon) {
        this.coupon = coupon;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
