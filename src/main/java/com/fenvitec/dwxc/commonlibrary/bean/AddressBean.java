/*
 * Serializable delivery address with one getter and one setter for each field, so a whole object
 * can be put into an Intent or Bundle. It holds the region parts, detail line, contact name and
 * phone, a tag, a post code, an int default status and a select flag. Nothing is checked or
 * derived: each field holds exactly what was last set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int id;
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    private String name;
    private String phoneNumber;
    /**
     * defaultStatus is an int, not a boolean, and the bean gives its values no meaning and checks
     * no range.
     */
    private int defaultStatus;
    private String tag;
    /**
     * select is a changeable flag kept alongside the address fields and serialized with them.
     */
    private boolean select;
    /**
     * Like every String field here, postCode stays null until it is set.
     */
    private String postCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
