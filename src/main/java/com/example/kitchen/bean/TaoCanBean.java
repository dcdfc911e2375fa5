/*
 * Pairs a name with a selection flag; the field initialiser sets false, but the constructor always
 * overwrites it with the passed value.
 */
package com.example.kitchen.bean;

public class TaoCanBean {
    private String name;
    private boolean isSelce = false;

    public TaoCanBean(String name, boolean isSelce) {
        this.name = name;
        this.isSelce = isSelce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelce() {
        return isSelce;
    }

    public void setSelce(boolean selce) {
        isSelce = selce;
    }
}
