/*
 * Holds one pickup entry: a pickup code, a planned delivery time, a pickup time and an int id, all
 * readable and writable with no checks.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class InstallmentPickupCodeListBean implements Serializable {
    private String pickupCode;
    private String planDeliveryTime;
    /**
     * Both times are raw strings; nothing here parses, compares or orders them.
     */
    private String pickupTime;
    private int id;

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getPlanDeliveryTime() {
        return planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
