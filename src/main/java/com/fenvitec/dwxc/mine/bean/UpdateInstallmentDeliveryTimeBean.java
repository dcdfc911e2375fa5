/*
 * Carries an id and two time strings, planned delivery and pickup, through getters and setters.
 * The id is a primitive long and is 0 until set.
 */
package com.fenvitec.dwxc.mine.bean;

public class UpdateInstallmentDeliveryTimeBean {

    private long id;
    /**
     * Times are kept as strings, with no parsing or format check here.
     */
    private String planDeliveryTime;
    private String pickupTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
