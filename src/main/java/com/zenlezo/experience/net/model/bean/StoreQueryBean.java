/*
 * Serializable summary of one store: city, county, content text, distance, a String id, a picture
 * URL, the store name and an int type. Each field has a plain getter and setter pair that stores
 * and returns the value unchanged.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class StoreQueryBean implements Serializable {
    private String city;
    private String content;
    private String county;
    /**
     * distance is text; numeric sorting by it needs parsing, which fails on null or non-numeric
     * values.
     */
    private String distance;
    private String id;
    private String pictureUrl;
    private String storeName;
    /**
     * int, so an unset type reads as 0, while id is a String and reads as null.
     */
    private int type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
