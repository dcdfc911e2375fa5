/*
 * Stores one invoice request as flat fields: three int codes, contact fields, six company fields
 * and six receiver address fields. Every getter returns the stored value as is, and no setter
 * checks a field against the codes, so company fields can be filled while title still says
 * personal.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * The invoice details saved for an order: type 1 electronic, 2 VAT; title 0 personal, 1 company;
 * contentType 0 goods details, 1 goods category. Company, bank and receiver fields as entered.
 */
public class UmsInvoiceBean implements Serializable {
    /**
     * id has a getter but no setter, so code using this class cannot assign it, and a bean built
     * with new reads 0.
     */
    private long id;
    /**
     * A fresh bean has type 0, which is neither listed code, so an invoice whose type was never
     * set matches neither electronic nor VAT.
     */
    private int type;
    /**
     * Unlike type, title's default of 0 is a listed code, so leaving it unset silently means a
     * personal title rather than an invalid one.
     */
    private int title;
    /**
     * contentType also defaults to 0, which selects goods details when the setter is never called.
     */
    private int contentType;
    private String personPhone;
    private String receiverMail;
    /**
     * The six business fields are all Strings with no format checks, so code and account numbers
     * are kept as text and any leading zeros survive.
     */
    private String businessName;
    private String businessCode;
    private String businessRegistAddress;
    private String businessRegistPhone;
    private String businessBank;
    private String businessAccount;
    private String receiverName;
    private String receiverPhone;
    /**
     * The receiver address is split into province, city, receiverRegin and a detail line, and this
     * class never joins them into one address string.
     */
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegin;
    private String receiverDetailAddress;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
