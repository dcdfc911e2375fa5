/*
 * Event holding one code string, stored as given by the constructor and never changed.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 微信授权登录回调：把微信返回的 code 传给等待授权的页面
 */
public class RxBusWxLoginBean {
    private String code;

    public RxBusWxLoginBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
