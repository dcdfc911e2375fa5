/*
 * Holds a name and an int resId; the two-argument constructor takes resId first, then name, while
 * the empty one leaves resId at 0 and name null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class MyToolBean implements Serializable {
    private String name;
    private int resId;

    public MyToolBean() {
    }

    public MyToolBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
