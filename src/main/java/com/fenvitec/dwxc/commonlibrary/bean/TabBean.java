/*
 * Pairs an int id with a display name in a Serializable object, so a tab can be put into a Bundle
 * or Intent extra as a whole.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class TabBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
