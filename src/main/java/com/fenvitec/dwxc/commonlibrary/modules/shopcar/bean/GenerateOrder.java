/*
 * Describes a generated order: status, id, amount, pay-password flag, orderSn, creation time,
 * order number and deadline. Access differs by field: orderStatus and isPayPassword have getters
 * but no setters, while deadtime has a setter but no getter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GenerateOrder implements Serializable {
    private int orderStatus;
    private int orderId;
    private BigDecimal amount;
    private String isPayPassword;
    private String orderSn;
    /**
     * Held as a primitive long, so an unset value reads as 0 and can't be told apart from a real
     * value of 0.
     */
    private long createDate;
    private String orderNumber;
    private String deadtime;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getIsPayPassword() {
        return isPayPassword;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDeadtime(String deadtime) {
        this.deadtime = deadtime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

}
