/*
 * Serializable holder for a single name String, which stays null until setName is called.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class NameBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
