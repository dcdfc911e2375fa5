/*
 * Holds one product entry of a recommendation list as plain mutable fields, each with a getter and
 * setter. Nothing is validated or derived, and it implements Serializable so instances can go
 * through Java serialization.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class RecommendGoodsBean implements Serializable {
    /**
     * The numeric ids default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int productId;
    private String productPic;
    private String productName;
    private String productSubTitle;
    /**
     * The price is kept as text, so any number formatting or arithmetic falls to the caller.
     */
    private String productPrice;
    private int storeId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSubTitle() {
        return productSubTitle;
    }

    public void setProductSubTitle(String productSubTitle) {
        this.productSubTitle = productSubTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
