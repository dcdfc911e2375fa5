/*
 * Holds one store address: an int id, the store name, province, city, county, street address and
 * phone, each with a getter and setter. Unlike StoreAddressByComboIdBean, it does not implement
 * Serializable and has no selection flag or field name.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 发餐地址 (/orderCombo/getStoreAddressByStoreFieldId/{storeFieldId})
 */
public class StoreAddressByStoreFieldIdBean {

    /**
     * A plain int, so an unset id reads as 0; the string fields start null.
     */
    private int id;
    private String storeName;
    private String province;
    private String city;
    private String county;
    private String address;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
