/*
 * Holds the three strings of the SMS-code login body with plain accessors and no checks, so any
 * field left unset stays null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.bean;

import java.io.Serializable;

/**
 * Body of the SMS-code login (/sso/registerOrLogin, /sso/loginByPhoneAndAuthCode).
 * equipmentCode is the device model.
 */
public class AuthCodeloginRequestBean implements Serializable {
    private String telephone;
    private String authCode;
    /**
     * Same name and type as in RegisterBean, so both bodies carry the device value the same way.
     */
    private String equipmentCode;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }
}
