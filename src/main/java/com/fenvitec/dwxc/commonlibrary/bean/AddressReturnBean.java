/*
 * Carries one name, set at construction and read through getName; no setter changes it.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class AddressReturnBean {
    private String name;

    public AddressReturnBean(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
