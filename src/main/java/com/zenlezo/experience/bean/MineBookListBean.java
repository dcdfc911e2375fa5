/*
 * Serializable holder for one entry in a list of booking orders. It carries what was booked (name,
 * description, picture, time), the order's id, number, status, type and pickup code, the paid
 * amount, the create and cancel times, and the shop's name and address. Every accessor stores or
 * returns its field as given.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class MineBookListBean implements Serializable {
    private String bookingDescription;
    private String bookingName;
    private String bookingPic;
    /**
     * Times are plain strings with no format enforced here, so sorting entries by time needs
     * parsing first.
     */
    private String bookingTime;
    private String cancelTime;
    private String createTime;
    /**
     * The only primitive field: it reads as 0 when never set, while every other field is a String
     * and reads as null.
     */
    private int id;
    private String orderSn;
    /**
     * Status and type are free strings, with no constant set or check here, so callers compare
     * them with String equality.
     */
    private String orderStatus;
    private String orderType;
    /**
     * Amount is text, so summing needs parsing, e.g. new BigDecimal(payAmount), which throws
     * NumberFormatException on non-numeric text.
     */
    private String payAmount;
    private String pickupCode;
    private String shopAddress;
    private String shopName;

    public String getBookingDescription() {
        return bookingDescription;
    }

    public void setBookingDescription(String bookingDescription) {
        this.bookingDescription = bookingDescription;
    }

    public String getBookingName() {
        return bookingName;
    }

    public void setBookingName(String bookingName) {
        this.bookingName = bookingName;
    }

    public String getBookingPic() {
        return bookingPic;
    }

    public void setBookingPic(String bookingPic) {
        this.bookingPic = bookingPic;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
