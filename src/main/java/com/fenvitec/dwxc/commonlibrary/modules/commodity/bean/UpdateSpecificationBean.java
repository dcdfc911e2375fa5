/*
 * Serializable holder filled through setters: a price string, a quantity, ids for the entry,
 * product and SKU, plus SKU attribute and key strings. Only quantity can be read back through this
 * class; the other private fields are readable only through serialization or reflection. productId
 * is an Integer and stays null until set, while the int fields start at 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class UpdateSpecificationBean implements Serializable {
    private String price;
    private int quantity;
    private int id;
    private Integer productId;
    private String productSkuAttr;
    private int productSkuId;
    private String productSkuKey;

    public int getQuantity() {
        return quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductSkuAttr(String productSkuAttr) {
        this.productSkuAttr = productSkuAttr;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setProductSkuKey(String productSkuKey) {
        this.productSkuKey = productSkuKey;
    }

}
