package com.fenvitec.dwxc.android.bean;

/**
 * One choice of a dish specification or flavour; isSelect marks the one the user picked.
 */
public class SpecificationBean {
    private int id;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
