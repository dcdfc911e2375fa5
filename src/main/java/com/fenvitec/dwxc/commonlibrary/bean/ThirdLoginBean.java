/*
 * Carries the inputs of one third-party login: an account, an int loginType, an authCode, a
 * telephone number and an invitationCode. Each is a plain property with no checks, so any string
 * left unset stays null, and loginType stays 0, which the class does not treat as a special case.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ThirdLoginBean implements Serializable {
    private String account;
    private int loginType;
    private String authCode;
    private String telephone;
    private String invitationCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
