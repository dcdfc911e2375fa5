/*
 * Holds one appointment row: its id, order number, name, image, store, price, reserved time and
 * creation timestamp, plus several integer codes for status, payment type, success and type. The
 * codes are plain ints whose meaning is decided outside this class.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class MyAppointmentQueryBean implements Serializable {
    /**
     * A long, so timestamps beyond the int range fit; the unit is not fixed here.
     */
    private long createDate;
    private int id;
    private String img;
    /**
     * Primitive int codes default to 0 when absent, so 0 can mean either a real code or a missing
     * value.
     */
    private int isSucceed;
    private String name;
    private String orderNumber;
    private int payType;
    private String price;
    /**
     * Kept as text as received, unlike createDate, which is numeric; nothing here parses it.
     */
    private String reservedSTime;
    private int status;
    private String storeName;
    private int type;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReservedSTime() {
        return reservedSTime;
    }

    public void setReservedSTime(String reservedSTime) {
        this.reservedSTime = reservedSTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
