/*
 * Holds the outcome of adding a promotion-goods order: a BigDecimal pay amount, cancel time, order
 * id and order number, readable through getters only, with no setter for any of them.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AddPromotionGoodsOrderBean implements Serializable {
    private BigDecimal payAmount;
    private String cancelTime;
    private int orderId;
    private String orderNumber;

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

}
