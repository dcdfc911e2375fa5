/*
 * Holds five Strings, sex, birth, validDate, idCard and name, through plain getters and setters;
 * each is null until set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class RealDataBean implements Serializable {
    private String sex;
    /**
     * birth and validDate are kept as text exactly as set. Nothing here checks their format or
     * turns them into dates, so comparing them needs parsing first.
     */
    private String birth;
    private String validDate;
    private String idCard;
    private String name;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
