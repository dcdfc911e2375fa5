/*
 * Carries one title string through a plain getter and setter; it is null until set, and the class
 * is Serializable.
 */
package com.fenvitec.dwxc.mine.modules.distribution.bean;

import java.io.Serializable;

public class ServicesBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
