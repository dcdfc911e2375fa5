/*
 * Carries a token and its tokenHead as two separate strings; nothing here joins them, so a caller
 * that needs both has to read each one.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class RefreshTokenBean implements Serializable {
    private String token;
    private String tokenHead;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }
}
