/*
 * Pairs a name with a phone number as two plain string fields with getters and setters; no
 * formatting or validation happens here.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class FindUserPhoneBean implements Serializable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
