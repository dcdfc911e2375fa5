/*
 * Holds the full detail of one booking order. This covers the booked item (name, description,
 * picture, price, date and time slot), contact details, order identity and state, and the money
 * breakdown (pay, card, discount and promotion amounts). It also holds the pickup code, remark,
 * shop data, a bill type and a nested invoice reference. It is a flat Serializable holder whose
 * accessors store and return fields unchanged, and the only nested object is UmsInvoiceBean,
 * carrying just a long id. It repeats MineBookListBean's fields and adds price, contact and
 * invoice data, but the two classes share no code, so a field added to one does not appear in the
 * other.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class MineBookingOrderDetailBean implements Serializable {
    private String billType;
    private String bookingDate;
    private String bookingDescription;
    private String bookingName;
    private String bookingPic;
    /**
     * All money fields in this class are Strings. No relation between them, such as the pay amount
     * equalling the price less discounts, is computed or checked here, and any such arithmetic
     * needs parsing by the caller.
     */
    private String bookingPrice;
    private String bookingTimeSlot;
    private String cancelTime;
    private String cardAmount;
    private String contactName;
    private String contactPhone;
    private String createTime;
    private String discountAmount;
    /**
     * The order id is an int while the nested invoice id is a long. Mixing them needs widening one
     * way and a range check the other way, since a long above Integer.MAX_VALUE does not fit in an
     * int.
     */
    private int id;
    private String orderSn;
    private String orderStatus;
    private String orderType;
    private String payAmount;
    /**
     * Primitive int, so an unset payment type reads as 0 and cannot be told apart from a real 0.
     */
    private int payType;
    private String pickupCode;
    private String promotionAmount;
    private String remark;
    private String shopAddress;
    private String shopName;
    /**
     * Null when the order carries no invoice object, so getUmsInvoice().getId() needs a null check
     * first.
     */
    private UmsInvoiceBean umsInvoice;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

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

    public String getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(String bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public String getBookingTimeSlot() {
        return bookingTimeSlot;
    }

    public void setBookingTimeSlot(String bookingTimeSlot) {
        this.bookingTimeSlot = bookingTimeSlot;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public UmsInvoiceBean getUmsInvoice() {
        return umsInvoice;
    }

    public void setUmsInvoice(UmsInvoiceBean umsInvoice) {
        this.umsInvoice = umsInvoice;
    }

    /**
     * Serializable wrapper around a single long id, which defaults to 0 when not set.
     */
    public static class UmsInvoiceBean implements Serializable {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
