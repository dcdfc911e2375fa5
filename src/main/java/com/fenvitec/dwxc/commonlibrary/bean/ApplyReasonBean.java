/*
 * Pairs a reason's name with a selected flag; the two-argument constructor sets both, and the
 * empty one leaves name null and select false.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ApplyReasonBean implements Serializable {
    private String name;
    private boolean select;

    public ApplyReasonBean() {
    }

    public ApplyReasonBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is named getSelect rather than isSelect.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
