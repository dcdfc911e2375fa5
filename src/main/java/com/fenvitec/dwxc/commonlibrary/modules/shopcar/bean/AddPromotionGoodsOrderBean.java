package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class AddPromotionGoodsOrderBean implements Serializable {
    private double payAmount;
    private String cancelTime;
    private int orderId;
    private String orderNumber;

    public double getPayAmount() {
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
