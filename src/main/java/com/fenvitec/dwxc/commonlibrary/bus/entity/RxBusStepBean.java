/*
 * Event with one int index set by the constructor; no range is checked.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 选中步骤传递
 */
public class RxBusStepBean {
    private int index;

    public RxBusStepBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
