/*
 * Keeps tokenHead and token as two separate strings and never joins or checks them itself. Unlike
 * the Serializable beans beside it, this class cannot be stored in a Bundle as Serializable.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 登录令牌：请求头 Authorization = tokenHead + token
 */
public class TokenBean {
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
