package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class PickupCodeBean implements Serializable {
    private String pickupCode;
    private String offlineShop;

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getOfflineShop() {
        return offlineShop;
    }

    public void setOfflineShop(String offlineShop) {
        this.offlineShop = offlineShop;
    }
}
