/*
 * Holds only a name string, null until set, with a plain getter and setter.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class HotCityBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
