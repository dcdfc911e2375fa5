/*
 * Holds seven strings, min, max, status, availableIncome, info, openid and weChatNickName, each
 * behind a plain getter and setter with no checks. Every field is therefore null until set and
 * accepts any value, empty text included. It implements Serializable and declares no constructor,
 * so the default no-argument one applies.
 */
package com.fenvitec.dwxc.mine.modules.distribution.bean;

import java.io.Serializable;

public class IncomeDateBean implements Serializable {
    /**
     * min and max are text, so ordering them or checking that min is not above max needs parsing
     * by the caller; the bean enforces no range.
     */
    private String min;
    private String max;
    private String status;
    private String availableIncome;
    private String info;
    private String openid;
    private String weChatNickName;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvailableIncome() {
        return availableIncome;
    }

    public void setAvailableIncome(String availableIncome) {
        this.availableIncome = availableIncome;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }
}
