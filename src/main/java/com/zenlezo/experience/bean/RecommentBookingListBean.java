/*
 * Holds one recommended booking entry as plain fields with getters and setters.
 * NewStoreIdStoreFieldQueryBean uses it as the element type of its recommentBookingList, so
 * renaming a field here also changes the key those list entries are read from when Gson maps them.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class RecommentBookingListBean implements Serializable {
    private int id;
    private String name;
    private String picSquare;
    /**
     * Price stays as text, and nothing here parses or formats it.
     */
    private String price;
    /**
     * This is separate from storeName, and no code here keeps the two in step.
     */
    private String storeFiledName;
    private String storeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicSquare() {
        return picSquare;
    }

    public void setPicSquare(String picSquare) {
        this.picSquare = picSquare;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreFiledName() {
        return storeFiledName;
    }

    public void setStoreFiledName(String storeFiledName) {
        this.storeFiledName = storeFiledName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
