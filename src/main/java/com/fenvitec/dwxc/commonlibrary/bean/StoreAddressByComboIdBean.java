/*
 * Holds one store address entry with a selection flag: store and field names, province, city,
 * county, street address, a numeric field id and a phone. It is a plain Serializable holder with
 * getters and setters and no checks.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class StoreAddressByComboIdBean implements Serializable {
    /**
     * Defaults to false; its getter is named getSelect rather than isSelect, which matters to code
     * that looks up accessors by name.
     */
    private boolean select;
    private String storeName;
    private String storeFieldName;
    /**
     * Address parts are stored separately and never joined here, so display code builds the full
     * address itself.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * An int, so an entry whose id was never set reads as 0.
     */
    private int storeFieldId;
    private String phone;

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStoreFieldId() {
        return storeFieldId;
    }

    public void setStoreFieldId(int storeFieldId) {
        this.storeFieldId = storeFieldId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
