/*
 * Carries one boolean flag that can be set at construction or changed later through setAll.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

public class RxBusCheckBean {
    /**
     * 是否全选
     */
    private boolean isAll;

    /**
     * Leaves the flag false.
     */
    public RxBusCheckBean() {
    }

    public RxBusCheckBean(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
