/*
 * Holds one invoice detail record as plain mutable state: order identifiers, a business block
 * (name, code, registered address and phone, bank, account), a receiver block whose postal address
 * is split into province, city, region and detail, and integer codes for type, order status, title
 * and content type. Values go in through the setters and come out through the getters. No method
 * validates, derives or links any two fields, so keeping them consistent is left to the code that
 * fills the bean. It implements Serializable without declaring serialVersionUID, so the JVM
 * derives one from the class's shape, and adding, removing or retyping a field makes copies
 * serialized earlier unreadable.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class InvoiceDeTailBean implements Serializable {
    private String ruleContent;
    /**
     * The creation time is kept as the String it was given and is never parsed, so any format
     * check or time comparison has to happen where it is read.
     */
    private String createTime;
    private String orderSn;
    /**
     * type, orderStatus, title and contentType are primitive ints, so a value that was never set
     * reads as 0 and cannot be told apart from a real 0.
     */
    private int type;
    private String businessName;
    /**
     * Kept as a String, so leading zeros or letters in the code pass through unchanged.
     */
    private String businessCode;
    private String businessRegistAddress;
    private String businessRegistPhone;
    private String businessBank;
    private String businessAccount;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    /**
     * Spelled receiverRegin here, unlike receiverRegion in the order beans of this package, so
     * copying an address between them has to go through getReceiverRegin and setReceiverRegion
     * explicitly.
     */
    private String receiverRegin;
    private String receiverDetailAddress;
    private int orderStatus;
    /**
     * title is an int code, not text; only its numeric value is stored.
     */
    private int title;
    private int contentType;

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessRegistAddress() {
        return businessRegistAddress;
    }

    public void setBusinessRegistAddress(String businessRegistAddress) {
        this.businessRegistAddress = businessRegistAddress;
    }

    public String getBusinessRegistPhone() {
        return businessRegistPhone;
    }

    public void setBusinessRegistPhone(String businessRegistPhone) {
        this.businessRegistPhone = businessRegistPhone;
    }

    public String getBusinessBank() {
        return businessBank;
    }

    public void setBusinessBank(String businessBank) {
        this.businessBank = businessBank;
    }

    public String getBusinessAccount() {
        return businessAccount;
    }

    public void setBusinessAccount(String businessAccount) {
        this.businessAccount = businessAccount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverRegin() {
        return receiverRegin;
    }

    public void setReceiverRegin(String receiverRegin) {
        this.receiverRegin = receiverRegin;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
