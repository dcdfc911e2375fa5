/*
 * Describes one self-pickup location (name, address, id, phone, distance, and stock and pickup
 * flags), with select as the only field a caller can change.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class QuerySelfTakeList implements Serializable {
    private String name;
    private String address;
    private int id;
    private int pickUpEnabale;
    private String isInventory;
    /**
     * Starts false. Its getter is named getSelect rather than isSelect, and setSelect stores the
     * flag without touching any other entry.
     */
    private boolean select;
    private String phone;
    private String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public int getPickUpEnabale() {
        return pickUpEnabale;
    }

    public String getIsInventory() {
        return isInventory;
    }

    public boolean getSelect() {
        return select;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
