/*
 * Holds four fields, an int id, an int sourceType code, and two free-text strings returnDesc and
 * returnReason, which are set and read through plain accessors.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class ApplyMoneybean implements Serializable {
    private int id;
    /**
     * sourceType has no defined values and no check here, so any int is kept.
     */
    private int sourceType;
    private String returnDesc;
    private String returnReason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }
}
