/*
 * Holds one code String behind a getter and setter; it is null until set.
 */
package com.example.kitchen.bean;

/**
 * 开通城市参数 (/sysCity/selectByCity)
 */
public class SelectByCityBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
