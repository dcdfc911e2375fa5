/*
 * Mutable name and id pair with a selection flag; every field has a plain getter and setter, and
 * the flag starts false.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class CuisineListBean implements Serializable {
    private String name;
    private boolean select;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The boolean accessor is named getSelect, not isSelect.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
