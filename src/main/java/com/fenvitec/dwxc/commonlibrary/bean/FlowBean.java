/*
 * Pairs a text item with a selection flag, set either in the constructor or through setters.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class FlowBean implements Serializable {
    private String str;
    private boolean select;

    /**
     * The no-argument form leaves str null and select false.
     */
    public FlowBean() {
    }

    public FlowBean(String str, boolean select) {
        this.str = str;
        this.select = select;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
