/*
 * Carries a head image, nickname and phone number for one person as plain Serializable strings;
 * every field starts null and the setters store values unchecked.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class RecommendInfo implements Serializable {
    private String headImg;
    private String nickName;
    private String phoneNum;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
