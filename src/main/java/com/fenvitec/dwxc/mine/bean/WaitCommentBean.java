/*
 * Identifies one product line by its order, product and SKU ids, along with the name, price string
 * and picture used to show it.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class WaitCommentBean implements Serializable {
    private String productName;
    /**
     * productPrice is a string, not a number, so it is shown or parsed exactly as given.
     */
    private String productPrice;
    private String productPic;
    /**
     * productId, productSkuId and orderId are ints defaulting to 0, so a bean missing one still
     * holds an id of 0, and callers should check for that before passing it on.
     */
    private int productId;
    private int productSkuId;
    private int orderId;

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

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
