/*
 * Stores two Strings, an info text and an amount; because the amount is text, sums or comparisons
 * need a parse such as new BigDecimal(availableIncome) first.
 */
package com.example.kitchen.bean;

/**
 * 厨师收入 (/v1/passport/withdrawal/chefIncome/{userId}): 可提现金额和说明
 */
public class IncomeDateBean {

    private String info;
    private String availableIncome;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAvailableIncome() {
        return availableIncome;
    }

    public void setAvailableIncome(String availableIncome) {
        this.availableIncome = availableIncome;
    }
}
