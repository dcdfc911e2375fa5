/*
 * Holds two strings, qrCodeRrl and phone, each stored and returned as given with no format check;
 * both start null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class KFBean implements Serializable {
    private String qrCodeRrl;
    private String phone;

    public String getQrCodeRrl() {
        return qrCodeRrl;
    }

    public void setQrCodeRrl(String qrCodeRrl) {
        this.qrCodeRrl = qrCodeRrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
