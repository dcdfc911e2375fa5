/*
 * A plain serializable data holder with getters and setters for id, type, couponsType, skuCode and
 * dataJson; it contains no logic.
 */
package com.fenvitec.dwxc.commonlibrary.widget.json;

import java.io.Serializable;

public class HomeH5Json implements Serializable {
    private String id;
    /**
     * An int, so it reads 0 when never set.
     */
    private int type;
    private String couponsType;
    private String skuCode;
    /**
     * Held as raw text; nothing here parses it.
     */
    private String dataJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }
}
