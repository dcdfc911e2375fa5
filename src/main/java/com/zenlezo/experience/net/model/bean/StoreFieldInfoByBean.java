/*
 * Serializable holder for one store field record: capacity, create and modify times, phone,
 * address parts, field name and a list of picture strings. Every member is a plain getter and
 * setter pair with no checks, and every field is a String or a list of Strings, so nothing here is
 * parsed or formatted.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFieldInfoByBean implements Serializable {
    /**
     * capacity is text; parse it before comparing sizes, since parsing null or non-numeric text
     * throws.
     */
    private String capacity;
    private String createTime;
    private String modifyTime;
    private String phone;
    private String storeAddress;
    private String storeCity;
    private String storeCounty;
    private String storeFieldName;
    /**
     * Holds picture entries as plain Strings; null until set, and the getter hands back this same
     * list, so edits through it change the bean.
     */
    private List<String> storeFieldPictureList;

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    public String getStoreCounty() {
        return storeCounty;
    }

    public void setStoreCounty(String storeCounty) {
        this.storeCounty = storeCounty;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public List<String> getStoreFieldPictureList() {
        return storeFieldPictureList;
    }

    public void setStoreFieldPictureList(List<String> storeFieldPictureList) {
        this.storeFieldPictureList = storeFieldPictureList;
    }
}
