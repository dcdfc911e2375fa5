/*
 * Mutable request record for an invoice. It holds three int type selectors, a personal phone and
 * mail, six business fields, six receiver contact and address fields, and three int ids. Every
 * field has a plain getter and setter with no validation. The class enforces no rule about which
 * groups must be filled for any combination of contentType, type1 and type2; unset strings stay
 * null and unset ints stay 0.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class InvoiceRequestBean implements Serializable {
    /**
     * The three selectors are ints whose meanings are not defined here. 0 is both the default and
     * a possible value, so a selector that was never set cannot be told apart from one set to 0.
     */
    private int contentType;
    private int type1;
    private int type2;
    /**
     * personPhone and receiverMail are stored as given, with no phone or mail format check.
     */
    private String personPhone;
    private String receiverMail;
    /**
     * The six business fields are plain strings with no length or format checks; for example, a
     * businessCode containing spaces is kept as is.
     */
    private String businessName;
    private String businessCode;
    private String businessRegistAddress;
    private String businessRegistPhone;
    private String businessBank;
    private String businessAccount;
    /**
     * The receiver address is split into receiverProvince, receiverCity, receiverRegin and
     * receiverDetailAddress strings, and none of them is combined or checked here.
     */
    private String receiverPhone;
    private String receiverName;
    private String receiverDetailAddress;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegin;
    /**
     * orderId, invoiceId and orderComboId are ints that start at 0. Nothing here requires any of
     * them to be set, so a request can leave all three at 0.
     */
    private int orderId;
    private int invoiceId;
    private int orderComboId;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public String getReceiverMail() {
        return receiverMail;
    }

    public void setReceiverMail(String receiverMail) {
        this.receiverMail = receiverMail;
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

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getOrderComboId() {
        return orderComboId;
    }

    /**
     * Like every setter here, it overwrites the previous value without any check.
     */
    public void setOrderComboId(int orderComboId) {
        this.orderComboId = orderComboId;
    }
}
