/*
 * Wraps one name string, either passed to the constructor or set later; it stays null until one of
 * those stores it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

/**
 * A recipe type label of the old form.
 */
public class MenuTypeBean implements Serializable {
    private String name;

    public MenuTypeBean() {
    }

    public MenuTypeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
