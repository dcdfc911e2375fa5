/*
 * Carries the display and contact data of one listed entry: name, address, phone, picture,
 * introduction, price with its unit, booking and price status values, and an activity tag. It is a
 * plain Serializable holder whose accessors store and return fields unchanged.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class IndexChefShopListBean implements Serializable {
    private String activityTag;
    private String address;
    private String bookingStatus;
    private int id;
    private String introduction;
    private String name;
    private String phone;
    private String pic;
    /**
     * Price is kept as text next to a separate unit string, so showing a combined value means
     * joining the two. Nothing here parses or formats them.
     */
    private String price;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     * bookingStatus, by contrast, is a String and reads as null when unset.
     */
    private int priceStatus;
    private String unit;

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
