package com.fenvitec.dwxc.android.bean;

/**
 * One canteen menu type. isSelect is local list state, not part of the server data.
 */
public class ShopTypeBean {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
