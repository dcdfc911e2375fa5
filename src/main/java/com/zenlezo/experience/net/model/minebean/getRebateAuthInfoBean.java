/*
 * Holds an authentication record: an int id, an identity type as both an int and a name, a real
 * name, a phone, a description and a list of URL strings. Each value has a plain getter and setter
 * with no checks.
 */
package com.zenlezo.experience.net.model.minebean;

import java.io.Serializable;
import java.util.List;

public class getRebateAuthInfoBean implements Serializable {
    private String authIdentityName;
    private int authIdentityType;
    private String description;
    private int id;
    private String phone;
    private String realName;
    private List<String> urls;

    public String getAuthIdentityName() {
        return authIdentityName;
    }

    public void setAuthIdentityName(String authIdentityName) {
        this.authIdentityName = authIdentityName;
    }

    public int getAuthIdentityType() {
        return authIdentityType;
    }

    public void setAuthIdentityType(int authIdentityType) {
        this.authIdentityType = authIdentityType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<String> getUrls() {
        return urls;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show here; null is stored
     * as given.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public static class UrlsBean implements Serializable {
    }
}
