/*
 * Collects one add-to-cart request through setters alone; with no getters, the class is written to
 * but never read through its own methods.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class AddCartBean implements Serializable {
    /**
     * quantity and productSkuId are primitives that read 0 when unset, while productId is an
     * Integer that stays null, so an unset product id differs from id 0.
     */
    private int quantity;
    private String productSkuAttr;
    private int productSkuId;
    private String productSkuKey;
    private String storeId;
    private String storeName;
    private Integer productId;
    private String productSkuCode;
    /**
     * activityTyep and activityId are both Strings, and nothing here requires them to be set
     * together.
     */
    private String activityTyep;
    private String activityId;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public void setActivityTyep(String activityTyep) {
        this.activityTyep = activityTyep;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

}
