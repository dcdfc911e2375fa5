/*
 * Flat product record with an int productId, a String storeId, and the name, price, pic and
 * sellingFinger strings, all set through plain accessors without checks.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class HotSellBean implements Serializable {
    /**
     * productId is an int that defaults to 0, while storeId is a String, so the two ids need
     * different handling when passed on together.
     */
    private int productId;
    private String storeId;
    private String productName;
    /**
     * The price is kept as text and never parsed here.
     */
    private String productPrice;
    /**
     * sellingFinger is a free string with no format enforced.
     */
    private String sellingFinger;
    private String productPic;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSellingFinger() {
        return sellingFinger;
    }

    public void setSellingFinger(String sellingFinger) {
        this.sellingFinger = sellingFinger;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }
}
