/*
 * Pairs a country name with its code as plain strings; the two-argument constructor fills both,
 * the empty one leaves both null until the setters run.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.bean;

import java.io.Serializable;

/**
 * One row of the country list: the country's name and its dialling code.
 */
public class CountryCodeBean implements Serializable {
    private String countryName;
    /**
     * The dialling code is text, so any leading sign or zeros are kept as given.
     */
    private String code;

    public CountryCodeBean() {
    }

    public CountryCodeBean(String countryName, String code) {
        this.countryName = countryName;
        this.code = code;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
