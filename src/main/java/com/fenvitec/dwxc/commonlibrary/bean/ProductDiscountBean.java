/*
 * Groups productId, skuId, expectPrice and smsStatus behind plain accessors. It is Serializable so
 * the four values travel together as one object.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ProductDiscountBean implements Serializable {
    private int productId;
    private int skuId;
    /**
     * expectPrice is a binary double, so a price such as 0.1 is held only as its nearest
     * representable value; unset, it reads as 0.0.
     */
    private double expectPrice;
    private int smsStatus;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public double getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(double expectPrice) {
        this.expectPrice = expectPrice;
    }

    public int getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(int smsStatus) {
        this.smsStatus = smsStatus;
    }
}
