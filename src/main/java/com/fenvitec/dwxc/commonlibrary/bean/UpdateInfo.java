/*
 * Collects a user's profile edits in one Serializable object: gender, birthday, residence,
 * hometown, head image and nickname. Each field is a plain property with no checks, so what a
 * caller sets is exactly what it reads back. Unset strings stay null and gender stays 0.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    private int gender;
    /**
     * Birthday is text; this class neither parses it nor enforces a date format.
     */
    private String birthday;
    private String residenceProvinceName;
    private String residenceCityName;
    private String residenceAreaName;
    /**
     * residenceArea is a separate string from residenceAreaName, and setting one never updates the
     * other, so both must be set for them to agree.
     */
    private String residenceArea;
    private String hometownProvinceName;
    private String hometownCityName;
    /**
     * hometownCity likewise stands apart from hometownCityName, and there is no hometown area pair
     * like the residence one.
     */
    private String hometownCity;
    /**
     * headImg is only a string; no image is loaded or checked here.
     */
    private String headImg;
    private String nickname;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getResidenceProvinceName() {
        return residenceProvinceName;
    }

    public void setResidenceProvinceName(String residenceProvinceName) {
        this.residenceProvinceName = residenceProvinceName;
    }

    public String getResidenceCityName() {
        return residenceCityName;
    }

    public void setResidenceCityName(String residenceCityName) {
        this.residenceCityName = residenceCityName;
    }

    public String getResidenceAreaName() {
        return residenceAreaName;
    }

    public void setResidenceAreaName(String residenceAreaName) {
        this.residenceAreaName = residenceAreaName;
    }

    public String getResidenceArea() {
        return residenceArea;
    }

    public void setResidenceArea(String residenceArea) {
        this.residenceArea = residenceArea;
    }

    public String getHometownProvinceName() {
        return hometownProvinceName;
    }

    public void setHometownProvinceName(String hometownProvinceName) {
        this.hometownProvinceName = hometownProvinceName;
    }

    public String getHometownCityName() {
        return hometownCityName;
    }

    public void setHometownCityName(String hometownCityName) {
        this.hometownCityName = hometownCityName;
    }

    public String getHometownCity() {
        return hometownCity;
    }

    public void setHometownCity(String hometownCity) {
        this.hometownCity = hometownCity;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
