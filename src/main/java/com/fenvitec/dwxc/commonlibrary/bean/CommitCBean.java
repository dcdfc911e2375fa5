/*
 * Three int ids (product, SKU and trial) with setters; each stays 0 until it is set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class CommitCBean implements Serializable {
    private int productId;
    private int skuId;
    private int trialId;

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

    public int getTrialId() {
        return trialId;
    }

    public void setTrialId(int trialId) {
        this.trialId = trialId;
    }
}
