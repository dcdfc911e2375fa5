package com.fenvitec.dwxc.commonlibrary.modules.login.bean;

import java.io.Serializable;

/**
 * Body of the password login (/sso/login): the phone number goes in username.
 */
public class LoginRequestBean implements Serializable {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
